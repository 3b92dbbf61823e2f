/*
 * Shows one list of songs inside the search screen and picks where the songs come from by the
 * "from" argument. Three sources are remote and paged: by category code, by singer code, or a hot
 * recommended list. Each asks the presenter for a page, and the answer comes back through
 * setSearchData. The other two sources, recent play and downloads, are read locally in one go. If
 * a local list is empty, the fragment falls back to the hot list and shows an empty-state header.
 * mIsLoading, mCurrentRefreshState and mCurrentPageNum are shared between the query methods and
 * that callback. Item clicks keep one row selected, the more button opens a detail dialog, and
 * analytics events are chosen from mFrom and mNiuShuFrom.
 */
package com.quatatec.superfirevideo.ui.search.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.pelvivel.base.fragment.LazyLoadAppFragment
import com.quatatec.superfirevideo.MusicServiceManager
import com.quatatec.superfirevideo.config.MusicInfoListManager
import com.quatatec.superfirevideo.dialgo.MusicDetailDialog
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.entity.SecondCategoryBean
import com.quatatec.superfirevideo.listeners.IMusicDownChangeListener
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.niushu.SuperMusicEvent
import com.quatatec.superfirevideo.ui.search.adapter.SearchResultAdapter
import com.quatatec.superfirevideo.ui.search.contract.SearchContract
import com.quatatec.superfirevideo.ui.search.di.component.DaggerSearchActivityComponent
import com.quatatec.superfirevideo.ui.search.presenter.SearchPresenter
import com.quatatec.superfirevideo.ui.search.view.EmptySongTopView
import com.quatatec.superfirevideo.utils.MusicDataUtil
import unnamed.AppComponent
import unnamed.ContractHost
import unnamed.ClickUtils
import unnamed.FragmentModule
import unnamed.Logger
import unnamed.MusicDownloader
import unnamed.NetworkUtils
import unnamed.SearchRecordHelper
import unnamed.ToastUtils

/**
 * Acts as the presenter's SearchContract.View. setSearchData is the single callback for all three
 * remote queries, so paging state must be set before each request is sent.
 */
class SongListInnerFragment :
    LazyLoadAppFragment<SearchPresenter>(), SearchContract.View, ContractHost.ErrorListener {

    /**
     * Picks the data source, the load-more branch and the analytics names. showEmptyTopView
     * overwrites it with "hot_recommended", and after that every later branch follows the hot
     * path.
     */
    private var mFrom:String? = null

    /**
     * Starts equal to mFrom. When a local list is empty it is set to one of the two NIU_SHU_FROM
     * constants. It is only read when mFrom is "hot_recommended", to tell which page that hot list
     * stands in for.
     */
    private var mNiuShuFrom:String? = null

    /**
     * Formatted into page and event ids as "song_list_%s". An empty name gives "song_list_".
     */
    private var mTypeName:String? = null

    /**
     * Used only by querySongListBySingerId. If it is null or empty, that query returns without
     * sending a request.
     */
    private var mSingerCode: String? = null

    /**
     * Used only by querySongListByCatogeryId. If it is null or empty, that query does nothing.
     */
    private var mCode: String? = null

    /**
     * Assigned in initRv. initListener and every query read it, so they must not run before
     * initData has called initRv.
     */
    private lateinit var mAdapter: SearchResultAdapter

    /**
     * A new dialog is created for each more click, so this only refers to the last one shown.
     */
    private var mMoreDialog: MusicDetailDialog? = null

    /**
     * 当前刷新状态
     */
     private var mCurrentRefreshState = REFRESH_DEFAULT

    /**
     * Set to true by each remote query and cleared in setSearchData. While it is true, loadMore
     * drops pull-up requests so the same page is not fetched twice. The local queries never touch
     * it.
     */
    private var mIsLoading = false

    /**
     * 当前页码
     */
    private var mCurrentPageNum = 1

    /**
     * 最近一次点击项
     */
    private var mLastIndex = -1

    /**
     * The two NIU_SHU_FROM values differ from every mFrom value, so the nested when blocks that
     * read mNiuShuFrom cannot confuse them with a source name.
     */
    companion object {
        /**
         * Tag under which the more dialog is shown on the fragment manager.
         */
        const val TAG_DIALOG_FRAGMENT_MORE = "tag_dialog_fragment_more"

        const val NIU_SHU_FROM_RECENT_PLAY = "niu_shu_from_recent_play"

        const val NIU_SHU_FROM_MY_DOWNLOAD = "niu_shu_from_my_download"

        /**
         * -1默认-刷新
         *
         */
        const val REFRESH_DEFAULT = -1

        /**
         * 1 上拉加载
         */
        const val REFRESH_PULL_UP = 1

        /**
         * A pull-up page with fewer items than this is taken as the last page.
         */
        const val PAGE_SIZE = 10

        /**
         * The argument keys written here are the same ones initFetchData reads back. The name
         * defaults to an empty string.
         */
        fun newInstance(from: String?, singerCode: String?, code: String?, name:String? = ""): SongListInnerFragment {
            val args = Bundle()
            args.putString("intent_music_song_list_from", from)
            args.putString("intent_music_song_list_singer_code", singerCode)
            args.putString("intent_music_song_list_code", code)
            args.putString("intent_music_song_list_category_name", name)
            val fragment = SongListInnerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The layout must contain the rv_song list and the view_empty_top header, because both are
     * looked up by id later.
     */
    override fun getLayoutId(): Int {
        return R.layout.music_fragment_song_list_inner
    }

    /**
     * initRv must run before initListener, because the listeners are attached to the adapter that
     * initRv creates.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        Logger.d(TAG, "initData")
        initRv()
        initListener()
    }

    /**
     * Reads the arguments and starts the first load for the source. Bundle.getString with a
     * default returns "" when a key is missing or null. An mFrom that matches no branch loads
     * nothing.
     */
    override fun initFetchData() {
        arguments?.let {
            mFrom = it.getString("intent_music_song_list_from", "")

            // The two fields start equal and only split when a local source falls back to the hot
            // list.
            mNiuShuFrom = mFrom

            mSingerCode = it.getString("intent_music_song_list_singer_code", "")

            mCode = it.getString("intent_music_song_list_code", "")

            mTypeName = it.getString("intent_music_song_list_category_name", "")
        }
        Logger.d(TAG, "initFetchData mFrom = $mFrom; mSingerCode = $mSingerCode; mCode = $mCode")
        // Remote sources request page 1 as a default refresh. Local sources fill the adapter at
        // once.
        when (mFrom) {
            "recommended", "square_dance" -> {
                // 推荐 --> 搜索
                querySongListByCatogeryId(REFRESH_DEFAULT)
            }
            "hot_singer" -> {
                // 热门歌手 --> 搜索
                querySongListBySingerId(REFRESH_DEFAULT)
            }
            "hot_recommended" -> {
                // 热门推荐 --> 搜索
                queryHotRecommendedSongList(REFRESH_DEFAULT)
            }
            "recent_play" -> {
                // 最近播放
                queryLocalRecentPlay()
            }
            "my_download" -> {
                // 我的下载
                queryLocalMyDownload()
            }
        }
    }

    /**
     * Reports a page start under a name taken from the source. A hot list opened directly leaves
     * mNiuShuFrom as "hot_recommended", which matches neither constant, so no page start is
     * reported for it.
     */
    override fun onStart() {
        super.onStart()
        Logger.d(TAG, "onStart")
        when (mFrom) {
            "recommended", "square_dance", "hot_singer" -> {
                SuperMusicEvent.pageStart(String.format("song_list_%s", mTypeName))
            }
            "recent_play" -> {
                SuperMusicEvent.pageStart("recently_played")
            }
            "hot_recommended" -> {
                when(mNiuShuFrom) {
                    NIU_SHU_FROM_RECENT_PLAY -> {
                        SuperMusicEvent.pageStart("recently_played")
                    }
                    NIU_SHU_FROM_MY_DOWNLOAD -> {
                        SuperMusicEvent.pageStart("my_downloads")
                    }
                }

            }
            "my_download" -> {
                SuperMusicEvent.pageStart("my_downloads")
            }
        }
    }

    /**
     * Uses the same branches as onStart, so every reported page start has a matching page end.
     * super.onStop runs last, after the event is sent.
     */
    override fun onStop() {
        Logger.d(TAG, "onStop")
        when (mFrom) {
            // 热门 推荐等
            "recommended", "square_dance", "hot_singer" -> {
                SuperMusicEvent.pageEnd(String.format("song_list_%s", mTypeName))
            }
            "recent_play" -> {
                SuperMusicEvent.pageEnd("recently_played")
            }
            "hot_recommended" -> {
                when(mNiuShuFrom) {
                    NIU_SHU_FROM_RECENT_PLAY -> {
                        SuperMusicEvent.pageEnd("recently_played")
                    }

                    NIU_SHU_FROM_MY_DOWNLOAD -> {
                        SuperMusicEvent.pageEnd("my_downloads")
                    }
                }
            }
            "my_download" -> {
                SuperMusicEvent.pageEnd("my_downloads")
            }
        }
        super.onStop()
    }

    /**
     * The list is looked up three times with ?., so a layout without rv_song leaves the adapter
     * unattached and nothing crashes.
     */
    private fun initRv() {
        requireView().findViewById<RecyclerView>(R.id.rv_song)?.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        // 列表点击事件 上拉加载
        mAdapter = SearchResultAdapter()
        // Load more starts on. The local queries turn it off, and showEmptyTopView turns it back
        // on for the fallback list.
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMore()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_song)?.adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_song)?.setHasFixedSize(true)
    }

    /**
     * Called by the adapter when the user scrolls to the end. Only the remote sources have a
     * branch, so a local list never fetches another page. Requests are ignored while a fetch is in
     * flight.
     */
    private fun loadMore() {
        if (mIsLoading) {
            return
        }
        when (mFrom) {
            "recommended", "square_dance" -> {
                // 推荐 --> 搜索
                querySongListByCatogeryId(REFRESH_PULL_UP)
            }
            "hot_singer" -> {
                // 热门歌手 --> 搜索
                querySongListBySingerId(REFRESH_PULL_UP)
            }
            "hot_recommended" -> {
                // 热门推荐 --> 搜索
                queryHotRecommendedSongList(REFRESH_PULL_UP)
            }
        }
    }

    private fun initListener() {
        // The click handler copies the adapter's whole list into MusicInfoListManager before
        // recording the position. It then moves the single selection to the clicked row.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (ClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            if (mAdapter.data.isNullOrEmpty()) {
                return@setOnItemClickListener
            }
            MusicInfoListManager.getInstance().addList(mAdapter.data)
            SearchRecordHelper.instance.record(position)
            // The position comes from the adapter, so it is expected to index into mAdapter.data.
            val musicInfoBean = mAdapter.data.get(position)
            Logger.d(TAG, "item click bean = $musicInfoBean")

            // 1、改变上一个播放的状态
            for ((index, musicInfoBean) in mAdapter.data.withIndex()) {
                if (musicInfoBean?.isSelected == true && index != position) {
                    musicInfoBean?.isSelected = false
                    mLastIndex = index
                    mAdapter.notifyItemChanged(mLastIndex, "payload_update_selected")
                    break
                }
            }
            // 2、选中的改变状态
            if (musicInfoBean != null) {
                // Clicking a row that is already selected sends no rebind, but the click event
                // below is still reported.
                if (musicInfoBean.isSelected != true) {
                    musicInfoBean.isSelected = true
                    mAdapter.notifyItemChanged(position, "payload_update_selected")
                }
            }
            niuShuItemClick(musicInfoBean)
        }
        // Only the iv_more child is handled. Clicks on any other child view are ignored.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (ClickUtils.isFastClick()) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.iv_more -> {
                    if (mAdapter.data.isNullOrEmpty()) {
                        return@setOnItemChildClickListener
                    }
                    val musicInfoBean = mAdapter.data.get(position)
                    Logger.d(TAG, "child more clidk bean = $musicInfoBean")
                    if (musicInfoBean == null) {
                        return@setOnItemChildClickListener
                    }
                    // 显示弹框
                    mMoreDialog = MusicDetailDialog()
                    mMoreDialog?.setOnMusicDetailListener(object : MusicDetailDialog.OnMusicDetailClickListener {
                        override fun onCloseClicked() {
                            Logger.d(TAG, "onCloseClicked")
                        }

                        override fun onDownClicked() {
                            Logger.d(TAG, "onDownClicked")
                            // A play observer leaving clears the downloader's listener, so it is set again here.
                            initDownloadListener()
                            // Registers the listener again first, so the start, error and success
                            // toasts for this download reach this fragment.
                            MusicDownloader.getInstance().resume(musicInfoBean)
                            niuShuDownloadClick(musicInfoBean)
                        }

                        override fun onNextClicked() {
                            Logger.d(TAG, "onNextClicked")
                            if (ClickUtils.isFastClick()) {
                                return
                            }
                            // Queues the song in the player service with its list position, then
                            // updates the shared list manager.
                            MusicServiceManager.addPlaySongList(musicInfoBean, position)
                            MusicInfoListManager.getInstance().updateNextPlay(musicInfoBean)
                            niuShuNextPlayClick(musicInfoBean)
                        }

                        override fun onReportClicked() {
                            Logger.d(TAG, "onReportClicked")
                            // The toast text depends only on network availability.
                            val toastTip = when (NetworkUtils.isNetworkAvailable()) {
                                true -> "举报成功"
                                false -> "网络不佳，请检查网络配置"
                            }
                            ToastUtils.show(toastTip)
                            niuShuReportClick(musicInfoBean)
                        }

                        override fun onSearchSingerClicked(singName: String?) {
                            Logger.d(TAG, "onSearchSingerClicked")
                            SearchRecordHelper.instance.recordSinger(singName)
                            niuShuSearchSingerClick(musicInfoBean)
                        }

                    })
                    // If there is no fragment manager, the dialog is not shown, but the ellipsis
                    // event below is still sent.
                    fragmentManager?.let { manager ->
                        mMoreDialog?.setMusicInfoBean(musicInfoBean)?.show(
                            manager,
                            TAG_DIALOG_FRAGMENT_MORE
                        )
                    }
                    niuShuEllipsisClick(musicInfoBean)
                }
            }
        }
        initDownloadListener()
    }

    /**
     * 下载监听
     */
    private fun initDownloadListener() {
        // Downloader callbacks may come off the main thread, so each one posts its toast with
        // runOnUiThread. Once the fragment is detached, activity is null and nothing is shown.
        MusicDownloader.getInstance().setListener(object : IMusicDownChangeListener {
            override fun onDownloadStart() {
                activity?.runOnUiThread {
                    ToastUtils.show("已加入下载列表中")
                }
            }

            override fun onDownloadError(code: Int, msg: String) {
                activity?.runOnUiThread {
                    ToastUtils.show(msg)
                }
            }

            // A song that was already local only toasts. A new download reloads the download list
            // when this page shows downloads, either directly or as the empty-download fallback.
            override fun onDownloadSuccess(data: MusicInfoBean, isLocal: Boolean) {
                activity?.runOnUiThread {
                    if (isLocal) {
                        ToastUtils.show("已下载")
                    } else {
                        ToastUtils.show("下载成功")

                        // After this reload fills the list, mFrom stays "hot_recommended".
                        // Analytics and refreshLocalData keep following the hot branch until the
                        // fragment is created again.
                        if (mFrom == "my_download" || (mFrom == "hot_recommended" && mNiuShuFrom == NIU_SHU_FROM_MY_DOWNLOAD)) {
                            queryLocalMyDownload()
                        }
                    }
                }
            }
        })
    }

    /**
     * Builds the search component with this fragment as its view and injects it, which supplies
     * mPresenter for the query methods.
     */
    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerSearchActivityComponent
            .builder()
            .appComponent(appComponent)
            .adModule(FragmentModule(this))
            .view(this)
            .build()
            .inject(this)
    }

    /**
     * Only delegates to the default. Category data is not used on this page.
     */
    override fun setSecondCategoryData(list: List<SecondCategoryBean.SecondCategory>?) {
        super.setSecondCategoryData(list)
    }

    /**
     * Results from all three remote queries arrive here. mCurrentRefreshState tells whether to
     * replace the list or append to it.
     */
    override fun setSearchData(musicInfoList: List<MusicInfoBean>?) {
        Logger.d(TAG, "musicInfoList = ${musicInfoList?.size}")
        mIsLoading = false
        // A null list is the failure signal. A pull-up shows the load-more failure state and steps
        // the page number back. A default refresh leaves the current list as it is. mIsLoading is
        // cleared above in every case, so loadMore can retry the same page.
        if (musicInfoList == null) {
            if (mCurrentRefreshState == REFRESH_PULL_UP) {
                mCurrentPageNum--
                mAdapter.loadMoreModule.loadMoreFail()
            }
            return
        }
        when (mCurrentRefreshState) {
            // Worked example for a pull-up on page 3. With 10 items, they are appended and loading
            // completes. With 4 items, they are appended and loading ends. With 0 items, the page
            // goes back to 2 and loading ends, so the next request asks for page 3 again.
            REFRESH_PULL_UP -> {
                // 上拉加载
                if (musicInfoList.size < PAGE_SIZE) {
                    // 已经全部加载完成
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
            // A default refresh replaces the whole list, even with an empty one. It does not call
            // loadMoreEnd, so a short first page still allows one more pull-up.
            REFRESH_DEFAULT -> {
                // 默认首次刷新
                mAdapter.setList(musicInfoList)
            }
        }
    }

    /**
     * 按分类查询歌曲
     */
    private fun querySongListByCatogeryId(refreshState: Int) {
        // The check runs before the paging state changes, so a missing code leaves mIsLoading and
        // the page number as they were.
        if (mCode.isNullOrEmpty()) {
            return
        }
        mIsLoading = true
        mCurrentRefreshState = refreshState
        // A default refresh restarts at page 1. A pull-up moves the number to the next page before
        // sending the request, and setSearchData steps it back on failure or on an empty page.
        if (mCurrentRefreshState == REFRESH_DEFAULT) {
            mCurrentPageNum = 1
        } else {
            mCurrentPageNum++
        }
        // The cast holds because the check above rules out null.
        mPresenter?.querySongListByCatogeryId(mCode as String, mCurrentPageNum, PAGE_SIZE)

    }

    /**
     * 通过歌手查询歌曲
     */
    private fun querySongListBySingerId(refreshState: Int) {
        // Same paging steps as the category query, but keyed by the singer code.
        if (mSingerCode.isNullOrEmpty()) {
            return
        }
        mIsLoading = true
        mCurrentRefreshState = refreshState
        if (mCurrentRefreshState == REFRESH_DEFAULT) {
            mCurrentPageNum = 1
        } else {
            mCurrentPageNum++
        }
        mPresenter?.querySongListBySingerId(mSingerCode as String, mCurrentPageNum, PAGE_SIZE)
    }

    /**
     * 本地最近播放
     */
    private fun queryLocalRecentPlay() {
        // The local read is synchronous, so the list is filled here without going through
        // setSearchData.
        val musicInfoList = MusicDataUtil.queryRecentMusicInfoBean()
        Logger.d(TAG, "queryLocalRecentPlay list = ${musicInfoList?.size}")
        if (musicInfoList.isNullOrEmpty()) {
            // Marks which local page the fallback hot list stands in for, before showEmptyTopView
            // changes mFrom.
            mNiuShuFrom = NIU_SHU_FROM_RECENT_PLAY
            // 空页面
            showEmptyTopView("您还没有播放过歌曲", "赶快点击一首喜欢的歌曲听一吧~")
            return
        }
        // Hides the header in case an earlier empty result had shown it.
        requireView().findViewById<EmptySongTopView>(R.id.view_empty_top)?.visibility =
            View.GONE

        mAdapter.setList(musicInfoList)
        // 本地列表 关闭上拉
        mAdapter.loadMoreModule.isEnableLoadMore = false
    }

    /**
     * 本地我的下载
     */
    private fun queryLocalMyDownload() {
        // Same flow as queryLocalRecentPlay, but over downloaded songs. The download success
        // callback also calls it to refresh.
        val musicInfoList = MusicDataUtil.queryDownloadMusicInfoBean()
        Logger.d(TAG, "queryLocalMyDownload list = ${musicInfoList?.size}")
        if (musicInfoList.isNullOrEmpty()) {
            // Marks the empty download case, so analytics and the download callback can still tell
            // this page apart.
            mNiuShuFrom = NIU_SHU_FROM_MY_DOWNLOAD
            // 空页面
            showEmptyTopView("您还没有下载过歌曲", "下载后的歌曲在没有网络的时候也可以听~")
            return
        }
        requireView().findViewById<EmptySongTopView>(R.id.view_empty_top)?.visibility =
            View.GONE

        mAdapter.setList(musicInfoList)
        // 本地列表 关闭上拉
        mAdapter.loadMoreModule.isEnableLoadMore = false
    }

    /**
     * 本地没有数据展示空view
     */
    private fun showEmptyTopView(content: String, desc: String) {
        // 切换到热歌歌单
        mFrom = "hot_recommended"
        // 开启上拉加载
        mAdapter.loadMoreModule.isEnableLoadMore = true
        queryHotRecommendedSongList(REFRESH_DEFAULT)
        // 更新文案
        requireView().findViewById<EmptySongTopView>(R.id.view_empty_top)?.apply {
            updateData(content, desc, true)
            visibility = View.VISIBLE
        }
    }

    /**
     * 热门推荐
     */
    private fun queryHotRecommendedSongList(refreshState: Int) {
        // Unlike the other two remote queries it needs no code, so it always sends a request.
        mIsLoading = true
        mCurrentRefreshState = refreshState
        if (mCurrentRefreshState == REFRESH_DEFAULT) {
            mCurrentPageNum = 1
        } else {
            mCurrentPageNum++
        }
        mPresenter?.queryHotRecommendedSongList(mCurrentPageNum, PAGE_SIZE)
    }

    /**
     * 刷新单个局部刷新
     */
    fun refreshLocalData(bean: MusicInfoBean?) {
        when (mFrom) {
            "recent_play" -> {// 最近播放 重新查询
                queryLocalRecentPlay()
                return
            }
            "my_download" -> {// 我的下载  重新查询
                queryLocalMyDownload()
                return
            }
        }
        updateSongUi(bean)
    }

    /**
     * Matches rows by code rather than by position. For example, with codes A (selected), B and C
     * and a bean with code B, A is cleared and B is selected. If no row has that code, the old
     * selection is only cleared.
     */
    fun updateSongUi(bean: MusicInfoBean?) {
        if (mAdapter.data.isNullOrEmpty()) {
            return
        }
        if (bean == null) {
            return
        }
        // 1 判断是否为上次选中的 如果为上次选中的 则取消选中
        for ((index, musicInfoBean) in mAdapter.data.withIndex()) {
            // 上次选中
            if (musicInfoBean?.isSelected == true && musicInfoBean?.code != bean.code) {
                musicInfoBean?.isSelected = false
                mLastIndex = index
                mAdapter.notifyItemChanged(mLastIndex, "payload_update_selected")
                break
            }
        }
        // Each loop stops at its first match. If codes repeat, only the first unselected row with
        // that code is marked.
        for ((index, musicInfoBean) in mAdapter.data.withIndex()) {
            // 选中
            if (musicInfoBean?.isSelected != true && musicInfoBean?.code == bean.code) {
                musicInfoBean?.isSelected = true
                mAdapter.notifyItemChanged(index, "payload_update_selected")
                break
            }
        }
    }

    /**
     * Each analytics helper below maps mFrom, and for the hot list mNiuShuFrom, to a page id, a
     * label and an action text that ends with the song or singer name. Any other combination sends
     * nothing.
     */
    private fun niuShuSearchSingerClick(bean:MusicInfoBean?){
        if (bean == null) {
            return
        }
        when (mFrom) {
            // 热门 推荐等
            "recommended", "square_dance", "hot_singer" -> {
                SuperMusicEvent.click(String.format("song_list_%s", mTypeName), "歌单列表", String.format("搜索歌手_%s", bean?.singerNameOld))
            }
            "my_download" -> {
                SuperMusicEvent.click("my_downloads_yes", "我的下载-有下载", String.format("搜索歌手_%s", bean?.singerNameOld))
            }
            "recent_play" -> {
                SuperMusicEvent.click("recently_played_yes", "最近播放-有播放", String.format("搜索歌手_%s", bean?.singerNameOld))
            }
            "hot_recommended" -> {
                when(mNiuShuFrom) {
                    NIU_SHU_FROM_RECENT_PLAY -> {
                        SuperMusicEvent.click("recently_played_no", "最近播放-无播放", String.format("搜索歌手_%s", bean?.singerNameOld))
                    }
                    NIU_SHU_FROM_MY_DOWNLOAD -> {
                        SuperMusicEvent.click("my_downloads_no", "我的下载-无下载", String.format("搜索歌手_%s", bean?.singerNameOld))
                    }
                    "hot_recommended" -> {
                        SuperMusicEvent.click("song_query_no", "歌曲歌手查询-无结果", String.format("搜索歌手_%s", bean?.singerNameOld))
                    }
                }
            }
        }
    }

    /**
     * There is no "my_download" branch here, so a download started from the downloads list sends
     * no event.
     */
    private fun niuShuDownloadClick(bean:MusicInfoBean?){
        if (bean == null) {
            return
        }
        when (mFrom) {
            // 热门 推荐等
            "recommended", "square_dance", "hot_singer" -> {
                SuperMusicEvent.click(String.format("song_list_%s", mTypeName), "歌单列表", String.format("下载_%s", bean?.songNameOld))
            }
            "recent_play" -> {
                SuperMusicEvent.click("recently_played_yes", "最近播放-有播放", String.format("下载_%s", bean?.songNameOld))
            }
            "hot_recommended" -> {
                when(mNiuShuFrom) {
                    NIU_SHU_FROM_RECENT_PLAY -> {
                        SuperMusicEvent.click("recently_played_no", "最近播放-无播放", String.format("下载_%s", bean?.songNameOld))
                    }
                    NIU_SHU_FROM_MY_DOWNLOAD -> {
                        SuperMusicEvent.click("my_downloads_no", "我的下载-无下载", String.format("下载_%s", bean?.songNameOld))
                    }
                    "hot_recommended" -> {
                        SuperMusicEvent.click("song_query_no", "歌曲歌手查询-无结果", String.format("下载_%s", bean?.songNameOld))
                    }
                }
            }
        }
    }

    /***
     * 省略号
     */
    private fun niuShuEllipsisClick(bean:MusicInfoBean?) {
        if (bean == null){
            return
        }
        when (mFrom) {
            // 热门 推荐等
            "recommended", "square_dance", "hot_singer" -> {
                SuperMusicEvent.click(String.format("song_list_%s", mTypeName), "歌单列表", String.format("省略号_%s", bean?.songNameOld))
            }
            "my_download" -> {
                SuperMusicEvent.click("my_downloads_yes", "我的下载-有下载", String.format("省略号_%s", bean?.songNameOld))
            }
            "recent_play" -> {
                SuperMusicEvent.click("recently_played_yes", "最近播放-有播放", String.format("省略号_%s", bean?.songNameOld))
            }
            "hot_recommended" -> {
                when(mNiuShuFrom) {
                    NIU_SHU_FROM_RECENT_PLAY -> {
                        SuperMusicEvent.click("recently_played_no", "最近播放-无播放", String.format("省略号_%s", bean?.songNameOld))
                    }
                    NIU_SHU_FROM_MY_DOWNLOAD -> {
                        SuperMusicEvent.click("my_downloads_no", "我的下载-无下载", String.format("省略号_%s", bean?.songNameOld))
                    }
                    "hot_recommended" -> {
                        SuperMusicEvent.click("song_query_no", "歌曲歌手查询-无结果", String.format("省略号_%s", bean?.songNameOld))
                    }
                }
            }
        }
    }

    /** 下一首播放**/
    private fun niuShuNextPlayClick(bean:MusicInfoBean?) {
        if (bean == null){
            return
        }
        when (mFrom) {
            // 热门 推荐等
            "recommended", "square_dance", "hot_singer" -> {
                SuperMusicEvent.click(String.format("song_list_%s", mTypeName), "歌单列表", String.format("下一首播放_%s", bean?.songNameOld))
            }
            "my_download" -> {
                SuperMusicEvent.click("my_downloads_yes", "我的下载-有下载", String.format("下一首播放_%s", bean?.songNameOld))
            }
            "recent_play" -> {
                SuperMusicEvent.click("recently_played_yes", "最近播放-有播放", String.format("下一首播放_%s", bean?.songNameOld))
            }
            "hot_recommended" -> {
                when(mNiuShuFrom) {
                    NIU_SHU_FROM_RECENT_PLAY -> {
                        SuperMusicEvent.click("recently_played_no", "最近播放-无播放", String.format("下一首播放_%s", bean?.songNameOld))
                    }
                    NIU_SHU_FROM_MY_DOWNLOAD -> {
                        SuperMusicEvent.click("my_downloads_no", "我的下载-无下载", String.format("下一首播放_%s", bean?.songNameOld))
                    }
                    "hot_recommended" -> {
                        SuperMusicEvent.click("song_query_no", "歌曲歌手查询-无结果", String.format("下一首播放_%s", bean?.songNameOld))
                    }
                }
            }
        }
    }

    /** 举报**/
    private fun niuShuReportClick(bean:MusicInfoBean?) {
        if (bean == null){
            return
        }
        when (mFrom) {
            // 热门 推荐等
            "recommended", "square_dance", "hot_singer" -> {
                SuperMusicEvent.click(String.format("song_list_%s", mTypeName), "歌单列表", String.format("举报_%s", bean?.songNameOld))
            }
            "my_download" -> {
                SuperMusicEvent.click("my_downloads_yes", "我的下载-有下载", String.format("举报_%s", bean?.songNameOld))
            }
            "recent_play" -> {
                SuperMusicEvent.click("recently_played_yes", "最近播放-有播放", String.format("举报_%s", bean?.songNameOld))
            }
            "hot_recommended" -> {
                when(mNiuShuFrom) {
                    NIU_SHU_FROM_RECENT_PLAY -> {
                        SuperMusicEvent.click("recently_played_no", "最近播放-无播放", String.format("举报_%s", bean?.songNameOld))
                    }
                    NIU_SHU_FROM_MY_DOWNLOAD -> {
                        SuperMusicEvent.click("my_downloads_no", "我的下载-无下载", String.format("举报_%s", bean?.songNameOld))
                    }
                    "hot_recommended" -> {
                        SuperMusicEvent.click("song_query_no", "歌曲歌手查询-无结果", String.format("举报_%s", bean?.songNameOld))
                    }
                }
            }
        }

    }

    /**
     * The action prefix differs by branch. A downloads-page click shares its prefix with the
     * fallback hot list, and a recent-play click has its own.
     */
    private fun niuShuItemClick(bean: MusicInfoBean?) {
        if (bean == null){
            return
        }
        when (mFrom) {
            // 热门 推荐等
            "recommended", "square_dance", "hot_singer" -> {
                SuperMusicEvent.click(String.format("song_list_%s", mTypeName), "歌单列表", String.format("歌曲_%s", bean?.songNameOld))
            }
            "my_download" -> {
                SuperMusicEvent.click("my_downloads_yes", "我的下载-有下载", String.format("热门歌曲推荐_%s", bean?.songNameOld))
            }
            "recent_play" -> {
                SuperMusicEvent.click("recently_played_yes", "最近播放-有播放", String.format("最近播放_%s", bean?.songNameOld))
            }
            "hot_recommended" -> {
                when(mNiuShuFrom) {
                    NIU_SHU_FROM_RECENT_PLAY -> {
                        SuperMusicEvent.click("recently_played_no", "最近播放-无播放", String.format("热门歌曲推荐_%s", bean?.songNameOld))
                    }
                    NIU_SHU_FROM_MY_DOWNLOAD -> {
                        SuperMusicEvent.click("my_downloads_no", "我的下载-无下载", String.format("热门歌曲推荐_%s", bean?.songNameOld))
                    }
                    "hot_recommended" -> {
                        SuperMusicEvent.click("song_query_no", "歌曲歌手查询-无结果", String.format("热门歌曲推荐_%s", bean?.songNameOld))
                    }
                }
            }
        }
    }

    /**
     * Only delegates to the base class. The adapter and the dialog field are not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
