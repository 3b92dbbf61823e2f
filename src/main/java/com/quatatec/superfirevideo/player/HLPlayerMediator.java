/*
 * Passes player commands and queries from callers to the PlaybackService it was built with. Every
 * IServicePlayer method first checks that service field: if it is null, the method logs through
 * MusicLogger and returns a fixed default (false, 0, null or REPEAT_MODE_SHUFFLE) or does nothing,
 * and otherwise it delegates to the matching service method. Some methods also reject bad
 * arguments before delegating. The binder is kept only so asBinder can return it.
 */
package com.quatatec.superfirevideo.player;

import android.os.IBinder;

import com.quatatec.superfirevideo.entity.MusicInfoBean;
import com.quatatec.superfirevideo.listeners.IMusicPlayChangeListener;
import com.quatatec.superfirevideo.utils.MusicLogger;

import java.util.LinkedHashMap;
import java.util.List;

import unnamed.CollectionUtils;

/**
 * 对播放器通信建立一个中介者
 * */
public class HLPlayerMediator implements IServicePlayer {
    /**
     * Public and mutable: setting it to null later makes every call fall back to its default, not
     * throw.
     */
    public PlaybackService service;
    /**
     * Stored as given and never checked; asBinder returns it even when service is null.
     */
    public IBinder binder;


    public HLPlayerMediator(PlaybackService service,IBinder binder){
        this.service=service;
        this.binder=binder;
    }

    @Override
    public boolean isPlaying() {
        if(service==null){
            MusicLogger.d("isPlaying service null");
            return false;
        }
        return service.isPlaying();
    }

    @Override
    public void start() {
        if(service==null){
            MusicLogger.d("start service null");
            return;
        }
        service.start();
    }

    @Override
    public void pause() {
        if(service==null){
            MusicLogger.d("pause service null");
            return;
        }
        service.pause();
    }

    @Override
    public void resume() {
        if(service==null){
            MusicLogger.d("resume service null");
            return;
        }
        service.resume();
    }

    @Override
    public void stop() {
        if(service==null){
            MusicLogger.d("stop service null");
            return;
        }
        service.stop();
    }

    @Override
    public void prev() {
        if(service==null){
            MusicLogger.d("prev service null");
            return;
        }
        service.prev();
    }

    @Override
    public void next() {
        if(service==null){
            MusicLogger.d("next service null");
            return;
        }
        service.next();
    }

    @Override
    public RepeatMode getCurrentModel() {
        // With no service this reports REPEAT_MODE_SHUFFLE, so callers cannot tell a missing
        // service from a real shuffle mode.
        if(service==null){
            MusicLogger.d("setRepeatMode service null");
            return RepeatMode.REPEAT_MODE_SHUFFLE;
        }
        return service.getCurrentModel();
    }

    @Override
    public void setRepeatMode(RepeatMode mode) {
        if(service==null){
            MusicLogger.d("setRepeatMode service null");
            return;
        }
        service.setRepeatMode(mode);
    }

    @Override
    public void startPlayList(List<MusicInfoBean> songs, int index) {
        // Index must lie in 0..size-1: with 3 songs, index 3 fails because 3 < 3+1, while index 2
        // passes because 3 < 3 is false. Negative indexes and lists the empty check rejects are
        // also dropped without a call.
        if(service==null||CollectionUtils.isEmpty(songs)||index<0||songs.size()<index+1){
            MusicLogger.d("startPlayList service null");
            return;
        }
        service.startPlayList(songs,index);
    }

    @Override
    public void addPlaySongList(List<MusicInfoBean> songs) {
        if(service==null){
            MusicLogger.d("addPlaySongList service null");
            return;
        }
        service.addPlaySongList(songs);
    }

    @Override
    public void playSongInList(MusicInfoBean songInfo) {
        // A null song is dropped here, so the service never receives one through this path.
        if(service==null||songInfo==null){
            MusicLogger.d("playSongInList service null");
            return;
        }
        service.playSongInList(songInfo);
    }

    @Override
    public void addPlaySongList(MusicInfoBean song,int index) {
        if(service==null){
            MusicLogger.d("addPlaySongList service null");
            return;
        }
        service.addPlaySongList(song,index);
    }

    /**
     * Unlike the single-song add, neither song nor index is checked; both go to the service as
     * given.
     */
    @Override
    public void removePlaySong(MusicInfoBean song,int index) {
        if(service==null){
            MusicLogger.d("removePlaySong service null");
            return;
        }
        // The interface name removePlaySong maps to the service's removePlaySongList.
        service.removePlaySongList(song,index);

    }

    @Override
    public boolean hasNext() {
        if(service==null){
            MusicLogger.d("hasNext service null");
            return false;
        }
        return service.hasNext();
    }

    @Override
    public boolean hasPrevious() {
        if(service==null){
            MusicLogger.d("hasPrevious service null");
            return false;
        }
        return service.hasPrevious();
    }

    @Override
    public LinkedHashMap<String,MusicInfoBean> getSongList() {
        // Returns null rather than an empty map, so callers must null-check before iterating.
        if(service==null){
            MusicLogger.d("getSongList service null");
            return null;
        }
        return service.getmSongList();
    }

    @Override
    public MusicInfoBean getCurrentPlayingSong() {
        // Null here means there is no service, not only that no song is loaded.
        if(service==null){
            MusicLogger.d("getCurrentPlayingKey service null");
            return null;
        }
        return service.getmCurrentSong();
    }

    @Override
    public long getCurrentPosition() {
        if(service==null){
            MusicLogger.d("getCurrentPosition service null");
            return 0;
        }
        return service.getCurrentPosition();
    }

    @Override
    public long getContentPosition() {
        if(service==null){
            MusicLogger.d("getContentPosition service null");
            return 0;
        }
        return service.getContentPosition();
    }

    @Override
    public void seek(int progress) {
        // Negative progress is ignored, so seek(-1) does nothing; zero and above are forwarded.
        if(service==null||progress<0){
            MusicLogger.d("seek service null");
            return;
        }
        service.seek(progress);
    }

    @Override
    public void stopService() {
        if(service==null){
            MusicLogger.d("stopService service null");
            return;
        }
        service.stopService();
    }

    @Override
    public void setIMusicPlayChangeListener(IMusicPlayChangeListener musicPlayChangeListener) {
        if(service==null){
            MusicLogger.d("setIMusicPlayChangeListener service null");
            return;
        }
        service.setIMusicPlayChangeListener(musicPlayChangeListener);
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    /**
     * Returns the same value as getCurrentPosition, including 0 when there is no service.
     */
    public long getPosition(){
        if(service==null){
            MusicLogger.d("getPosition service null");
            return 0;
        }
        return service.getCurrentPosition();
    }
}
