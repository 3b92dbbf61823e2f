/*
 * The account behind a video: id, name and avatar, plus a follow flag filled from a field named
 * followd that can also be set in place.
 */
package com.draralio.sdk.data.entity;

import java.io.Serializable;

public class Provider implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private boolean followd;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isFollowd() {
        return followd;
    }

    public void setFollowd(boolean followd) {
        this.followd = followd;
    }
}
