/*
 * Extends the download callbacks with playback notifications for song, repeat mode, playlist and
 * play-state changes; only onPlayError has a default body, so implementers must supply the other
 * four.
 */
package com.quatatec.superfirevideo.listeners

import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.player.IServicePlayer

import java.util.LinkedHashMap

interface IMusicPlayChangeListener : IMusicDownChangeListener {
    //歌曲切换
    fun onSongChange(song: MusicInfoBean)

    //播放model切换
    fun onPlayModelChange(repeatMode: IServicePlayer.RepeatMode)

    //播放列表改变
    fun onPlayListChange(list: LinkedHashMap<String, MusicInfoBean>)

    //播放/暂停
    fun onPlayStatusChange(isPlaying: Boolean)

    //播放失败
    fun onPlayError(msg: String?) {}
}
