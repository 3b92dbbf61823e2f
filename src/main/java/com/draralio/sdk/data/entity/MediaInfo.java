/*
 * A video as parsed from the feed: ids, title, cover, counts, like state, provider and album, plus
 * ad engines attached in memory by name. Like count, comment count and the like flag are settable,
 * so an item can be updated in place. Equality by video id lets lists find the same video across
 * pages.
 */
package com.draralio.sdk.data.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** One video. Two items are equal when they have the same video id. */
public class MediaInfo implements Serializable {
    private String video_id;
    private String title;
    private String image;
    private int like_num;
    private int comment_num;
    /**
     * 1 means liked; isLike() tests for exactly that value.
     */
    private int isLike;
    private String goods_id;
    private String referpage;
    private Provider provider;
    private MediaAlbumInfo albumInfo;
    // ad engines attached by name; neither serialized nor parsed
    private transient Map<String, IAdEngine> engines;

    public String getVideo_id() {
        return video_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    /** The cover: the video's first-frame image. */
    public String getFImg() {
        return image;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /**
     * Any value other than 1, the default 0 included, counts as not liked.
     */
    public boolean isLike() {
        return isLike == 1;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getReferpage() {
        return referpage;
    }

    public Provider getProvider() {
        return provider;
    }

    public MediaAlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public IAdEngine getEngine(String adName) {
        // The map is created on the first setEngine call, so until then every lookup returns null.
        return engines == null ? null : engines.get(adName);
    }

    public void setEngine(String adName, IAdEngine engine) {
        // Created lazily; because the field is transient, it is null again after deserialization.
        if (engines == null) engines = new HashMap<>();
        engines.put(adName, engine);
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two nulls as equal, so two items with null video ids are equal.
        return o instanceof MediaInfo && TextUtils.equals(video_id, ((MediaInfo) o).video_id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null id hashes to 0, like every other null id.
        return video_id == null ? 0 : video_id.hashCode();
    }
}
