/*
 * Shows the current song in a bar with its title, singer, round cover, a play/pause button, a next
 * button and a seek bar, and opens the play page when the bar is tapped. All playback state comes
 * from the MusicServiceManager and MusicProgressManager objects rather than from fields of this
 * view. The host must call onResume, onPause and onDestroy. onResume connects to the service and
 * registers this view as a play observer. The connect callback then fills the view and adds it as
 * a progress observer, and onDestroy removes both registrations.
 */
package com.quatatec.superfirevideo.ui.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bytedance.applog.tracker.Tracker
import com.quatatec.superfirevideo.MusicServiceManager
import com.quatatec.superfirevideo.config.MusicInfoListManager
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.listeners.IMusicPlayChangeListener
import com.quatatec.superfirevideo.listeners.PlaybackServiceConnectionCallback
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.niushu.SuperMusicEvent
import com.quatatec.superfirevideo.player.IServicePlayer
import com.quatatec.superfirevideo.widget.MusicProgressManager
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.PlayPageNavigator

class BottomSongView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IMusicPlayChangeListener,
    MusicProgressManager.OnMusicPlayProgressObserver {

    /**
     * Set by onPause and cleared by onResume; while true, updatePlayIcon does not restart progress
     * ticking even when a play or song event arrives.
     */
    private var isOnPause : Boolean = false

    init {
        // Attaching to this view is what lets the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.music_view_bottom_song, this, true)
        initListener()
    }

    companion object{
        const val TAG = "BottomSongView"
    }

    private fun connectionMusicService() {
        // With no song info in MusicInfoListManager the bar is hidden and no service connection or
        // observer is set up.
        if (MusicInfoListManager.getInstance().getmMusicInfoBean() == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        context?.let {
            // Runs on each onResume, so the view is registered as a play observer again each time;
            // onDestroy is the only place that unregisters it.
            MusicServiceManager.getServiceConnection(object : PlaybackServiceConnectionCallback {
                override fun onServiceConnected(player: IServicePlayer?) {
                    val curMusicInfo = MusicServiceManager.currentPlaySong
                    updateView(curMusicInfo)
                    updatePlayIcon(MusicServiceManager.isPlayingStatus)
                    initProgress()
                    mBottomSongViewListener?.onConnectSuccess(curMusicInfo)
                }
            }).registerPlayObserver(this)
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_play)?.setOnClickListener {
            Tracker.onClick(it)
            // The choice follows the service's playing status at tap time, not the icon currently
            // shown.
            if (MusicServiceManager.isPlayingStatus) {
                MusicServiceManager.pausePlaySong()
                SuperMusicEvent.click(
                    "bottom_music",
                    "底部音乐固定栏",
                    "暂停"
                )
            } else {
                MusicServiceManager.startPlaySong()
                SuperMusicEvent.click(
                    "bottom_music",
                    "底部音乐固定栏",
                    "播放"
                )
            }
        }
        findViewById<ImageView>(R.id.iv_next)?.setOnClickListener {
            Tracker.onClick(it)
            MusicServiceManager.setPlayNext()
            SuperMusicEvent.click(
                "bottom_music",
                "底部音乐固定栏",
                "切下一首"
            )
        }

        findViewById<LinearLayout>(R.id.ll_root)?.setOnClickListener {
            Tracker.onClick(it)
            // Passes -1 as it stands; the page itself is not chosen here.
            PlayPageNavigator.instance.open(-1)
            SuperMusicEvent.click(
                "bottom_music",
                "底部音乐固定栏",
                String.format("歌曲播放_%s", MusicServiceManager.currentPlaySong?.songNameOld)
            )
        }

        findViewById<AppCompatSeekBar>(R.id.music_play_seek)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Logger.d(TAG,"onProgressChanged progress = $progress; fromUser = $fromUser")
                // Progress set from code (onProgressChange, initProgress) also lands here with
                // fromUser false; only drags by the user seek the player.
                if (fromUser) {
                    val curMusicInfo = MusicServiceManager.currentPlaySong
                    if (curMusicInfo == null) {
                        // With no current song there is nothing to seek, so the thumb snaps back
                        // to the start.
                        seekBar?.progress = 0
                        return
                    }
                    // Maps the 0–100 bar value onto the song length, e.g. timelength 240000 and
                    // progress 25 gives 240000 * 25 / 100 = 60000.
                    val curLength = curMusicInfo.timelength * progress / 100
                    Logger.d(TAG,"curLength = $curLength")
                    // The progress manager is moved to the new percent before the player itself is
                    // told the new position.
                    MusicProgressManager.seekChange(progress)
                    MusicServiceManager.setPlayProgress(curLength.toInt())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Logger.d(TAG,"onStartTrackingTouch")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Tracker.onStopTrackingTouch(seekBar)
                Logger.d(TAG,"onStopTrackingTouch")
            }
        })
    }

    private fun initProgress() {
        // Without a current song no progress tracking is set up and the seek bar keeps its value.
        val curMusicInfo = MusicServiceManager.currentPlaySong ?: return
        val totalLength = curMusicInfo.timelength
        MusicProgressManager.init(
            MusicServiceManager.currentPosition.toFloat(),
            totalLength.toFloat()
        ).addProgressChangeObserver(this)
        // When playing, the progress manager drives the seek bar through onProgressChange; when
        // paused, the bar is set once by hand.
        if (MusicServiceManager.isPlayingStatus) {
            MusicProgressManager.start()
        }
        if (!MusicServiceManager.isPlayingStatus) {
            // E.g. position 30000 of a 120000 length gives 30000 / 120000 * 100 = 25.
            val percent: Float =
                MusicServiceManager.currentPosition.toFloat() / totalLength.toFloat() *100
            val seekBar = findViewById<AppCompatSeekBar>(R.id.music_play_seek)
            seekBar.progress = percent.toInt()
        }
    }

    /**
     * needStart is true only for play-status and song-change events, so only those restart
     * progress tracking, and only when the host is not paused; a false status always pauses it.
     */
    private fun updatePlayIcon(playStatus: Boolean, needStart: Boolean = false) {
        val imgResId = if (playStatus) {
            val curMusicInfo = MusicServiceManager.currentPlaySong
            if (curMusicInfo != null && needStart && !isOnPause) {
                MusicProgressManager.init(MusicServiceManager.currentPosition.toFloat(),
                    curMusicInfo.timelength.toFloat()
                ).start()
            }
            R.mipmap.icon_home_music_float_pause
        } else {
            MusicProgressManager.onPause()
            R.mipmap.icon_home_music_float_play
        }
        // Loads the pause icon while playing and the play icon otherwise, so the icon shows the
        // action a tap will take.
        context?.let { ImageLoader.with(it).load(imgResId).into(findViewById<ImageView>(R.id.iv_play)) }
    }

    private fun updateView(musicInfoBean: MusicInfoBean?) {
        // A null song leaves the previous title, singer and cover in place.
        val curAudio = musicInfoBean ?: return
        findViewById<TextView>(R.id.tv_song_name)?.text = curAudio.songNameOld
        findViewById<TextView>(R.id.tv_singer_name)?.text = curAudio.singerNameOld
        context?.let { ct ->
            findViewById<ImageView>(R.id.iv_avatar)?.let {
                // The cover is cropped to a circle; the same float icon is shown while loading and
                // when the load fails.
                ImageLoader.with(ct).load(curAudio.scoverUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.mipmap.icon_home_music_float)
                    .error(R.mipmap.icon_home_music_float).into(it)
            }
        }
    }

    /**
     * Told when the service connection completes and when the song changes; null means no one is
     * told.
     */
    var mBottomSongViewListener: BottomSongViewListener? = null

    interface BottomSongViewListener {
        fun onSongChange(musicInfo: MusicInfoBean?)
        fun onConnectSuccess(musicInfoBean: MusicInfoBean?)
    }

    /**
     * Undoes the progress and play observer registrations made through onResume.
     */
    fun onDestroy() {
        Logger.d(TAG,"onDestroy")
        MusicProgressManager.removeProgressObserver(this)
        MusicServiceManager.unRegisterPlayObserver(this)
    }

    /**
     * This callback and the two download callbacks below only forward to the interface's own
     * bodies.
     */
    override fun onDownloadError(code: Int, msg: String) {
        super<IMusicPlayChangeListener>.onDownloadError(code, msg)
    }

    override fun onDownloadStart() {
        super<IMusicPlayChangeListener>.onDownloadStart()
    }

    override fun onDownloadSuccess(data: MusicInfoBean, isLocal: Boolean) {
        super<IMusicPlayChangeListener>.onDownloadSuccess(data, isLocal)
    }

    /**
     * Stops progress ticking without changing playback itself.
     */
    fun onPause() {
        Logger.d(TAG,"onPause")
        isOnPause = true
        MusicProgressManager.onPause()
    }

    override fun onPlayError(msg: String?) {
        super<IMusicPlayChangeListener>.onPlayError(msg)
    }

    /**
     * List changes are ignored by this bar.
     */
    override fun onPlayListChange(songList: LinkedHashMap<String, MusicInfoBean>) {
    }

    override fun onPlayModelChange(model: IServicePlayer.RepeatMode) {
        Logger.d(TAG,"onPlayModelChange = $model")
    }

    override fun onPlayStatusChange(playStatus: Boolean) {
        Logger.d(TAG,"onPlayStatusChange = $playStatus")
        // Passing true lets a start of playback re-initialise and start progress tracking from the
        // service's current position.
        updatePlayIcon(playStatus, true)
    }

    override fun onProgressChange(timeStr: String, timeLong: Long, percent: Int) {
        Logger.d(TAG,"onProgressChange timeStr = $timeStr; timeLong = $timeLong; progress = $percent")
        // Setting progress here calls onProgressChanged with fromUser false, so it does not seek.
        findViewById<AppCompatSeekBar>(R.id.music_play_seek)?.progress = percent
    }

    fun onResume() {
        Logger.d(TAG,"onResume")
        isOnPause = false
        // Reconnecting refreshes the whole bar, since events may have been missed while paused.
        connectionMusicService()
    }

    override fun onSongChange(musicInfoBean: MusicInfoBean) {
        Logger.d(TAG,"onSongChange = $musicInfoBean")
        updateView(musicInfoBean)
        // The new song's progress tracking starts from the service's position if it is playing.
        updatePlayIcon(MusicServiceManager.isPlayingStatus, true)

        mBottomSongViewListener?.onSongChange(musicInfoBean)
    }
}
