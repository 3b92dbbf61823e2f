/*
 * Relative endpoint paths of the content and comment services. Urls appends getPath to the server
 * base, so VIDEO_DETAIL becomes base + "ylsdk/" + "video/detail".
 */
package com.draralio.sdk.data.net;

public enum Path {
    VIDEO_UGC_FEED("video/ugc/feed"),
    VIDEO_SEARCH("video/search"),
    VIDEO_DETAIL("video/detail"),
    VIDEO_CP("video/cp"),
    VIDEO_ALBUM("video/album"),
    VIDEO_RELATE("video/relate"),
    VIDEO_TOPIC("video/topic"),
    CHECK_UGC_LIKE("video/ugc/like/check"),
    LIKE_UGC_VIDEO("video/ugc/like"),
    COMMU_USER_CHECK_FOLLOW("commu/user/follow/check"),
    COMMU_USER_FOLLOW("commu/user/follow"),
    COMMENT_COMMENT_LIST("comment/list"),
    COMMENT_ADD("comment/add");

    private final String path;

    Path(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
