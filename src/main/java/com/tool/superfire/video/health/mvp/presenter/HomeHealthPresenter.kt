/*
 * Fetches one page of the health home feed. It reads the page number and size from the caller's
 * Pagination and gets that page through the model. Results go to a HomeHealthSubscriber that
 * receives this presenter and the same Pagination instance.
 */
package com.tool.superfire.video.health.mvp.presenter

import com.agile.frame.mvp.base.BasePresenter
import com.tool.superfire.video.health.entity.HealthEntity
import javax.inject.Inject
import unnamed.HomeHealthContract
import unnamed.HomeHealthSubscriber
import unnamed.Pagination
import unnamed.RxTransformers

class HomeHealthPresenter @Inject constructor(model: HomeHealthContract.Model, rootView: HomeHealthContract.View)
    : BasePresenter<HomeHealthContract.Model, HomeHealthContract.View>(model, rootView) {

    /**
     * 获取干货首页数据
     */
    fun getHealthFeeds(pagination: Pagination<HealthEntity>) {
        // The subscriber is given the same Pagination object that the page values were read from,
        // not a copy.
        mModel.getHealthFeeds(pagination.pageNum, pagination.pageSize)
            .compose(RxTransformers.bindLifecycle(mRootView))
            .subscribe(HomeHealthSubscriber(this, pagination))
    }

}
