/*
 * Fetches the details of one health item. It gets the HealthApi service from the repository
 * manager and returns that service's Observable for the id, with no caching or mapping done here.
 */
package com.tool.superfire.video.health.mvp.model

import com.agile.frame.mvp.base.BaseModel
import com.pelvivel.base.network.response.BaseResponse
import com.tool.superfire.video.health.entity.HealthInfoEntity
import io.reactivex.Observable
import javax.inject.Inject
import unnamed.HealthApi
import unnamed.HealthInfoContract
import unnamed.RepositoryManager

class HealthInfoActivityModel @Inject constructor(
    repositoryManager: RepositoryManager?
) : BaseModel(repositoryManager), HealthInfoContract.Model {

    /**
     * 获取干货详情
     * @param id 干货ID
     */
    override fun getHealthInfo(id: Int): Observable<BaseResponse<HealthInfoEntity>> {
        // The Observable is returned as is, so subscribing and threading are left to the caller.
        return mRepositoryManager.obtainRetrofitService<HealthApi>(HealthApi::class.java).getHealthInfo(id)
    }

}
