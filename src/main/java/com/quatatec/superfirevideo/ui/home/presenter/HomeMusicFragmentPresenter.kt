/*
 * Presenter for the home music tab with two independent loads: queryCategory fetches the category
 * payload on the io scheduler and passes it to the view's queryCategory on the main thread, and
 * queryRecord counts recent and downloaded songs off the main thread and passes the pair to
 * queryListSize. Neither load keeps its subscription, and failures in either are only logged.
 */
package com.quatatec.superfirevideo.ui.home.presenter

import android.app.Application
import android.util.Pair
import com.agile.frame.mvp.base.BasePresenter
import com.pelvivel.base.network.http.BaseObserver
import com.quatatec.superfirevideo.entity.HomeMusicBean
import com.quatatec.superfirevideo.ui.home.contract.HomeMusicFragmentContract
import com.quatatec.superfirevideo.utils.MusicDataUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import unnamed.AppManager
import unnamed.Logger

class HomeMusicFragmentPresenter @Inject constructor(model: HomeMusicFragmentContract.Model, rootView: HomeMusicFragmentContract.View) : BasePresenter<HomeMusicFragmentContract.Model, HomeMusicFragmentContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun queryCategory() {
        // A null mModel skips the request entirely, and nothing reaches the view.
        mModel?.queryCategory()?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseObserver<HomeMusicBean>() {
                    override fun onFailure(e: Throwable?, code: Int, msg: String?) {
                        Logger.d(TAG, "queryCategory onFailure e = $e; code = $code ; msg = $msg")
                    }

                    override fun onSuccess(data: HomeMusicBean?) {
                        // data may be null and is forwarded unchanged, so the view receives a null
                        // payload as is.
                        mRootView?.queryCategory(data)
                    }
                })
    }

    /**
     * Counts the recent plays (first) and the downloaded songs (second) of the local database.
     */
    fun queryRecord() {
        // Both counts run in one callable on the io scheduler; a null result from either query
        // counts as 0, so no recent list and 5 downloads gives Pair(0, 5).
        Observable.fromCallable { Pair(MusicDataUtil.queryRecentMusicInfoBean()?.size ?: 0, MusicDataUtil.queryDownloadMusicInfoBean()?.size ?: 0) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mRootView?.queryListSize(it) }, { Logger.d(TAG, "queryRecord onError e = $it") })
    }
}
