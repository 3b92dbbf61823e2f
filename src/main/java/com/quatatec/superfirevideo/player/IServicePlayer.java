/*
 * Defines the contract for a music player that is controlled across the binder: playback control,
 * repeat mode, playlist editing and queries, position and seeking, service shutdown and a change
 * listener. Because it extends IInterface, implementations must also supply asBinder.
 * HLPlayerMediator implements it by forwarding each call to a PlaybackService.
 */
package com.quatatec.superfirevideo.player;

import android.os.IInterface;

import com.quatatec.superfirevideo.entity.MusicInfoBean;
import com.quatatec.superfirevideo.listeners.IMusicPlayChangeListener;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 主要用于ＡＩＤＬ的抽象
 * 跨进程的调用
 * */

 public interface IServicePlayer extends IInterface {

    /**
     * 是否正在播放
     */
    public abstract boolean isPlaying();

    /**
     * 开始播放
     */
    public abstract void start();

    /**
     * 暂停播放
     */
    public abstract void pause();

    /**
     * 继续播放
     */
    public abstract void resume();

    /**
     * 停止播放
     */
    public abstract void stop();

    /**
     * 播放上一首
     */
    public abstract void prev();


    /**
     * 播放下一首
     */
    public abstract void next();

    /**
     * @return the repeat mode
     */
    public abstract RepeatMode getCurrentModel();

    /**
     * 当前修该播放模式
     */
    public abstract void setRepeatMode(RepeatMode model);


    /**
     * 播放列表播放
     */
    public void startPlayList(List<MusicInfoBean> songs, int playIndex);

    /**
     * 添加到播放列表
     */
    public void addPlaySongList(List<MusicInfoBean> songs);


    /**
     * 播放列表中的指定歌曲
     */
    public void playSongInList(MusicInfoBean songInfo);

    /**
     * 添加单首歌曲
     */
    public void addPlaySongList(MusicInfoBean songs,int index);

    /**
     * 移除歌曲
     */
    public void removePlaySong(MusicInfoBean songInfo,int index);


    /**
     * 判断是否有下一首歌曲
     */
    public boolean hasNext();

    /**
     * 判断是否有上一首歌曲
     */
    public boolean hasPrevious();

    /**
     * 当前播放列表
     */
    public LinkedHashMap<String,MusicInfoBean> getSongList();

    /**
     * 当前播放的歌曲
     */
    public MusicInfoBean getCurrentPlayingSong();

    /**
     * 当前播放的进度
     */
    public long getCurrentPosition();

    /**
     * 当前内容的进度
     */
    public long getContentPosition();


    /**
     * The value is a position to seek to. The mediator treats negative values as invalid and drops
     * them.
     */
    public void seek(int position);


    /**
     * 停止服务
     */
    public void stopService();


    /**
     * Sets the listener that receives playback change callbacks from the service.
     */
    public void setIMusicPlayChangeListener(IMusicPlayChangeListener musicPlayChangeListener);

    /**
     * 当前播放类型
     * */
    public enum RepeatMode {
        /**
         * Repeats the current song.
         */
        REPEAT_MODE_SINGLE_LOOP,  //单曲循环
        /**
         * Plays the list in order.
         */
        REPEAT_MODE_ORDER_LIST, //顺序列表播放
        /**
         * Plays in random order. HLPlayerMediator also returns this mode when it has no service.
         */
        REPEAT_MODE_SHUFFLE //随机播放
    }

}
