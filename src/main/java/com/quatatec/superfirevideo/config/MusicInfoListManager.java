/*
 * Keeps one shared playback queue of MusicInfoBean items and a current bean behind a lazily built
 * singleton. getInfoList hands out the live list, so a caller's edits change the shared queue.
 */
package com.quatatec.superfirevideo.config;

import com.quatatec.superfirevideo.entity.MusicInfoBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils;

public class MusicInfoListManager {

    public static volatile MusicInfoListManager sInstance;
    public MusicInfoBean mMusicInfoBean;

    public List<MusicInfoBean> list = new ArrayList<MusicInfoBean>();//音乐信息
    /**
     * Double-checked locking on the volatile field builds one instance even when the first calls
     * arrive at the same time.
     */
    public static MusicInfoListManager getInstance() {
        if (sInstance == null) {
            synchronized (MusicInfoListManager.class) {
                if (sInstance == null) {
                    sInstance = new MusicInfoListManager();
                }
            }
        }
        return sInstance;
    }

    public void addList(List<MusicInfoBean> songs){
        // Input reported as empty keeps the old queue; any other input replaces the queue rather
        // than appending to it.
        if(CollectionUtils.isEmpty(songs)){
            return;
        }
        list.clear();
        list.addAll(songs);
    }

    public void clearList(){
        list.clear();
    }

    public List<MusicInfoBean> getInfoList(){
        return list;
    }


    public MusicInfoBean getmMusicInfoBean() {
        return mMusicInfoBean;
    }

    public void setmMusicInfoBean(MusicInfoBean mMusicInfoBean) {
        this.mMusicInfoBean = mMusicInfoBean;
    }

    public void updateNextPlay(MusicInfoBean bean){
        if(list == null || list.isEmpty() || bean == null) return;
        for (Iterator<MusicInfoBean> iterator = list.iterator(); iterator
                .hasNext();) {
            MusicInfoBean temp = iterator.next();
            // Matches by reference, not by equals. [A,B,C] with C gives [C,A,B], while a bean not
            // in the list is just prepended and the list grows by one.
            if (bean == temp) {
                iterator.remove();
                break;
            }
        }
        list.add(0,bean);
    }

}
