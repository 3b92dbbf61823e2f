/*
 * Runs the search screen's queries and delivers their results to the view. Each public method
 * takes an Observable from the model, subscribes on the io scheduler and observes on the Android
 * main thread. A BaseObserver then routes the outcome to onSuccess or onFailure. Four methods feed
 * setSearchData with a song list. querySecondCategoryBean instead feeds setSecondCategoryData with
 * the bean's secondList. Every failure is logged and then reported to the view as null.
 */
package com.quatatec.superfirevideo.ui.search.presenter

import com.agile.frame.mvp.base.BasePresenter
import com.pelvivel.base.network.http.BaseObserver
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.entity.SecondCategoryBean
import com.quatatec.superfirevideo.ui.search.contract.SearchContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import unnamed.Logger

/**
 * The model and view are injected and passed to BasePresenter. mModel and mRootView are read
 * through safe calls. A null model makes a query do nothing, with no callback at all. A null view
 * makes a callback drop its result.
 */
class SearchPresenter @Inject constructor(model: SearchContract.Model, view: SearchContract.View) : BasePresenter<SearchContract.Model, SearchContract.View>(model, view) {

    fun queryHotRecommendedSongList(pageNum: Int, pageSize: Int) {
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) lets the
        // callbacks touch the view safely. Without the second call, setSearchData would run on an
        // io thread.
        mModel?.queryHotRecommendedSongList(pageNum, pageSize)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseObserver<List<MusicInfoBean>>() {
                    // On failure the view gets null rather than an error, so setSearchData must
                    // accept null. The code and msg values only reach the log.
                    override fun onFailure(e: Throwable?, code: Int, msg: String?) {
                        Logger.d(TAG, "queryHotRecommendedSongList onFailure e = $e; code = $code ; msg = $msg");
                        mRootView?.setSearchData(null)
                    }

                    override fun onSuccess(data: List<MusicInfoBean>?) {
                        // With a 20-item page this logs "data = 20"; a null list logs "data =
                        // null".
                        Logger.d(TAG, "queryHotRecommendedSongList onSuccess data = ${data?.size}");
                        // The list is passed as received. An empty list stays empty and a null
                        // success payload arrives as null, the same value the failure path sends.
                        mRootView?.setSearchData(data)
                    }
                })
    }

    fun querySearch(keyword: String, pageNum: Int, pageSize: Int) {
        // Results land in the same setSearchData as the hot list. If both requests are in flight,
        // whichever completes last decides what the view shows.
        mModel?.querySearch(keyword, pageNum, pageSize)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseObserver<List<MusicInfoBean>>() {

                    override fun onFailure(e: Throwable?, code: Int, msg: String?) {
                        Logger.d(TAG, "querySearch onFailure e = $e; code = $code ; msg = $msg");
                        mRootView?.setSearchData(null)
                    }

                    override fun onSuccess(data: List<MusicInfoBean>?) {
                        Logger.d(TAG, "querySearch onSuccess data = ${data?.size}");
                        mRootView?.setSearchData(data)
                    }
                })
    }

    fun querySecondCategoryBean(categoryPid: String, type: String, pageNum: Int, pageSize: Int) {
        mModel?.querySecondCategoryBean(categoryPid, type, pageNum, pageSize)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseObserver<SecondCategoryBean>() {
                    override fun onFailure(e: Throwable?, code: Int, msg: String?) {
                        Logger.d(TAG, "querySecondCategoryBean onFailure e = $e; code = $code ; msg = $msg");
                        mRootView?.setSecondCategoryData(null)
                    }

                    override fun onSuccess(data: SecondCategoryBean?) {
                        Logger.d(TAG, "querySecondCategoryBean onSuccess data = $data");
                        // Only secondList reaches the view. If data is null, data?.secondList is
                        // null too, so the view sees the same null as on failure.
                        mRootView?.setSecondCategoryData(data?.secondList)
                    }

                })
    }

    fun querySongListByCatogeryId(keyword: String, pageNum: Int, pageSize: Int) {
        // This also targets setSearchData, so its list replaces any search or hot-list results
        // already shown.
        mModel?.querySongListByCatogeryId(keyword, pageNum, pageSize)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseObserver<List<MusicInfoBean>>() {
                    override fun onFailure(e: Throwable?, code: Int, msg: String?) {
                        Logger.d(TAG, "querySongListByCatogeryId onFailure e = $e; code = $code ; msg = $msg");
                        mRootView?.setSearchData(null)
                    }

                    override fun onSuccess(data: List<MusicInfoBean>?) {
                        Logger.d(TAG, "querySongListByCatogeryId onSuccess data = ${data?.size}");
                        mRootView?.setSearchData(data)
                    }
                })
    }

    fun querySongListBySingerId(keyword: String, pageNum: Int, pageSize: Int) {
        // Like the category query, this sends its songs to setSearchData, and the last request to
        // complete wins.
        mModel?.querySongListBySingerId(keyword, pageNum, pageSize)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : BaseObserver<List<MusicInfoBean>>() {
                    override fun onFailure(e: Throwable?, code: Int, msg: String?) {
                        Logger.d(TAG, "querySongListBySingerId onFailure e = $e; code = $code ; msg = $msg");
                        // On failure the view again receives null, clearing whatever list the view
                        // was given last.
                        mRootView?.setSearchData(null)
                    }

                    override fun onSuccess(data: List<MusicInfoBean>?) {
                        Logger.d(TAG, "querySongListBySingerId onSuccess data = ${data?.size}");
                        mRootView?.setSearchData(data)
                    }
                })
    }

}
