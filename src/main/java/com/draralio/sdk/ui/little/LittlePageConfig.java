/*
 * Carries the settings of one feed page from a caller to the feed fragment. Callers chain the
 * setters on a new instance. The object travels as a Serializable intent extra and fragment
 * argument, so its fields and extra must serialize. By default it describes a plain LITTLE_VIDEO
 * feed with ads on and album view state 2.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.data.entity.MediaInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What a feed page shows; passed under the argument "page_config". */
public class LittlePageConfig implements Serializable {
    public String nowVideoId;
    public boolean showTopContainer;
    public int albumViewState = 2;
    public YLLittleType littleType = YLLittleType.LITTLE_VIDEO;
    public boolean adEnable = true;
    /**
     * TopicDialog stores the whole TopicList here; the Serializable parameter type keeps the
     * config serializable.
     */
    public Serializable extra;
    public List<MediaInfo> mediaList;
    public String keyword;
    public int videoType;
    /**
     * SearchFeed starts loading at nowPage + 1.
     */
    public int nowPage;
    public int nowPosition;
    // the creator, album or video whose list a CP, ALBUM or RELATE page shows
    public String ownerId;

    /**
     * Gives the same result as the no-argument constructor: every field at its default.
     */
    public static LittlePageConfig DefaultConfig() {
        return new LittlePageConfig();
    }

    public LittlePageConfig setAdEnable(boolean adEnable) {
        this.adEnable = adEnable;
        return this;
    }

    public LittlePageConfig setLittleType(YLLittleType littleType) {
        this.littleType = littleType;
        return this;
    }

    public LittlePageConfig setExtra(Serializable extra) {
        this.extra = extra;
        return this;
    }

    public LittlePageConfig setNowVideoId(String nowVideoId) {
        this.nowVideoId = nowVideoId;
        return this;
    }

    public LittlePageConfig setMediaList(List<MediaInfo> mediaList) {
        // Copies into an ArrayList, so later changes to the caller's list don't reach the config
        // and the stored list is of a Serializable class. Null stays null.
        this.mediaList = mediaList == null ? null : new ArrayList<>(mediaList);
        return this;
    }

    public LittlePageConfig setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public LittlePageConfig setVideoType(int videoType) {
        this.videoType = videoType;
        return this;
    }

    public LittlePageConfig setNowPage(int nowPage) {
        this.nowPage = nowPage;
        return this;
    }

    public LittlePageConfig setNowPosition(int nowPosition) {
        this.nowPosition = nowPosition;
        return this;
    }

    public LittlePageConfig setOwnerId(String ownerId) {
        this.ownerId = ownerId;
        return this;
    }
}
