/*
 * Loads one page of the health home feed. It passes the page number and page size to the HealthApi
 * service from the repository manager and returns the paged response stream unchanged.
 */
package com.tool.superfire.video.health.mvp.model

import com.agile.frame.mvp.base.BaseModel
import com.pelvivel.base.network.response.BaseResponse
import com.tool.superfire.video.health.entity.HealthEntity
import com.tool.superfire.video.health.entity.PageEntity
import io.reactivex.Observable
import javax.inject.Inject
import unnamed.HealthApi
import unnamed.HomeHealthContract
import unnamed.RepositoryManager

/**
 * 干货首页
 */
class HomeHealthFragmentModel @Inject constructor(
    repositoryManager: RepositoryManager?
) : BaseModel(repositoryManager), HomeHealthContract.Model {

    /**
     * 干货首页数据
     */
    override fun getHealthFeeds(pageNum: Int, pageSize: Int): Observable<BaseResponse<PageEntity<HealthEntity>?>?> {
        // The signature lets both the response and its page be null, so callers must check both.
        return mRepositoryManager.obtainRetrofitService<HealthApi>(HealthApi::class.java).getHealthFeeds(pageNum, pageSize)
    }

}
