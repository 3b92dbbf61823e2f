/*
 * Requests one health item from the model by id, wraps the stream with the RxTransformers
 * lifecycle transformer built from the view, and subscribes a HealthInfoSubscriber that holds this
 * presenter.
 */
package com.tool.superfire.video.health.mvp.presenter

import com.agile.frame.mvp.base.BasePresenter
import javax.inject.Inject
import unnamed.HealthInfoContract
import unnamed.HealthInfoSubscriber
import unnamed.RxTransformers

class HealthInfoPresenter @Inject constructor(model: HealthInfoContract.Model, rootView: HealthInfoContract.View)
    : BasePresenter<HealthInfoContract.Model, HealthInfoContract.View>(model, rootView) {

    /**
     * 获取干货详情
     * @param id 干货ID
     */
    fun getHealthDetail(id: Int) {
        // The request starts only at subscribe, after the transformer has been applied.
        mModel.getHealthInfo(id)
                .compose(RxTransformers.bindLifecycle(mRootView))
                .subscribe(HealthInfoSubscriber(this))
    }

}
