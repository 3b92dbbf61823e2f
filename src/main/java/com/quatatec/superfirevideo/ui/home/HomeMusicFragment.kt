/*
 * Shows the music home screen: a list of sections built from presenter results, a header title
 * that follows the section at the top of the list, and a floating mini-player card. initData and
 * pull-to-refresh ask the presenter for category and record data. Its callbacks, queryCategory and
 * queryListSize, turn the results into HomeMusicMultiItem entries for HomeMusicAdapter. In
 * onResume the fragment connects through MusicServiceManager and registers itself as play
 * observer, so onSongChange and onPlayStatusChange keep the floating card current; onPause
 * unregisters it. Clicks go to MusicRouter or ARouter and are reported to
 * HomeMusicFragmentStatistic.
 */
package com.quatatec.superfirevideo.ui.home

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.pelvivel.base.fragment.LazyLoadAppFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.quatatec.superfirevideo.MusicServiceManager
import com.quatatec.superfirevideo.config.MusicInfoListManager
import com.quatatec.superfirevideo.entity.HomeMusicBean
import com.quatatec.superfirevideo.entity.HomeMusicMultiItem
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.events.DownloadMusicEvent
import com.quatatec.superfirevideo.listeners.IMusicPlayChangeListener
import com.quatatec.superfirevideo.listeners.OnHomeMusicClickListener
import com.quatatec.superfirevideo.listeners.PlaybackServiceConnectionCallback
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.niushu.HomeMusicFragmentStatistic
import com.quatatec.superfirevideo.player.IServicePlayer
import com.quatatec.superfirevideo.ui.home.adapter.HomeMusicAdapter
import com.quatatec.superfirevideo.ui.home.contract.HomeMusicFragmentContract
import com.quatatec.superfirevideo.ui.home.di.component.DaggerHomeMusicFragmentComponent
import com.quatatec.superfirevideo.ui.home.presenter.HomeMusicFragmentPresenter
import java.util.LinkedHashMap
import kotlinx.android.synthetic.main.fragment_home_music_layout.*
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode
import unnamed.AppComponent
import unnamed.ClickHelper
import unnamed.ContractHost
import unnamed.DpUtils
import unnamed.ImageLoader
import unnamed.ListUtils
import unnamed.MusicRouter
import unnamed.StatusBarHelper

/**
 * ARouter registers the fragment under this path so it can be built by path instead of by class.
 */
@Route(path = "/Music/fragment/music")
class HomeMusicFragment : LazyLoadAppFragment<HomeMusicFragmentPresenter?>(), HomeMusicFragmentContract.View, ContractHost.ErrorListener, View.OnClickListener, OnHomeMusicClickListener, IMusicPlayChangeListener {
    /**
     * Vertical delta from the most recent onScrolled callback.
     */
    private var mDy = 0
    /**
     * Adapter position that was first visible when the header title last changed. It is -1 until
     * the first scroll, and queryCategory only writes the header directly while it is -1 or 0.
     */
    private var mCurrScrolledIndex = -1
    private var mLayoutManager: LinearLayoutManager? = null
    private var mAdapter: HomeMusicAdapter? = null
    /**
     * Latest non-null category result. Header titles are read from it, and queryListSize refreshes
     * the download row only once it is set.
     */
    private var mHomeMusicBean: HomeMusicBean? = null
    /**
     * Created on the first playing status and afterwards only paused and resumed, so the logo
     * keeps its angle between pauses.
     */
    private var mFloatRotateAnimation: ObjectAnimator? = null
    private var mTitleOutAnimation: Animation? = null
    private var mTitleInAnimation: Animation? = null
    private var mFloatOutAnimation: Animation? = null
    private var isConnectionService = false
    /**
     * Song shown on the floating card, passed to every floating-card statistic call (close, pause,
     * play, open).
     */
    private var mSong : MusicInfoBean? = null
    /**
     * Counts from queryListSize, attached to every item that refreshAdapter or
     * refreshDownloadListAdapter builds; null until the first non-null result arrives.
     */
    private var mListSize: Pair<Int, Int>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_music_layout
    }

    /**
     * Left empty; loading starts from initData instead.
     */
    override fun initFetchData() {}
    /**
     * The adapter is created in initView before the queries go out, because refreshAdapter
     * silently drops items while mAdapter is null.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initStatusBar()
        initView()
        initListener()
        mPresenter?.queryCategory()
        mPresenter?.queryRecord()
    }

    /**
     * 连接播放服务
     */
    private fun connectionMusicService() {
        // Connects only when MusicInfoListManager holds a current song and the fragment has a
        // context; otherwise the card is left as it is. Once connected, the current song and
        // playing status are replayed into onSongChange and onPlayStatusChange, so the card
        // matches the player without waiting for the next change. This runs on every onResume and
        // pairs with the unregister in onPause.
        if (MusicInfoListManager.getInstance().getmMusicInfoBean() != null && context!=null)
            MusicServiceManager.getServiceConnection(object : PlaybackServiceConnectionCallback {
                override fun onServiceConnected(player: IServicePlayer) {
                    isConnectionService = true
                    onSongChange(MusicInfoListManager.getInstance().getmMusicInfoBean())
                    onPlayStatusChange(MusicServiceManager.getIsPlayingStatus())
                }

            }).registerPlayObserver(this)
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        tv_search.setOnClickListener(this)
        iv_home_music_float_close.setOnClickListener(this)
        iv_home_music_float_hold.setOnClickListener(this)
        ll_float.setOnClickListener(this)
    }

    /**
     * 设置状态栏高度
     */
    private fun initStatusBar() {
        // A zero or negative height from the helper falls back to 25 dp converted to pixels.
        var height: Int = StatusBarHelper.getStatusBarHeight(requireContext())
        if (height <= 0)
            height = DpUtils.dp2px(requireActivity(), 25f)
        val view: View? = v_music_status_item
        if (view != null) {
            // Sizes the spacer to the status bar height across the full width, so content starts
            // below the transparent status bar set in onResume.
            view.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)
        }
    }

    /**
     * 设置滚动title
     */
    private val rvOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        // Acts only when the first visible position changes. It reads the tag on that row's view
        // to pick a section title: 10000 square dance, 10001 records, 10002 hot singers, 10003
        // recommendations. The title from mHomeMusicBean is used when it is non-empty, otherwise a
        // string resource; 10000 has no fallback and animates nothing when its title is null.
        // Example: if position 2 becomes first and its view is tagged 10002, the hot-singer title
        // animates in, and further scrolling while 2 stays first returns early.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            mDy = dy
            // Falls back to position 0 when there is no layout manager yet.
            val currScrolledIdx: Int = if (mLayoutManager != null) mLayoutManager!!.findFirstVisibleItemPosition() else 0
            if (currScrolledIdx == mCurrScrolledIndex) {
                return
            }
            val view: View? = if (mLayoutManager != null) mLayoutManager!!.findViewByPosition(currScrolledIdx) else null
            val viewType = view?.tag
            if (viewType == 10000) {
                mHomeMusicBean?.titles?.gcw?.let { tvTitleAnimation(it) }
            } else if (viewType == 10001) {
                if (!TextUtils.isEmpty(if (mHomeMusicBean != null) mHomeMusicBean?.titles?.myRecord else null)) {
                    mHomeMusicBean?.titles?.myRecord?.let { tvTitleAnimation(it) }
                } else tvTitleAnimation(getString(R.string.home_music_my_record_title))
            } else if (viewType == 10002) {
                if (!TextUtils.isEmpty(if (mHomeMusicBean != null) mHomeMusicBean?.titles?.hotSinger else null)) {
                    mHomeMusicBean?.titles?.hotSinger?.let { tvTitleAnimation(it) }
                } else tvTitleAnimation(getString(R.string.home_music_hot_singer_title))
            } else if (viewType == 10003) {
                if (!TextUtils.isEmpty(if (mHomeMusicBean != null) mHomeMusicBean?.titles?.recommend else null)) {
                    mHomeMusicBean?.titles?.recommend?.let { tvTitleAnimation(it) }
                } else tvTitleAnimation(getString(R.string.home_music_recommended_title))
            }
            // Updated even when the tag matches no section, so an untagged row does not retrigger
            // the lookup on every scroll event.
            mCurrScrolledIndex = currScrolledIdx
        }
    }

    private fun initView() {
        ll_fresh_view.setOnRefreshListener(object : OnRefreshListener {
            // Re-issues both queries and closes the refresh indicator after 2000 ms, whether or
            // not results have arrived.
            override fun onRefresh(it: RefreshLayout) {
                mPresenter?.queryRecord()
                mPresenter?.queryCategory()
                ll_fresh_view.finishRefresh(2000)
            }
        })
        mLayoutManager = LinearLayoutManager(requireContext())
        ll_list.layoutManager = mLayoutManager
        mAdapter = HomeMusicAdapter(this, fragmentManager, this)
        ll_list.adapter = mAdapter
        ll_list.addOnScrollListener(rvOnScrollListener)
        // Tapping the header opens the play route directly through ARouter, whereas the floating
        // card goes through MusicRouter.openPlay(-1).
        tv_title.setOnClickListener {
            ARouter.getInstance().build("/Music/play").navigation()
        }
    }

    /**
     * 初始化悬浮布局动画
     */
    private fun llFloatCloseAnimation() {
        // The animation is loaded once and reused: reset and given a fresh listener on each close.
        // The card is forced visible first and set to GONE only when the animation ends. A later
        // song or status callback makes it visible again.
        if (mFloatOutAnimation == null)
            mFloatOutAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.home_music_float_out_anim)
        mFloatOutAnimation?.reset()
        mFloatOutAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                ll_float.clearAnimation()
                ll_float.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        ll_float.visibility = View.VISIBLE
        ll_float.startAnimation(mFloatOutAnimation)
    }

    /**
     * 悬浮logo动画
     */
    private fun llFloatLogoAnimation() {
        if (mFloatRotateAnimation == null) {
            // A linear 0→360° rotation over 5000 ms repeating forever, i.e. 72° per second; the
            // else branch resumes the animator that onPlayStatusChange paused.
            mFloatRotateAnimation = ObjectAnimator.ofFloat(iv_home_music_float_logo, "rotation", 0f, 360f)
            mFloatRotateAnimation!!.duration = 5000
            mFloatRotateAnimation!!.interpolator = LinearInterpolator()
            mFloatRotateAnimation!!.repeatMode = ValueAnimator.RESTART
            mFloatRotateAnimation!!.repeatCount = ValueAnimator.INFINITE
            mFloatRotateAnimation!!.start()
        } else {
            mFloatRotateAnimation!!.resume()
        }
    }

    /**
     * 悬浮关闭点击
     */
    private fun onFloatCloseClick(v: View?) {
        // Taps within 800 ms of the previous one on this view are dropped, as in the other
        // floating-card and search handlers.
        if (ClickHelper.isFastClick(v, 800L)) {
            return
        }
        llFloatCloseAnimation()
        HomeMusicFragmentStatistic.floatCardCloseClick(mSong)
    }

    /**
     *搜索点击
     */
    private fun onSearchClick(v: View?) {
        if (ClickHelper.isFastClick(v, 800L)) return
        MusicRouter.instance.openSearch()
        HomeMusicFragmentStatistic.searchClick()
    }

    /**
     * 刷新适配器
     *
     * @param type 1：广场舞 2:我的录音 3.下载列表 4.热门歌手 5.热门歌手全部 6.推荐 7.推荐歌单全部
     */
    private fun refreshAdapter(type: Int, homeMusicBean: HomeMusicBean) {
        // Copies each section title (null when titles is absent), all three lists and the current
        // mListSize into an item of the given type. The adapter then appends or replaces it;
        // nothing happens while the adapter is null.
        if (mAdapter != null) {
            val muliItem = HomeMusicMultiItem(type)
            muliItem.gcw = if (homeMusicBean.titles == null) null else homeMusicBean.titles.gcw
            muliItem.myRecord = if (homeMusicBean.titles == null) null else homeMusicBean.titles.myRecord
            muliItem.hotSinger = if (homeMusicBean.titles == null) null else homeMusicBean.titles.hotSinger
            muliItem.recommend = if (homeMusicBean.titles == null) null else homeMusicBean.titles.recommend
            muliItem.gcwList = homeMusicBean.gcwList
            muliItem.hotSingerList = homeMusicBean.hotSingerList
            muliItem.recommendList = homeMusicBean.recommendList
            muliItem.listSize = mListSize
            mAdapter!!.notifyAppendOrReplaceItem(muliItem)
        }
    }

    /**
     * 刷新下载列表
     */
    private fun refreshDownloadListAdapter() {
        if (mAdapter != null) {
            // Type 3 is the download-list row. Only mListSize is set, and the item goes to
            // notifyPayLoads rather than notifyAppendOrReplaceItem.
            val muliItem = HomeMusicMultiItem(3)
            muliItem.listSize = mListSize
            mAdapter!!.notifyPayLoads(muliItem)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_search -> onSearchClick(v)
            R.id.iv_home_music_float_close -> onFloatCloseClick(v)
            R.id.iv_home_music_float_hold -> {
                if (ClickHelper.isFastClick(v, 800L)) return
                // The service's current status picks pause or start. This handler does not swap
                // the icon; onPlayStatusChange does that when the service reports the change.
                if (MusicServiceManager.getIsPlayingStatus()) {
                    MusicServiceManager.pausePlaySong()
                    HomeMusicFragmentStatistic.floatCardPauseClick(mSong)
                }
                else {
                    MusicServiceManager.startPlaySong()
                    HomeMusicFragmentStatistic.floatCardPlayClick(mSong)
                }
            }
            R.id.ll_float ->if(!ClickHelper.isFastClick(v, 800L)) {
                MusicRouter.instance.openPlay(-1)
                HomeMusicFragmentStatistic.floatCardClick(mSong)
            }
        }
    }

    /**
     * 首页title动画
     *
     * @param text
     */
    private fun tvTitleAnimation(text: String) {
       // Plays the out animation first; its end listener starts the in animation, which sets the
       // new text when it starts, so the text changes between the two.
       tvTitleOutAnimation(text, false)
    }

    private fun tvTitleInAnimation(text: String, isSetText: Boolean) {
        if (mTitleInAnimation == null)
            mTitleInAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.home_music_titile_out_anim)
        mTitleInAnimation?.reset()
        mTitleInAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // The text is assigned as the second animation starts, so it changes while the
                // title is at the start of the in animation.
                tv_title.text = text
            }

            override fun onAnimationEnd(animation: Animation?) {
                    tv_title.clearAnimation()
                // Reset after ending so the shared animation object starts from its beginning next
                // time.
                mTitleInAnimation?.reset()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        tv_title.startAnimation(mTitleInAnimation)
    }

    private fun tvTitleOutAnimation(text: String, isSetText: Boolean) {
        if (mTitleOutAnimation == null)
                mTitleOutAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.home_music_titile_in_anim)
        // Because the animation object and its listener are replaced on each call, a new title
        // during a running animation restarts it. Only the newest text reaches the in animation
        // after rapid scrolling.
        mTitleOutAnimation?.reset()
        mTitleOutAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                    // Safe call since the view may be gone by the time the animation ends.
                    tv_title?.clearAnimation()
                    tvTitleInAnimation(text, false)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        tv_title.startAnimation(mTitleOutAnimation)
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        // Builds the Dagger component from the app component and this view, then injects the
        // fragment, which fills mPresenter.
        DaggerHomeMusicFragmentComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the status bar is transparent again after returning from
        // another screen.
        StatusBarHelper.setTransparent(activity)
        connectionMusicService()
    }

    override fun onPause() {
        super.onPause()
        // Stops play callbacks while paused; connectionMusicService registers again on the next
        // onResume.
        MusicServiceManager.unRegisterPlayObserver(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the stored animations, stops the music service and unregisters the observer once
        // more.
        if (mTitleOutAnimation != null) mTitleOutAnimation!!.cancel()
        if (mFloatOutAnimation != null) mFloatOutAnimation!!.cancel()
        if (mFloatRotateAnimation != null) mFloatRotateAnimation!!.cancel()
        MusicServiceManager.stopService()
        MusicServiceManager.unRegisterPlayObserver(this)
    }

    override fun queryCategory(homeMusicBean: HomeMusicBean?) {
        // A null result is ignored. Items are sent in the order 1, 2, 4, 5, 6, 7. Square dance,
        // hot singers and recommendations are sent only when their lists are non-empty, and the
        // record section always.
        if (homeMusicBean != null) {
            mHomeMusicBean = homeMusicBean
            //广场舞
            if (!ListUtils.isEmpty(homeMusicBean.gcwList)) {
                // The header is set directly only while the list sits at the top, so a refresh
                // does not overwrite a later section's title.
                if (mCurrScrolledIndex == -1 || mCurrScrolledIndex == 0) if (!TextUtils.isEmpty(if (homeMusicBean.titles == null) null else homeMusicBean.titles.gcw)) tv_title.text = if (homeMusicBean.titles == null) null else homeMusicBean.titles.gcw
                refreshAdapter(1, homeMusicBean)
            }
            //我的录音
            refreshAdapter(2, homeMusicBean)
            // Asked again because queryListSize refreshes the download row only once
            // mHomeMusicBean is set, which has just happened.
            mPresenter?.queryRecord()
            //热门歌手、全部歌手
            if (!ListUtils.isEmpty(homeMusicBean.hotSingerList)) {
                refreshAdapter(4, homeMusicBean)
                refreshAdapter(5, homeMusicBean)
            }
            //推荐、全部歌单
            if (!ListUtils.isEmpty(homeMusicBean.recommendList)) {
                refreshAdapter(6, homeMusicBean)
                refreshAdapter(7, homeMusicBean)
            }
        }
    }

    override fun queryListSize(listSize: Pair<Int, Int>?) {
        // Accepts the counts only while the fragment is attached. When category data is still
        // missing, the value is kept for the next refreshAdapter call.
        if (listSize != null && isAdded && !isDetached) {
            mListSize = listSize
            if (mHomeMusicBean != null) refreshDownloadListAdapter()
        }
    }

    /**
     * 广场舞模块点击统计
     *
     * @param gcw
     */
    override fun onSquareDancingItemClick(gcw: HomeMusicBean.GcwListDTO?) {
        gcw?:return
        // Screen title: the item's category name when present, else the section title, else a
        // string resource.
        val actName = if (mHomeMusicBean?.titles?.gcw == null) getString(R.string.home_music_square_title) else mHomeMusicBean?.titles?.gcw
        MusicRouter.instance.openGcw(
                if (gcw.getCategoryName() == null) actName else gcw.categoryName,
                gcw.code.toString())
        // Reports the category name as given, which may be null.
        HomeMusicFragmentStatistic.gcwItemClick(gcw.categoryName)
    }

    /**
     * 热门歌手点击
     *
     * @param singer
     */
    override fun onHotSingerItemClick(singer: HomeMusicBean.HotSingerListDTO?) {
        singer?:return
        // The singer id is passed on as a string.
        MusicRouter.instance.openHotSinger(singer.singerName, singer.singerId.toString())
        HomeMusicFragmentStatistic.hotSingerItemClick(singer.singerName)
    }

    /**
     * 热门歌手点击全部
     */
    override fun onHotSingerMoreClick() {
        MusicRouter.instance.openHotSingerMore()
        HomeMusicFragmentStatistic.hotSingerMoreClick()
    }

    /**
     * 推荐歌单点击
     *
     * @param recommend
     */
    override fun onRecommendItemClick(recommend: HomeMusicBean.RecommendListDTO?) {
        recommend?:return
        // Same title fallback as the square-dance click; code, category id and type are passed on
        // as strings.
        val actName = if (mHomeMusicBean?.titles?.recommend == null) getString(R.string.home_music_recommended_title) else mHomeMusicBean?.titles?.recommend
        MusicRouter.instance.openRecommend(if (recommend.getCategoryName() == null) actName else recommend.getCategoryName(), recommend.code.toString(), recommend.getCategoryId().toString(), recommend.getType().toString()
        )
        HomeMusicFragmentStatistic.recommendItemClick(recommend.getCategoryName())
    }


    /**
     * 我的录音点击
     */
    override fun onMyDownHistoryItemClick() {
        // Passes a fixed title literal to the latest-play screen.
        MusicRouter.instance.openLatestPlay("\u6700\u8fd1\u64ad\u653e")
        HomeMusicFragmentStatistic.latestPlayClick()
    }

    /**
     * 我的录音-下载点击
     */
    override fun onMyDownloadItemClick() {
        // Passes a fixed title literal to the download screen.
        MusicRouter.instance.openMyDownload("\u6211\u7684\u4e0b\u8f7d")
        HomeMusicFragmentStatistic.myDownloadClick()
    }

    /**
     * Delivered on the main thread; any download event re-queries the record data.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    fun onDownloadMusicEvent(event: DownloadMusicEvent) {
        mPresenter?.queryRecord()
    }

    /**
     * 播放状态变化
     */
    override fun onPlayStatusChange(isPlaying: Boolean) {
        // Play callbacks that arrive while the fragment is not attached are ignored. Otherwise the
        // card becomes visible on every status change, even after the user closed it. While
        // playing, the pause icon is shown and the logo spins; otherwise the play icon is shown.
        if (isDetached || !isAdded) return
        ll_float.visibility = View.VISIBLE
        val resourceID: Int =
                if (isPlaying) R.mipmap.icon_home_music_float_pause else R.mipmap.icon_home_music_float_play
            ImageLoader.with(this).load(resourceID).into(iv_home_music_float_hold)
        if (isPlaying) {
            llFloatLogoAnimation()
        } else {
            // Pausing keeps the current angle; the call does nothing if the animator was never
            // created.
            mFloatRotateAnimation?.pause()
        }
    }

    /**
     * 播放模式变化
     */
    override fun onPlayModelChange(repeatMode: IServicePlayer.RepeatMode) {

    }

    /**
     * 歌曲变化
     */
    override fun onSongChange(song: MusicInfoBean) {
        // Stores the song for statistics, shows the card and loads the cover cropped to a circle.
        // The default float icon serves as placeholder and error image. Record data is then
        // re-queried.
        if (isDetached || !isAdded) return
        mSong = song
        ll_float.visibility = View.VISIBLE
            ImageLoader.with(this).load(song.scoverUrl).apply(RequestOptions.bitmapTransform(CircleCrop())).placeholder(R.mipmap.icon_home_music_float).error(R.mipmap.icon_home_music_float).into(iv_home_music_float_logo)
        mPresenter?.queryRecord()
    }

    /**
     * 播放列表变化
     */
    override fun onPlayListChange(list: LinkedHashMap<String, MusicInfoBean>) {}

    /**
     * 歌曲下载开始
     */
    override fun onDownloadStart() {
        super.onDownloadStart()
    }

    /**
     * 歌曲下载成功
     *
     * @param song
     */
    override fun onDownloadSuccess(song: MusicInfoBean, isLocal: Boolean) {
        super.onDownloadSuccess(song, isLocal)
        // Only non-local downloads trigger a record re-query.
        if (!isLocal) {
            mPresenter?.queryRecord()
        }
    }
}
