/*
 * Shows music search results for a query that arrives through router injection or is typed into
 * the search field, fetching them from the presenter ten rows per page. doSearchReq sets the
 * refresh state and page number and calls the presenter. setSearchData, the view callback, clears
 * the loading flag, switches between the result list and a hot-recommendation fragment, and then
 * either replaces or appends rows. The loading flag, refresh state and page number are shared by
 * these two calls, so only one request is sent at a time and each reply is read against the state
 * of the request before it. Row clicks and the bottom player bar keep one row highlighted, and
 * most taps report a click event whose label depends on whether results were found.
 */
package com.quatatec.superfirevideo.ui.search.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.pelvivel.base.activity.AppBaseActivity
import com.quatatec.superfirevideo.config.MusicInfoListManager
import com.quatatec.superfirevideo.dialgo.MusicDetailDialog
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.MusicServiceManager
import com.quatatec.superfirevideo.listeners.IMusicDownChangeListener
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.niushu.SuperMusicEvent
import com.quatatec.superfirevideo.ui.search.adapter.SearchResultAdapter
import com.quatatec.superfirevideo.ui.search.contract.SearchContract
import com.quatatec.superfirevideo.ui.search.di.component.DaggerSearchActivityComponent
import com.quatatec.superfirevideo.ui.search.fragment.SongListInnerFragment
import com.quatatec.superfirevideo.ui.search.presenter.SearchPresenter
import com.quatatec.superfirevideo.ui.search.view.BottomSongView
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.music_activity_search_result.*
import unnamed.AppComponent
import unnamed.ClickUtils
import unnamed.ContractHost
import unnamed.DpUtils
import unnamed.FragmentModule
import unnamed.KeyboardUtils
import unnamed.Logger
import unnamed.MusicDownloader
import unnamed.MusicListHelper
import unnamed.NetworkUtils
import unnamed.ResourceHelper
import unnamed.StatusBarHelper
import unnamed.ToastUtils

/**
 * Registered under this route path; the search text arrives as the intent_music_search_content
 * extra and is copied into mSearchContent when initData calls inject.
 */
@Route(path = "/Music/activity/search_result")
class SearchResultActivity : AppBaseActivity<SearchPresenter>(), SearchContract.View,
    ContractHost.ErrorListener {
    companion object {
        /**
         * Rows asked for per page; a pull-up reply shorter than this is taken as the last page.
         */
        const val PAGE_SIZE = 10
        const val TAG_DIALOG_FRAGMENT_MORE = "tag_dialog_fragment_more"
        /**
         * Used both to add the hot-recommendation fragment and to look it up, so a second add is
         * skipped when a fragment with this tag already exists.
         */
        const val TAG_FRAGMENT_HOT_RECOMMENDED = "tag_fragment_hot_recommended"

        // 刷新状态
        const val REFRESH_DEFAULT = -1
        /**
         * A pull-up asks for the next page and appends it; the default state starts again at page
         * one and replaces the list.
         */
        const val REFRESH_PULL_UP = 1
    }

    private lateinit var mAdapter: SearchResultAdapter
    private var mMoreDialog: MusicDetailDialog? = null

    /**
     * State of the request last sent; setSearchData reads it to choose between replacing and
     * appending rows.
     */
    private var mCurrentRefreshState = REFRESH_DEFAULT
    /**
     * Page of the last request, starting at 1; stepped back when a pull-up page fails or comes
     * back empty.
     */
    private var mCurrentPageNum = 1
    /**
     * Set when a request is sent and cleared in setSearchData; while it is set, doSearchReq and
     * loadMore ignore new requests.
     */
    private var mIsLoading = false
    /**
     * Index of the row whose highlight was last cleared, written by the item click and song-change
     * handlers.
     */
    private var mLastIndex = -1
    /**
     * Chooses the result or no-result variant of the cancel and clear click events.
     */
    private var mHasSearchResult = false

    /**
     * Created lazily on the first empty result, then only shown or hidden.
     */
    private var mSongListInnerFragment: SongListInnerFragment? = null

    /**
     * Filled by the router inject call in initData, and replaced by each query sent from the
     * keyboard search action.
     */
    @Autowired(name = "intent_music_search_content")
    @JvmField
    var mSearchContent: String? = null


    /**
     * An empty or null reply counts as no result only for a default search. On a pull-up the
     * earlier rows stay, so the list stays visible and mHasSearchResult becomes true.
     */
    private fun checkShowEmptyView(musicInfoList: List<MusicInfoBean>?) {
        if ((musicInfoList == null || musicInfoList.isEmpty()) && mCurrentRefreshState == REFRESH_DEFAULT) {
            mHasSearchResult = false
            // 更新页面展示逻辑
            view_empty_top?.updateData("抱歉，搜索无结果", null)
            view_empty_top?.visibility = View.VISIBLE
            showSongListInnerFragment(true)
            rv?.visibility = View.GONE
        } else {
            mHasSearchResult = true
            // 更新页面展示逻辑
            view_empty_top?.visibility = View.GONE
            showSongListInnerFragment(false)
            rv?.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing on an empty query or while a request is pending. Example: a default search asks
     * for page 1, two pull-ups then ask for pages 2 and 3, and a new default search asks for page
     * 1 again.
     */
    internal fun doSearchReq(
        type: Int,
        content: String?
    ) {
        if (content.isNullOrEmpty() || mIsLoading) {
            return
        }
        mIsLoading = true
        mCurrentRefreshState = type
        if (mCurrentRefreshState == REFRESH_DEFAULT) {
            mCurrentPageNum = 1
        } else {
            mCurrentPageNum++
        }
        // setSearchData, the view method that takes the search list, clears mIsLoading and reads
        // the state set here.
        mPresenter?.querySearch(content, mCurrentPageNum, PAGE_SIZE)
    }


    /**
     * Puts the injected query in the field with the cursor at its end, then runs the first search;
     * nothing happens when no query was passed.
     */
    private fun initContentData() {
        Logger.d(TAG, "mSearchContent = $mSearchContent")
        if (mSearchContent.isNullOrEmpty()) {
            return
        }
        ev_content?.setText(mSearchContent)
        ev_content?.setSelection(mSearchContent?.length ?: 0)
        doSearchReq(REFRESH_DEFAULT, mSearchContent)
    }

    private fun initListener() {
        // The click event is reported before finish and uses mHasSearchResult from the last reply.
        tv_cancle?.setOnClickListener {
            Tracker.onClick(it)
            ev_content?.let { editText ->
                KeyboardUtils.hideSoftInput(this, editText)
            }
            niuShuCancleClick()
            finish()
        }

        iv_close?.setOnClickListener {
            Tracker.onClick(it)
            ev_content?.run {
                // Resets the text only when there is some, so an already empty field does not fire
                // its text watcher again.
                if (text.isNotEmpty()) {
                    setText("")
                }
            }
            niuShuClearClick()
        }

        ev_content?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //Do nothing
            }

            // Shows the clear button only while the field holds text.
            override fun afterTextChanged(s: Editable?) {
                Logger.d(TAG, "afterTextChanged = $s")
                iv_close?.visibility = if (s.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        })

        // Returns false for the search action so the editor's default handling still runs, and
        // true for every other action so that action is consumed.
        ev_content?.setOnEditorActionListener { _, actionId, event ->
            Logger.d(TAG, "actionId = $actionId; code = ${event?.keyCode}")
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = ev_content.text.toString()
                // A search sent while a request is pending is dropped with its query.
                if (content.isNotEmpty() && !mIsLoading) {
                    mSearchContent = content
                    doSearchReq(REFRESH_DEFAULT, mSearchContent)
                }
                return@setOnEditorActionListener false
            }
            true
        }

        // Hands the whole current result list and the tapped position to the shared list and
        // play-index helpers, then moves the highlight to the tapped row.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (ClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            if (mAdapter.data.isEmpty()) {
                return@setOnItemClickListener
            }
            MusicInfoListManager.getInstance().addList(mAdapter.data)
            MusicListHelper.setPlayIndex(position)
            val bean = mAdapter.data[position]
            Logger.d(TAG, "item click bean = $bean")
            // 取消上一个选中项，只处理第一个
            run loop@{
                mAdapter.data.forEachIndexed { index, musicInfoBean ->
                    if (musicInfoBean?.isSelected == true && index != position) {
                        musicInfoBean.isSelected = false
                        mLastIndex = index
                        mAdapter.notifyItemChanged(mLastIndex, "payload_update_selected")
                        return@loop
                    }
                }
            }
            if (bean != null) {
                if (!bean.isSelected) {
                    bean.isSelected = true
                    mAdapter.notifyItemChanged(position, "payload_update_selected")
                }
            }
            niuShuItemClick(bean)
        }

        // Only the more icon is handled; each tap builds a new dialog whose callbacks capture the
        // tapped bean and position.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (ClickUtils.isFastClick()) {
                return@setOnItemChildClickListener
            }
            if (view.id == R.id.iv_more) {
                if (mAdapter.data.isEmpty()) {
                    return@setOnItemChildClickListener
                }
                val bean = mAdapter.data[position]
                Logger.d(TAG, "child more clidk bean = $bean")
                if (bean != null) {
                    mMoreDialog = MusicDetailDialog()
                    mMoreDialog?.setOnMusicDetailListener(object : MusicDetailDialog.OnMusicDetailClickListener {
                        override fun onDownClicked() {
                            Logger.d(TAG, "onDownClicked")
                            // Download callbacks switch to the UI thread before showing toasts;
                            // onDestroy clears the downloader's listener when the screen goes
                            // away.
                            MusicDownloader.getInstance().download(bean, object : IMusicDownChangeListener {
                                override fun onDownloadStart() {
                                    runOnUiThread {
                                        ToastUtils.show("已加入下载列表中")
                                    }
                                }

                                override fun onDownloadSuccess(data: MusicInfoBean, isLocal: Boolean) {
                                    runOnUiThread {
                                        if (isLocal) {
                                            ToastUtils.show("已下载")
                                        } else {
                                            ToastUtils.show("下载成功")
                                        }
                                    }
                                }

                                override fun onDownloadError(code: Int, msg: String) {
                                    runOnUiThread {
                                        ToastUtils.show(msg)
                                    }
                                }
                            })
                            niuShuDownloadClick(bean)
                        }

                        override fun onSearchSingerClicked(singName: String?) {
                            Logger.d(TAG, "onSearchSingerClicked")
                            MusicListHelper.setSearchSinger(singName)
                            niuShuSearchSingerClick(bean)
                        }

                        override fun onNextClicked() {
                            Logger.d(TAG, "onNextClicked")
                            // Checked again because the dialog button is a separate tap from the
                            // one that opened the dialog.
                            if (ClickUtils.isFastClick()) {
                                return
                            }
                            // Queues the song in the player service at this position and marks it
                            // in the list manager as the next to play.
                            MusicServiceManager.addPlaySongList(bean, position)
                            MusicInfoListManager.getInstance().updateNextPlay(bean)
                            niuShuNextPlayClick(bean)
                        }

                        override fun onReportClicked() {
                            Logger.d(TAG, "onReportClicked")
                            // The success text is shown only when the network is available.
                            ToastUtils.show(if (NetworkUtils.isNetworkAvailable()) "举报成功" else "网络不佳，请检查网络配置")
                            niuShuReportClick(bean)
                        }

                        override fun onCloseClicked() {
                            Logger.d(TAG, "onCloseClicked")
                        }
                    })
                    mMoreDialog?.setMusicInfoBean(bean)?.show(supportFragmentManager, TAG_DIALOG_FRAGMENT_MORE)
                }
                // Called even when the bean is null, in which case niuShuEllipsisClick returns
                // without reporting.
                niuShuEllipsisClick(bean)

            }
        }

        // Keeps the highlighted row in step with the song that the bottom player bar reports.
        view_bottom_song?.mBottomSongViewListener = object : BottomSongView.BottomSongViewListener {
            override fun onConnectSuccess(bean: MusicInfoBean?) {
                //Do nothing
            }

            override fun onSongChange(bean: MusicInfoBean?) {
                updateSongUi(bean)
            }
        }
    }

    private fun initRv() {
        rv?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = SearchResultAdapter(true)
        // Reaching the end of the list calls loadMore, which asks for the next page unless a
        // request is pending.
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMore()
            }
        })
        rv?.adapter = mAdapter
        rv?.setHasFixedSize(true)

    }

    /**
     * Sizes a spacer view to the status bar height, using 25dp when the helper reports zero or
     * less, then makes the bar translucent and white so the layout below the spacer starts under
     * it.
     */
    private fun initStatusBar() {
        var statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        if (statusBarHeight <= 0) {
            statusBarHeight = DpUtils.dp2px(this, 25f)
        }
        Logger.d(TAG, "!--->initStatusBarHeight----statusBarHeight:$statusBarHeight")
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, statusBarHeight)
        v_status_bar.layoutParams = params
        StatusBarHelper.setTranslucent(this)
        StatusBarHelper.setStatusBarColor(this, ResourceHelper.getColor(R.color.white))
    }

    private fun loadMore() {
        if (!mIsLoading && !mSearchContent.isNullOrEmpty()) {
            doSearchReq(REFRESH_PULL_UP, mSearchContent)
        }
    }

    /**
     * The event name and label depend on whether the last reply had results.
     */
    private fun niuShuCancleClick() {
        if(mHasSearchResult) {
            SuperMusicEvent.click("song_query_yes", "歌曲歌手查询-有结果", "取消")
        }else{
            SuperMusicEvent.click("song_query_no", "歌曲歌手查询-无结果", "取消")
        }
    }

    private fun niuShuClearClick() {
        if(mHasSearchResult) {
            SuperMusicEvent.click("song_query_yes", "歌曲歌手查询-有结果", "X(删除)")
        }else{
            SuperMusicEvent.click("song_query_no", "歌曲歌手查询-无结果", "X(删除)")
        }
    }

    /**
     * Like the other niuShu helpers below, this skips null beans and always reports under the
     * result-found event, labelled with a song or singer name.
     */
    private fun niuShuItemClick(bean:MusicInfoBean?) {
        if(bean == null) {
            return
        }
        SuperMusicEvent.click("song_query_yes", "歌曲歌手查询-有结果", String.format("歌曲_%s",bean.songNameOld))
    }

    internal fun niuShuEllipsisClick(bean:MusicInfoBean?) {
        if(bean == null) {
            return
        }
        SuperMusicEvent.click("song_query_yes", "歌曲歌手查询-有结果", String.format("省略号_%s",bean.songNameOld))
    }

    internal fun niuShuDownloadClick(bean:MusicInfoBean?) {
        if(bean == null) {
            return
        }
        SuperMusicEvent.click("song_query_yes", "歌曲歌手查询-有结果", String.format("下载_%s",bean.songNameOld))
    }

    internal fun niuShuSearchSingerClick(bean:MusicInfoBean?) {
        if(bean == null) {
            return
        }
        SuperMusicEvent.click("song_query_yes", "歌曲歌手查询-有结果", String.format("搜索歌手_%s",bean.singerNameOld))
    }

    internal fun niuShuNextPlayClick(bean:MusicInfoBean?) {
        if(bean == null) {
            return
        }
        SuperMusicEvent.click("song_query_yes", "歌曲歌手查询-有结果", String.format("下一首播放_%s",bean.songNameOld))
    }

    internal fun niuShuReportClick(bean:MusicInfoBean?) {
        if(bean == null) {
            return
        }
        SuperMusicEvent.click("song_query_yes", "歌曲歌手查询-有结果", String.format("举报_%s",bean.songNameOld))
    }


    /**
     * Hiding before the fragment exists does nothing, and showing creates it on first use. It is
     * added to the container only when neither this fragment nor one with its tag is already in
     * the manager; otherwise it is just shown.
     */
    private fun showSongListInnerFragment(show: Boolean) {
        if (!show && mSongListInnerFragment == null) {
            return
        }
        if (show && mSongListInnerFragment == null) {
            mSongListInnerFragment = SongListInnerFragment.newInstance("hot_recommended", null, null)
        }

        //处理fragment显示或者隐藏
        mSongListInnerFragment?.let { fragment ->
            val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            if (show) {
                if (!fragment.isAdded
                    && supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_HOT_RECOMMENDED) == null
                ) {
                    // Runs earlier queued transactions first, so an earlier add or hide is applied
                    // before this add is queued.
                    supportFragmentManager.executePendingTransactions()
                    fragmentTransaction.add(R.id.fl_hot_song_container, fragment, TAG_FRAGMENT_HOT_RECOMMENDED)
                } else {
                    fragmentTransaction.show(fragment)
                }
            } else {
                fragmentTransaction.hide(fragment)
            }
            // Allows state loss, so a commit made after the activity state was saved does not
            // throw.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }


    /**
     * Matches rows by code rather than position: it clears the first highlighted row of another
     * song, then highlights the first row of the given song if that row is not already
     * highlighted. Example: rows A, B, C with A highlighted and song C reported, so A is cleared
     * and C is highlighted.
     */
    private fun updateSongUi(bean: MusicInfoBean?) {
        if (mAdapter.data.isEmpty() || bean == null) {
            return
        }

        // 取消第一个其它歌曲的选中状态
        run loop@{
            mAdapter.data.forEachIndexed { index, musicInfoBean ->
                if (musicInfoBean?.isSelected == true && musicInfoBean.code != bean.code) {
                    musicInfoBean.isSelected = false
                    mLastIndex = index
                    mAdapter.notifyItemChanged(mLastIndex, "payload_update_selected")
                    return@loop
                }
            }
        }

        // 选中第一个当前歌曲
        run loop@{
            mAdapter.data.forEachIndexed { index, musicInfoBean ->
                if (musicInfoBean?.isSelected != true && musicInfoBean?.code == bean.code) {
                    musicInfoBean?.isSelected = true
                    mAdapter.notifyItemChanged(index, "payload_update_selected")
                    return@loop
                }
            }
        }
    }


    /**
     * Order matters: inject fills mSearchContent before initContentData reads it, and initRv
     * creates the lateinit mAdapter before initListener sets listeners on it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Keeps the soft keyboard closed when the screen opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        ARouter.getInstance().inject(this)
        initStatusBar()
        initRv()
        initListener()
        initContentData()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.music_activity_search_result
    }

    /**
     * Releases the bottom bar and drops the downloader listener before the base teardown.
     */
    override fun onDestroy() {
        view_bottom_song?.onDestroy()
        MusicDownloader.getInstance().clearListener()
        super.onDestroy()
    }

    override fun onPause() {
        view_bottom_song?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        view_bottom_song?.onResume()
    }

    /**
     * Paired with pageEnd in onStop, so the page is timed only while it is visible.
     */
    override fun onStart() {
        super.onStart()
        SuperMusicEvent.pageStart("song_query")
    }

    override fun onStop() {
        SuperMusicEvent.pageEnd("song_query")
        super.onStop()
    }

    /**
     * Runs for every reply: it clears the loading flag first, so a later search or load-more can
     * go out even when this reply is null.
     */
    override fun setSearchData(musicInfoList: List<MusicInfoBean>?) {
        Logger.d(TAG, "searchList = ${musicInfoList?.size}")
        mIsLoading = false
        checkShowEmptyView(musicInfoList)
        // A null list on a pull-up marks the load-more as failed, leaves the loaded rows in place
        // and steps the page number back, so a retry asks for the same page.
        if (musicInfoList == null) {
            if (mCurrentRefreshState == REFRESH_PULL_UP) {
                mCurrentPageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
            return
        }

        when (mCurrentRefreshState) {
            REFRESH_DEFAULT -> {
                mAdapter.setList(musicInfoList)
            }

            REFRESH_PULL_UP -> {
                // Example with PAGE_SIZE 10: a page of 7 rows is appended and loading ends, a page
                // of 0 rows steps the page number back and ends loading, and a full page of 10 is
                // appended with loading left open for the next page.
                if (musicInfoList.size < PAGE_SIZE) {
                    if (musicInfoList.isEmpty()) {
                        mCurrentPageNum--
                    } else {
                        mAdapter.addData(musicInfoList)
                    }
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.addData(musicInfoList)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }

    }

    /**
     * Builds the injection component with this activity as the view and as the argument of the
     * fragment module, then injects into this activity.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSearchActivityComponent
            .builder()
            .appComponent(appComponent)
            .adModule(FragmentModule(this))
            .view(this)
            .build()
            .inject(this)
    }
}
