/*
 * Copies song data between the MusicInfoBean used by the player and the two database entities kept
 * through SongDatabaseManager: LatestPlaySongs for play history and SongLibraryEntity for
 * downloads. The insert methods copy a bean's thirteen song fields into a new entity stamped with
 * the current time. The query methods copy the same fields back into fresh beans and leave the
 * time out. The download insert also posts a DownloadMusicEvent, and one query reduces play
 * history to at most six distinct singers.
 */
package com.quatatec.superfirevideo.utils;

import android.text.TextUtils;

import com.pelvivel.beauty.db.entity.LatestPlaySongs;
import com.pelvivel.beauty.db.entity.SongLibraryEntity;
import com.quatatec.superfirevideo.entity.MusicInfoBean;
import com.quatatec.superfirevideo.events.DownloadMusicEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.EventBusManager;
import unnamed.SongDatabaseManager;

public class MusicDataUtil {

    /**
     * 插入最近播放的
     */
    public static void inserLatestPlaySongsDb(MusicInfoBean bean) {
        // A null bean is ignored: nothing is written and no exception is thrown.
        if (null == bean) {
            return;
        }

        LatestPlaySongs latestPlaySongs = new LatestPlaySongs();
        latestPlaySongs.setCode(bean.getCode());
        latestPlaySongs.setSongName(bean.getSongName());
        latestPlaySongs.setSongNameOld(bean.getSongNameOld());
        latestPlaySongs.setSingerName(bean.getSingerName());
        latestPlaySongs.setSingerNameOld(bean.getSingerNameOld());
        latestPlaySongs.setSongSingerid(bean.getSongSingerid());
        latestPlaySongs.setSlyrics(bean.getSlyrics());
        latestPlaySongs.setPlayUrl(bean.getPlayUrl());
        latestPlaySongs.setSplaybgUrl(bean.getSplaybgUrl());
        latestPlaySongs.setScoverUrl(bean.getScoverUrl());
        latestPlaySongs.setFeature(bean.getFeature());
        latestPlaySongs.setTimelength(bean.getTimelength());
        latestPlaySongs.setFilesize(bean.getFilesize());
        // The play time is the wall-clock time in milliseconds at insertion, not a value from the
        // bean, so each replay of a song carries a newer timestamp.
        latestPlaySongs.setUpdateTime(System.currentTimeMillis());
        SongDatabaseManager.getInstance().insertLatestPlaySongs(latestPlaySongs);
    }

    /**
     * 插入下载的歌曲
     */
    public static void insertDownloadSongDb(MusicInfoBean bean) {
        // Without a bean there is nothing to record, so neither the insert nor the download event
        // happens.
        if (null == bean) {
            return;
        }

        SongLibraryEntity songLibraryEntity = new SongLibraryEntity();
        songLibraryEntity.setCode(bean.getCode());
        songLibraryEntity.setSongName(bean.getSongName());
        songLibraryEntity.setSongNameOld(bean.getSongNameOld());
        songLibraryEntity.setSingerName(bean.getSingerName());
        songLibraryEntity.setSingerNameOld(bean.getSingerNameOld());
        songLibraryEntity.setSongSingerid(bean.getSongSingerid());
        songLibraryEntity.setSlyrics(bean.getSlyrics());
        songLibraryEntity.setPlayUrl(bean.getPlayUrl());
        songLibraryEntity.setSplaybgUrl(bean.getSplaybgUrl());
        songLibraryEntity.setScoverUrl(bean.getScoverUrl());
        songLibraryEntity.setFeature(bean.getFeature());
        songLibraryEntity.setTimelength(bean.getTimelength());
        songLibraryEntity.setFilesize(bean.getFilesize());
        songLibraryEntity.setUpdateTime(System.currentTimeMillis());
        SongDatabaseManager.getInstance().insertSongLibrary(songLibraryEntity);

        // Posted only after insertSongLibrary has been called, so listeners are told about a
        // download once its row has been handed to the database.
        EventBusManager.getInstance().post(new DownloadMusicEvent());/*下载完成歌曲通知*/
    }

    /**
     * 查询歌曲，是否是下载过的
     */
    public static boolean isDownloadSongs(MusicInfoBean bean) {
        // A missing bean or an empty code returns false without querying the database, because the
        // code is the only lookup key used.
        if (null == bean || TextUtils.isEmpty(bean.getCode())) {
            return false;
        }
        return SongDatabaseManager.getInstance().isSongDownloaded(bean.getCode());
    }
    
    /**
     * 查询下载过的歌曲
     */
    public static List<MusicInfoBean> queryDownloadMusicInfoBean() {
        // Created up front so the caller always gets a list, which is empty when there are no
        // downloaded songs.
        List<MusicInfoBean> musicInfoBeans = new ArrayList<>();
        List<SongLibraryEntity> queryDownloadSongs = SongDatabaseManager.getInstance().queryDownloadSongs();
        if (CollectionUtils.isEmpty(queryDownloadSongs)) {
            return musicInfoBeans;
        }

        // Rows are copied in the order the query returns them; the stored update time is not
        // carried into the bean.
        for (int i = 0; i < queryDownloadSongs.size(); i++) {
            MusicInfoBean songInfoBean = new MusicInfoBean();
            songInfoBean.setCode(queryDownloadSongs.get(i).getCode());
            songInfoBean.setSongName(queryDownloadSongs.get(i).getSongName());
            songInfoBean.setSongNameOld(queryDownloadSongs.get(i).getSongNameOld());
            songInfoBean.setSingerName(queryDownloadSongs.get(i).getSingerName());
            songInfoBean.setSingerNameOld(queryDownloadSongs.get(i).getSingerNameOld());
            songInfoBean.setSongSingerid(queryDownloadSongs.get(i).getSongSingerid());
            songInfoBean.setSlyrics(queryDownloadSongs.get(i).getSlyrics());
            songInfoBean.setPlayUrl(queryDownloadSongs.get(i).getPlayUrl());
            songInfoBean.setSplaybgUrl(queryDownloadSongs.get(i).getSplaybgUrl());
            songInfoBean.setScoverUrl(queryDownloadSongs.get(i).getScoverUrl());
            songInfoBean.setFeature(queryDownloadSongs.get(i).getFeature());
            songInfoBean.setTimelength(queryDownloadSongs.get(i).getTimelength());
            songInfoBean.setFilesize(queryDownloadSongs.get(i).getFilesize());
            musicInfoBeans.add(songInfoBean);
        }
        return musicInfoBeans;
    }

    /**
     * 查询最近播放的歌曲
     */
    public static List<MusicInfoBean> queryRecentMusicInfoBean() {
        // Returns an empty list, never null, when there is no play history.
        List<MusicInfoBean> musicInfoBeans = new ArrayList<>();
        List<LatestPlaySongs> playSongs = SongDatabaseManager.getInstance().queryLatestPlaySongs();
        if (CollectionUtils.isEmpty(playSongs))  {
            return musicInfoBeans;
        }

        // Each history row becomes a new bean with the same thirteen fields; the play time stays
        // in the database.
        for (int i = 0; i < playSongs.size(); i++) {
            MusicInfoBean songInfoBean = new MusicInfoBean();
            songInfoBean.setCode(playSongs.get(i).getCode());
            songInfoBean.setSongName(playSongs.get(i).getSongName());
            songInfoBean.setSongNameOld(playSongs.get(i).getSongNameOld());
            songInfoBean.setSingerName(playSongs.get(i).getSingerName());
            songInfoBean.setSingerNameOld(playSongs.get(i).getSingerNameOld());
            songInfoBean.setSongSingerid(playSongs.get(i).getSongSingerid());
            songInfoBean.setSlyrics(playSongs.get(i).getSlyrics());
            songInfoBean.setPlayUrl(playSongs.get(i).getPlayUrl());
            songInfoBean.setSplaybgUrl(playSongs.get(i).getSplaybgUrl());
            songInfoBean.setScoverUrl(playSongs.get(i).getScoverUrl());
            songInfoBean.setFeature(playSongs.get(i).getFeature());
            songInfoBean.setTimelength(playSongs.get(i).getTimelength());
            songInfoBean.setFilesize(playSongs.get(i).getFilesize());
            musicInfoBeans.add(songInfoBean);
        }
        return musicInfoBeans;
    }


    /**
     * 查询最近播放的歌手(最多6个歌手)
     */
    public static List<MusicInfoBean> queryRecentSingerMusicInfoBean() {
        List<MusicInfoBean> musicInfoBeans = new ArrayList<>();
        List<LatestPlaySongs> playSongs = SongDatabaseManager.getInstance().queryLatestPlaySongs();
        if (CollectionUtils.isEmpty(playSongs))  {
            return musicInfoBeans;
        }

        // Serves only to remember which SingerNameOld values are already taken; its insertion
        // order matches the order in which beans are added to the returned list.
        Map<String, MusicInfoBean> musicInfoMap = new LinkedHashMap<>();
        for (int i = 0; i < playSongs.size(); i++) {
            // Null rows are skipped, and a singer seen before keeps the first row found for it.
            // For example, rows by singers A, B, A, C give three beans: the first A row, then B,
            // then C. A null SingerNameOld counts as one singer, because LinkedHashMap accepts a
            // null key.
            if (null != playSongs.get(i) && !musicInfoMap.containsKey(playSongs.get(i).getSingerNameOld())) {
                // This check runs only when a new singer appears. With six singers already
                // collected, the seventh distinct one ends the loop and the six are returned,
                // while later rows for known singers never reach this check.
                if (musicInfoMap.size() >= 6) {// 最多6个歌手
                    return  musicInfoBeans;
                }
                MusicInfoBean songInfoBean = new MusicInfoBean();
                songInfoBean.setCode(playSongs.get(i).getCode());
                songInfoBean.setSongName(playSongs.get(i).getSongName());
                songInfoBean.setSongNameOld(playSongs.get(i).getSongNameOld());
                songInfoBean.setSingerName(playSongs.get(i).getSingerName());
                songInfoBean.setSingerNameOld(playSongs.get(i).getSingerNameOld());
                songInfoBean.setSongSingerid(playSongs.get(i).getSongSingerid());
                songInfoBean.setSlyrics(playSongs.get(i).getSlyrics());
                songInfoBean.setPlayUrl(playSongs.get(i).getPlayUrl());
                songInfoBean.setSplaybgUrl(playSongs.get(i).getSplaybgUrl());
                songInfoBean.setScoverUrl(playSongs.get(i).getScoverUrl());
                songInfoBean.setFeature(playSongs.get(i).getFeature());
                songInfoBean.setTimelength(playSongs.get(i).getTimelength());
                songInfoBean.setFilesize(playSongs.get(i).getFilesize());
                // Keyed by the name copied from the row, so the containsKey test above matches
                // later rows by the same singer.
                musicInfoMap.put(songInfoBean.getSingerNameOld(), songInfoBean);

                musicInfoBeans.add(songInfoBean);
            }
        }
        // Reached when the history holds six or fewer distinct singers.
        return musicInfoBeans;
    }
}
