/*
 * Fetches one page of hot singers. The repository manager supplies the ApiService Retrofit
 * service, and the page number and size go to its queryHotSinger call unchanged. The caller
 * subscribes to the returned Observable and picks its schedulers.
 */
package com.quatatec.superfirevideo.ui.singer.model

import com.agile.frame.mvp.base.BaseModel
import com.pelvivel.base.network.response.BaseResponse
import com.quatatec.superfirevideo.api.ApiService
import com.quatatec.superfirevideo.entity.HotSingerBean
import io.reactivex.Observable
import unnamed.RepositoryManager

class HotSingerActivityModel(repositoryManager: RepositoryManager) : BaseModel(repositoryManager) {
    fun queryHotSinger(pageNum: Int, pageSize: Int): Observable<BaseResponse<List<HotSingerBean>>> {
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java).queryHotSinger(pageNum, pageSize)
    }
}
