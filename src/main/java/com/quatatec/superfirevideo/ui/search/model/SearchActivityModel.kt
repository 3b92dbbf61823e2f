/*
 * Forwards each search-screen query to the ApiService obtained from the repository manager and
 * returns the resulting Observable unchanged. No subscribing, scheduling or error handling happens
 * here. SearchPresenter subscribes to these streams, picks the io and main-thread schedulers, and
 * turns the wrapped responses into view updates.
 */
package com.quatatec.superfirevideo.ui.search.model

import com.agile.frame.di.scope.ActivityScope
import com.agile.frame.mvp.base.BaseModel
import com.pelvivel.base.network.response.BaseResponse
import com.quatatec.superfirevideo.api.ApiService
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.entity.SecondCategoryBean
import com.quatatec.superfirevideo.ui.search.contract.SearchContract
import io.reactivex.Observable
import javax.inject.Inject
import unnamed.RepositoryManager

@ActivityScope
class SearchActivityModel @Inject constructor(repositoryManager: RepositoryManager) : BaseModel(repositoryManager), SearchContract.Model {

    /**
     * pageNum and pageSize are passed on without checks, so zero or negative values reach the
     * service as given.
     */
    override fun queryHotRecommendedSongList(pageNum: Int, pageSize: Int): Observable<BaseResponse<List<MusicInfoBean>>> {
        // The service is looked up on every call rather than kept in a field. mRepositoryManager
        // is the manager that the constructor hands to BaseModel.
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java).queryHotRecommendedSongList(pageNum, pageSize)
    }

    override fun querySearch(keyword: String, pageNum: Int, pageSize: Int): Observable<BaseResponse<List<MusicInfoBean>>> {
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java).querySearch(keyword, pageNum, pageSize)
    }

    /**
     * This is the one query that yields a single SecondCategoryBean wrapper instead of a list; the
     * presenter unpacks its secondList. categoryPid and type are forwarded as plain strings.
     */
    override fun querySecondCategoryBean(categoryPid: String, type: String, pageNum: Int, pageSize: Int): Observable<BaseResponse<SecondCategoryBean>> {
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java).querySecondCategoryBean(categoryPid, type, pageNum, pageSize)
    }

    /**
     * The string named keyword is passed unchanged as the first argument of the category-id
     * request.
     */
    override fun querySongListByCatogeryId(keyword: String, pageNum: Int, pageSize: Int): Observable<BaseResponse<List<MusicInfoBean>>> {
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java).querySongListByCatogeryId(keyword, pageNum, pageSize)
    }

    /**
     * Same pass-through as above, with keyword as the first argument of the singer-id request.
     */
    override fun querySongListBySingerId(keyword: String, pageNum: Int, pageSize: Int): Observable<BaseResponse<List<MusicInfoBean>>> {
        return mRepositoryManager.obtainRetrofitService(ApiService::class.java).querySongListBySingerId(keyword, pageNum, pageSize)
    }
}
