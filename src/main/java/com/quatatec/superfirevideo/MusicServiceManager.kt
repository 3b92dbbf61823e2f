/*
 * A process-wide singleton that binds to PlaybackService, keeps the IServicePlayer the binding
 * yields, and passes playback commands on to it. It registers itself as the player's change
 * listener and as the download listener, then relays every callback to its own observers. Until
 * getServiceConnection has run and onServiceConnected has stored mPlayer, each command does
 * nothing and each getter returns a default (false, 0, null or shuffle). Previous/next wrap around
 * using MusicInfoListManager's list, which onSongChange also refreshes with the current song.
 */
package com.quatatec.superfirevideo

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.pelvivel.base.app.BaseMainApp
import com.quatatec.superfirevideo.config.MusicInfoListManager
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.listeners.IMusicPlayChangeListener
import com.quatatec.superfirevideo.listeners.PlaybackServiceConnectionCallback
import com.quatatec.superfirevideo.player.IServicePlayer
import com.quatatec.superfirevideo.player.PlaybackService

import unnamed.MusicDownloader

object MusicServiceManager : IMusicPlayChangeListener {

    /**
     * The contains checks keep each observer in the list once, and callbacks reach observers in
     * the order they registered.
     */
    private var mMusicObservers: MutableList<IMusicPlayChangeListener> = mutableListOf()

    /**
     * Each getServiceConnection call replaces this connection and binds again.
     */
    var mServiceConnection: ServiceConnection? = null
    private var mPlayer: IServicePlayer? = null

    fun getServiceConnection(mConnectionCallback: PlaybackServiceConnectionCallback): MusicServiceManager {
        val serviceIntent: Intent = Intent(BaseMainApp.getContext(), PlaybackService::class.java)
        mServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // The cast is not nullable, so a null binder, or one whose
                // queryLocalInterface("player") returns null, throws here and leaves mPlayer
                // unset.
                mPlayer = service?.queryLocalInterface("player") as IServicePlayer
                mPlayer?.apply {
                    // The listener is set before the caller's callback runs, so events raised
                    // while that callback runs still reach the observers.
                    setIMusicPlayChangeListener(this@MusicServiceManager)
                    mConnectionCallback.onServiceConnected(this)
                }
            }

            // Nothing happens on disconnect; mPlayer keeps its old reference.
            override fun onServiceDisconnected(name: ComponentName) {
            }

        }
        // BIND_AUTO_CREATE starts PlaybackService if it is not already running.
        mServiceConnection?.let { BaseMainApp.getContext().bindService(serviceIntent, it, Context.BIND_AUTO_CREATE) }
        // Returning this allows chaining, for example
        // getServiceConnection(cb).registerPlayObserver(listener).
        return this
    }
    fun registerPlayObserver(listener: IMusicPlayChangeListener) : MusicServiceManager {
        if (!mMusicObservers.contains(listener)) {
            mMusicObservers.add(listener)
        }
        return this
    }
    fun unRegisterPlayObserver(listener: IMusicPlayChangeListener) {
        if (mMusicObservers.contains(listener)) {
            mMusicObservers.remove(listener)
        }
        // reset
        MusicDownloader.getInstance().clearListener()
    }

    fun setPlayStatus(isPause: Boolean) {
        if (isPause) {
            mPlayer?.pause()
        } else {
            mPlayer?.resume()
        }
    }
    val isPlayingStatus: Boolean @JvmName("isPlayingStatus") get() = getIsPlayingStatus()
    val currentPosition: Long @JvmName("currentPosition") get() = getCurrentPosition()
    val currentPlaySong: MusicInfoBean? @JvmName("currentPlaySong") get() = getCurrentPlaySong()
    fun getIsPlayingStatus(): Boolean {
        return mPlayer?.isPlaying ?: false
    }
    fun setPlaySongIndex(data : List<MusicInfoBean>, index : Int) {
        mPlayer?.startPlayList(data,index)
    }
    fun startPlayList(songList: MutableList<MusicInfoBean>, position: Int) {
        mPlayer?.startPlayList(songList, position)
    }
    fun setPlayProgress(millSecond: Int) {
        mPlayer?.seek(millSecond)
    }
    fun getContentPosition() : Long {
        return mPlayer?.contentPosition ?: 0
    }
    fun getCurrentPosition() : Long {
        return mPlayer?.currentPosition ?: 0
    }

    fun setPlayPre() {
        // When mPlayer is null, the comparison with true fails and the else branch runs, but there
        // its calls also do nothing.
        if (mPlayer?.hasPrevious() == true) {
            mPlayer?.prev()
        } else {
            // 到第一首了，跳到最后一首
            if (MusicInfoListManager.getInstance().getInfoList().size > 0) {
                // Wraps to the last cached song: with 3 songs, going back from the first one plays
                // index 2.
                mPlayer?.playSongInList(MusicInfoListManager.getInstance().getInfoList()[MusicInfoListManager.getInstance().getInfoList().size - 1])
            }
        }
    }
    fun setPlayNext() {
        if (mPlayer?.hasNext() == true) {
            mPlayer?.next()
        } else {
            // 到最后一首了，返回第一首
            if (MusicInfoListManager.getInstance().getInfoList().size > 0) {
                // With the last song reached, index 0 plays next; the let skips a null entry.
                MusicInfoListManager.getInstance().getInfoList()[0]?.let { mPlayer?.playSongInList(it) }
            }
        }
    }

    fun startPlaySong() {
        mPlayer?.start()
    }
    fun pausePlaySong() {
        mPlayer?.pause()
    }
    fun setPlaySong(song : MusicInfoBean){
        mPlayer?.playSongInList(song)
    }
    fun getCurrentPlaySong() : MusicInfoBean?{
        return mPlayer?.currentPlayingSong
    }
    fun addPlaySongList(songList: MutableList<MusicInfoBean>) {
        mPlayer?.addPlaySongList(songList)
    }
    fun addPlaySongList(song: MusicInfoBean, position: Int) {
        mPlayer?.addPlaySongList(song, position)
    }

    fun removeSong(song : MusicInfoBean, position: Int) {
        // Removing the song from the cached list as well keeps the wrap-around in
        // setPlayPre/setPlayNext in step with the player.
        if (MusicInfoListManager.getInstance().getInfoList().contains(song)) MusicInfoListManager.getInstance().getInfoList().remove(song)
        mPlayer?.removePlaySong(song, position)
    }
    fun getPlayModel() : IServicePlayer.RepeatMode {
        // Shuffle is reported when no player is bound.
        return mPlayer?.currentModel ?: IServicePlayer.RepeatMode.REPEAT_MODE_SHUFFLE
    }
    fun setPlayModel(model : IServicePlayer.RepeatMode){
        mPlayer?.setRepeatMode(model)
    }
    fun stopService() {
        mPlayer?.stopService()
    }
    fun startDownload(musicInfoBean: MusicInfoBean) {
        // Passing this as the listener sends download results through
        // onDownloadStart/Success/Error below to every observer.
        MusicDownloader.getInstance().downloadWithListener(musicInfoBean, this)
    }

    override fun onSongChange(song: MusicInfoBean) {
        for (observer in mMusicObservers) {
            observer.onSongChange(song)
        }
        // 缓存一下歌曲
        MusicInfoListManager.getInstance().setmMusicInfoBean(song)
    }

    /**
     * This and the following overrides relay each player or downloader event unchanged to every
     * observer.
     */
    override fun onPlayListChange(list: LinkedHashMap<String, MusicInfoBean>) {
        for (observer in mMusicObservers) {
            observer.onPlayListChange(list)
        }
    }

    override fun onPlayModelChange(repeatMode: IServicePlayer.RepeatMode) {
        for (observer in mMusicObservers) {
            observer.onPlayModelChange(repeatMode)
        }
    }

    override fun onPlayStatusChange(isPlaying: Boolean) {
        for (observer in mMusicObservers) {
            observer.onPlayStatusChange(isPlaying)
        }
    }

    override fun onPlayError(msg: String?) {
        for (observer in mMusicObservers) {
            observer.onPlayError(msg)
        }
    }

    override fun onDownloadSuccess(data: MusicInfoBean, isLocal: Boolean) {
        for (observer in mMusicObservers) {
            observer.onDownloadSuccess(data, isLocal)
        }
    }

    override fun onDownloadError(code: Int, msg: String) {
        for (observer in mMusicObservers) {
            observer.onDownloadError(code, msg)
        }
    }

    override fun onDownloadStart() {
        for (observer in mMusicObservers) {
            observer.onDownloadStart()
        }
    }
}
