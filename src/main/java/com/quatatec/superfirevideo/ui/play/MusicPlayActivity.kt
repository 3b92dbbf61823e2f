/*
 * Shows the song held by the music service, optionally starts a list entry picked by the route,
 * and turns bottom-bar actions into calls on MusicServiceManager. On each resume it connects to
 * the service and registers as a play observer; the connection callback runs getCurrentSong, which
 * either starts playback at mSongIndex or shows the song already loaded. Service callbacks (song,
 * status, mode, progress, download) then refresh the views, while MusicProgressManager produces
 * progress ticks during playback. onPause removes both observers, so the page gets no updates
 * while hidden and reads state again on the next resume.
 */
package com.quatatec.superfirevideo.ui.play

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.adlib.model.AdInfoModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.applog.tracker.Tracker
import com.pelvivel.base.activity.AppBaseActivity
import com.pelvivel.photo.picker.dialog.StoragePermissionDialog
import com.umeng.socialize.bean.SHARE_MEDIA
import com.quatatec.superfirevideo.MusicPointUtils
import com.quatatec.superfirevideo.MusicServiceManager
import com.quatatec.superfirevideo.config.MusicInfoListManager
import com.quatatec.superfirevideo.dialgo.PlayBottomListDialogFgm
import com.quatatec.superfirevideo.entity.LyricEntity
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.entity.MusicInfoEntity
import com.quatatec.superfirevideo.listeners.IMusicPlayChangeListener
import com.quatatec.superfirevideo.listeners.PlaybackServiceConnectionCallback
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.player.IServicePlayer
import com.quatatec.superfirevideo.ui.play.di.component.DaggerMusicPlayActivityComponent
import com.quatatec.superfirevideo.ui.play.di.component.MusicPlayActivityContract
import com.quatatec.superfirevideo.ui.play.di.component.MusicPlayActivityPresenter
import com.quatatec.superfirevideo.widget.MusicProgressManager
import com.quatatec.superfirevideo.widget.PlayBottomView
import com.quatatec.superfirevideo.widget.lyric.LyricUtils
import com.quatatec.superfirevideo.widget.lyric.OnResolverLyricsCallBack
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.music_activity_play.*
import kotlin.jvm.JvmField
import java.util.LinkedHashMap
import unnamed.AdCallbackHelper
import unnamed.AppComponent
import unnamed.FragmentModule
import unnamed.ViewStateHelper
import unnamed.ContractHost
import unnamed.ShareHelper
import unnamed.ToastUtils
import unnamed.UrlHelper
import unnamed.ImageLoader
import unnamed.PermissionUtils
import unnamed.NavigationBarUtils
import unnamed.StatusBarHelper

/**
 * 音乐播放页面
 */
@Route(path = "/Music/play")
class MusicPlayActivity : AppBaseActivity<MusicPlayActivityPresenter?>(), ContractHost.ErrorListener, MusicPlayActivityContract.View, PlayBottomView.OnPlayBottomViewChangeListener, MusicProgressManager.OnMusicPlayProgressObserver, IMusicPlayChangeListener {
    /**
     * Kept so updateSongInfo can mark a newly playing song while the list dialog is open; a new
     * dialog replaces it each time the list is shown.
     */
    private var mListDialogFgm: PlayBottomListDialogFgm? = null

    /**
     * 当前播放歌曲
     */
    private var mCurrentSong: MusicInfoBean? = null

    /**
     * 列表中歌曲下标
     */
    @Autowired(name = "intent_music_info_index")
    @JvmField
    var mSongIndex: Int = -1

    /**
     * 歌词下载任务
     */
    private var mLyricDisposable: Disposable? = null
    /**
     * The service's song is shown first, so the bar has content even if the routed index then
     * replaces it. Example: with five songs and mSongIndex 2, if item 2 has a different code from
     * the playing song, playback starts from index 2; if the codes match, only the views are
     * refreshed.
     */
    private fun getCurrentSong() {
        mCurrentSong = MusicServiceManager.getCurrentPlaySong()
        bottom_view!!.setCurrentSong(mCurrentSong)

        // mSongIndex is -1 when the route carries no index. An out-of-range index falls to
        // initSongData, which shows the song the service already has and does not start playback.
        if (mSongIndex >= 0 && mSongIndex <= MusicInfoListManager.getInstance().infoList.size - 1) {
            // A null item runs neither branch, but the index is still cleared below.
            val song = MusicInfoListManager.getInstance().infoList[mSongIndex]

            if (song != null) {
                // TextUtils.equals is also true when both codes are null, so that case is treated
                // as the same song.
                if (TextUtils.equals(song.code, mCurrentSong?.code)) {
                    //无需重新播放
                    initSongData()
                } else {
                    mCurrentSong = song

                    bottom_view!!.setCurrentSong(mCurrentSong)

                    //开始播放
                    playSong()
                }
            }
            // The routed index is used once; a later resume shows the song playing then.
            mSongIndex = -1
        } else {
            initSongData()
        }
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // Each click handler first reports the view to the applog Tracker, then acts.
        music_iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Tracker.onClick(view)
                finish()
            }
        })

        // Does nothing without a current song; the share link is the share base URL followed by
        // the song code.
        music_iv_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Tracker.onClick(v)
                mCurrentSong?.let { song ->
                    if (TextUtils.isEmpty(song.playUrl)) {
                        ToastUtils.show("数据异常")
                    } else {
                        val url = UrlHelper.getShareBaseUrl() + song.code
                        //分享
                        ShareHelper.share(
                            this@MusicPlayActivity,
                            SHARE_MEDIA.WEIXIN,
                            song.coverUrl,
                            "您的朋友为您分享了一首歌曲，赶紧点击来听听吧！",
                            url,
                            song.musicName
                        )
                        MusicPointUtils.onMusicPlayingClick("微信分享")
                    }
                }
            }
        })
    }

    /**
     * 初始化服务端播放歌曲信息
     */
    private fun initSongData() {
        // Refreshes the views and gives the service the whole list without starting playback; does
        // nothing when there is no current song.
        mCurrentSong?.let {
            updateSongInfo(it)
            MusicServiceManager.addPlaySongList(MusicInfoListManager.getInstance().infoList)
        }
    }

    /**
     * 开始播放
     */
    private fun playSong() {
        // Reads mSongIndex, so it has to run before getCurrentSong resets the index to -1.
        mCurrentSong?.let {
            updateSongInfo(it)
            MusicServiceManager.startPlayList(MusicInfoListManager.getInstance().infoList, mSongIndex)
        }
    }

    /**
     * 更新播放模式显示
     */
    private fun updatePlayModelInfo(model: IServicePlayer.RepeatMode) {
        // Every setter gets false, and any mode not listed is shown as order mode.
        when (model) {
            IServicePlayer.RepeatMode.REPEAT_MODE_ORDER_LIST -> bottom_view!!.setOrderModel(false)
            IServicePlayer.RepeatMode.REPEAT_MODE_SHUFFLE -> bottom_view!!.setShuffleModel(false)
            IServicePlayer.RepeatMode.REPEAT_MODE_SINGLE_LOOP -> bottom_view!!.setCycleModel(false)
            else -> bottom_view!!.setOrderModel(false)
        }
    }

    /**
     * 更新播放状态
     */
    private fun updatePlayStatusInfo(play: Boolean) {
        // Playing restarts the ticker from the service's position and the song length, with this
        // activity as its observer; pausing stops it.
        if (play) {
            bottom_view!!.setPlayingStatus()
            mCurrentSong?.let {
                MusicProgressManager.init(MusicServiceManager.getCurrentPosition().toFloat(), it.timelength.toFloat()).addProgressChangeObserver(this).start()
            }
        } else {
            MusicProgressManager.onPause()
            bottom_view!!.setPausePlayStatus()
        }
    }

    /**
     * 更新歌曲信息
     */
    private fun updateSongInfo(data: MusicInfoBean) {
        //更新背景
        ImageLoader.load(this, data.splaybgUrl, music_iv_bg, R.mipmap.music_ic_play_bg)
        //更新歌曲信息
        music_tv_song.text = data.songNameOld
        music_tv_singer.text = data.singerNameOld
        // Read once here; the lyric callback checks the service again, since the state may change
        // before lyrics arrive.
        val playing = MusicServiceManager.getIsPlayingStatus()

        // Only songs with lyrics start a load. The disposable is kept so onSongChange and
        // onDestroy can cancel a load still pending.
        data.slyrics?.let { slyrics ->
            //更新歌词
            mLyricDisposable = LyricUtils.getLrcPost(slyrics, object : OnResolverLyricsCallBack {
                override fun onResolverError(msg: String) {
                    ToastUtils.show(msg)
                }

                override fun resolverSuccess(lyrics: List<LyricEntity>) {
                    rg_lyr!!.setLyric(lyrics)
                    // After 1500 ms a paused player moves the lyrics to the current position;
                    // during playback the progress ticks do this instead.
                    rg_lyr!!.postDelayed({
                        if (!MusicServiceManager.getIsPlayingStatus()) {
                            rg_lyr!!.updateProgress(MusicServiceManager.getCurrentPosition())
                        }
                    }, 1500)
                }
            })
        }

        //更新歌曲时长
        bottom_view!!.setMusicEndTime(LyricUtils.millisToStringShort(data.timelength / 1000))

        // The mode shown comes from the service, not from the last bottom-bar choice.
        updatePlayModelInfo(MusicServiceManager.getPlayModel())

        // With no ticker running while paused, the seek bar and time are set once here. Example:
        // position 30000 ms of a 120000 ms song gives 25 percent and a time built from 30 seconds.
        if (!playing) {
            //暂停中
            val playPosition = MusicServiceManager.getCurrentPosition()
            //更新状态
            bottom_view!!.setSeekBarProgress((playPosition.toFloat() / data.timelength * 100).toInt())
            //更新歌曲进度播放时间
            bottom_view!!.setMusicPlayingTime(LyricUtils.millisToStringShort(playPosition / 1000))
        }
        //更新播放按钮状态
        updatePlayStatusInfo(playing)

        // An open list dialog is told which song is playing now.
        if (mListDialogFgm != null && mListDialogFgm!!.isShowing) {
            mCurrentSong?.let {
                mListDialogFgm!!.setCurrentPlaySong(it)
            }
        }
    }

    /**
     * Builds the injector from the app component, this view and a FragmentModule bound to this
     * activity, then injects the presenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerMusicPlayActivityComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .adModule(FragmentModule(this))
                .build()
                .inject(this)
    }

    /**
     * Returns the layout that the base class inflates.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.music_activity_play
    }


    /**
     * The status bar is made transparent, so the spacer view is given the bar's height to keep
     * content below it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        StatusBarHelper.setTransparent(this)

        music_status_bar.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, StatusBarHelper.getStatusBarHeight(this))

        // Fills mSongIndex from the route's extras; without a matching extra it stays -1.
        ARouter.getInstance().inject(this)
        initListener()
        bottom_view!!.setFragmentManager(supportFragmentManager)
        bottom_view!!.setOnPlayBottomViewChangeListener(this)
    }

    /**
     * 播放下一首
     */
    override fun onBottomPlayNext() {
        MusicServiceManager.setPlayNext()
        MusicPointUtils.onMusicPlayingClick("下一首")
    }

    /**
     * 播放上一首
     */
    override fun onBottomPlayPre() {
        MusicServiceManager.setPlayPre()
        MusicPointUtils.onMusicPlayingClick("上一首")
    }

    /**
     * Seek进度条滚动
     */
    override fun onBottomSeekBarChange(click: Boolean, progress: Int) {
        // Only user clicks seek. Example: a 200000 ms song at progress 40 gives position 80000,
        // which is applied to the lyrics, the ticker and the service.
        if (click) {
            mCurrentSong?.let {
                val position = it.timelength * progress / 100
                rg_lyr!!.updateProgress(position)
                MusicProgressManager.seekChange(progress)
                MusicServiceManager.setPlayProgress(position.toInt())
            }
        }
    }

    /**
     * 切换播放状态
     */
    override fun onBottomPlayStatusChange() {
        //暂停、播放切换
        if (MusicServiceManager.getIsPlayingStatus()) {
            // true is passed while playing and the click is recorded as a pause; false is passed
            // while stopped and recorded as play.
            MusicServiceManager.setPlayStatus(true)
            MusicPointUtils.onMusicPlayingClick("暂停")
        } else {
            MusicServiceManager.setPlayStatus(false)
            MusicPointUtils.onMusicPlayingClick("播放")
        }
    }

    /**
     * 切换当前播放模式
     */
    override fun onBottomPlayModelChange(model: IServicePlayer.RepeatMode) {
        // The icon is not changed here; it changes when the service reports back through
        // onPlayModelChange.
        MusicServiceManager.setPlayModel(model)
    }

    /**
     * 下载
     */
    override fun onBottomDownload() {
        mCurrentSong?.let {
            // Without write permission a dialog offers the app settings and no download starts;
            // cancelling does nothing.
            if (ContextCompat.checkSelfPermission(this@MusicPlayActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                StoragePermissionDialog.newInstance().setOnStorageListener(object : StoragePermissionDialog.OnStorageListener {
                    override fun onOpen() {
                        PermissionUtils.openAppSettings(this@MusicPlayActivity)
                    }

                    override fun onCancel() {

                    }


                }).show(supportFragmentManager)
            } else {
                //开启下载
                MusicServiceManager.startDownload(it)
            }

            // The click is recorded whether or not the download started.
            MusicPointUtils.onMusicPlayingClick(String.format("下载_%s", it.songNameOld))
        }
    }

    /**
     * 显示歌曲列表
     */
    override fun onBottomShowPlayList() {
        // Taps in the dialog only go to the service; the page updates later through the observer
        // callbacks.
        mListDialogFgm = PlayBottomListDialogFgm.newInstance().setListener(object : PlayBottomListDialogFgm.OnDialogPlayListClick {
            override fun onPlaySong(song: MusicInfoBean, index: Int) {
                MusicServiceManager.setPlaySong(song)
                MusicPointUtils.onMusicPlayingClick(String.format("歌曲列表弹窗 切歌_%s", song.songNameOld))
            }

            override fun onRemoveSong(song: MusicInfoBean, position: Int) {
                MusicServiceManager.removeSong(song, position)
                MusicPointUtils.onMusicPlayingClick(String.format("歌曲列表弹窗 删除_%s", song.songNameOld))
            }
        })

        mCurrentSong?.let {
            mListDialogFgm?.setCurrentPlaySong(it)
        }
        mListDialogFgm?.show(supportFragmentManager)

        MusicPointUtils.onMusicPlayingClick("歌曲列表")
    }

    /**
     * Each contract View method hands its work to ViewStateHelper with this activity.
     */
    override fun showToast(content: String) {
        ViewStateHelper.showToast(this, content)
    }

    override fun showNetworkError() {
        ViewStateHelper.showNetworkError(this)
    }

    override fun showLoading() {
        ViewStateHelper.showLoading(this)
    }

    override fun dismissLoading() {
        ViewStateHelper.dismissLoading(this)
    }

    /**
     * Each ad callback hands its work to AdCallbackHelper with this activity.
     */
    override fun onAdClicked(model: AdInfoModel?) {
        AdCallbackHelper.onAdClicked(this, model)
    }

    override fun onAdClosed(model: AdInfoModel?) {
        AdCallbackHelper.onAdClosed(this, model)
    }

    override fun onAdIdInitComplete(success: Boolean) {
        AdCallbackHelper.onAdIdInitComplete(this, success)
    }

    override fun onAdLoadFailed(adPosition: String?, errorCode: String?, errorMessage: String?) {
        AdCallbackHelper.onAdLoadFailed(this, adPosition, errorCode, errorMessage)
    }

    override fun onAdLoadSuccess(model: AdInfoModel?) {
        AdCallbackHelper.onAdLoadSuccess(this, model)
    }

    override fun onAdTick(tickTime: Long) {
        AdCallbackHelper.onAdTick(this, tickTime)
    }

    override fun onAdVideoComplete(model: AdInfoModel?) {
        AdCallbackHelper.onAdVideoComplete(this, model)
    }

    override fun onPlayError(msg: String?) {
        ToastUtils.show(msg)
    }

    override fun onPlayModelChange(model: IServicePlayer.RepeatMode) {
        updatePlayModelInfo(model)
    }

    override fun onPlayStatusChange(play: Boolean) {
        updatePlayStatusInfo(play)
    }

    /**
     * Views are updated inside runOnUiThread, since they may only be changed on the main thread;
     * the lyric view is moved to the timelength value the ticker sends.
     */
    override fun onProgressChange(time: String, timelength: Long, progress: Int) {
        runOnUiThread {
            //更新歌曲进度播放时间
            bottom_view!!.setMusicPlayingTime(time)
            //更新进度条
            bottom_view!!.setSeekBarProgress(progress)

            rg_lyr!!.updateProgress(timelength)
        }
    }

    /**
     * The previous song's lyric load is cancelled first, so its result cannot replace the new
     * lyrics. The download button is enabled again for the new song.
     */
    override fun onSongChange(song: MusicInfoBean) {
        mCurrentSong = song
        bottom_view!!.setCurrentSong(mCurrentSong)
        mLyricDisposable?.dispose()
        updateSongInfo(song)

        bottom_view!!.setDownLoadEnable(true)
    }

    /**
     * List changes need no view update here.
     */
    override fun onPlayListChange(list: LinkedHashMap<String, MusicInfoBean>) {

    }

    override fun onStart() {
        super.onStart()
        MusicPointUtils.onMusicPlayingPageStart("歌曲播放", "song_playing")
    }

    /**
     * Observer registration is repeated on every resume, and each connection triggers
     * getCurrentSong, so the page catches up with anything that changed while it was hidden.
     */
    override fun onResume() {
        super.onResume()
        //注册监听并获取当前播放对象
        MusicServiceManager.getServiceConnection(object : PlaybackServiceConnectionCallback {

            override fun onServiceConnected(player: IServicePlayer?) {
                getCurrentSong()
            }
        }).registerPlayObserver(this)

        NavigationBarUtils.setNavigationStateListener(this, object : NavigationBarUtils.OnNavigationStateListener {
            override fun onNavigationState(isShow: Boolean) {
                if (isShow) {
                    // The navigation bar is made transparent whenever it is reported as shown.
                    window.navigationBarColor = ContextCompat.getColor(this@MusicPlayActivity, R.color.transparent);
                }
            }
        })
    }

    /**
     * Pairs with onResume: stops the ticker and removes both observers so no callbacks reach a
     * hidden page.
     */
    override fun onPause() {
        super.onPause()
        MusicProgressManager.onPause()

        MusicServiceManager.unRegisterPlayObserver(this)
        MusicProgressManager.removeProgressObserver(this)
        MusicPointUtils.onMusicPlayingPageEnd("歌曲播放", "song_playing")
    }

    /**
     * Cancelling the lyric load stops its callback from touching views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mListDialogFgm?.let {
            mListDialogFgm = null
        }

        mLyricDisposable?.dispose()
    }

    /**
     * local marks a song already on the device; either way the download button is then disabled.
     */
    override fun onDownloadSuccess(data: MusicInfoBean, local: Boolean) {
        runOnUiThread {
            if (local) {
                ToastUtils.show("已下载")
            } else {
                ToastUtils.show("下载成功")
            }

            bottom_view!!.setDownLoadEnable(false)
        }
    }

    override fun onDownloadStart() {
        runOnUiThread {
            ToastUtils.show("已加入下载列表中")
        }
    }

    /**
     * Song info responses are not used by this page.
     */
    override fun onSongInfoResp(success: Boolean, data: MusicInfoEntity?, msg: String) {

    }

    /**
     * Download errors show the service's message on the main thread.
     */
    override fun onDownloadError(code: Int, msg: String) {
        runOnUiThread {
            ToastUtils.show(msg)
        }
    }
}
