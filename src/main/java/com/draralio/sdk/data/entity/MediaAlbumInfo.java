/*
 * An album that a video belongs to, with its id, display text and icon address, filled by Gson
 * from fields of the same names.
 */
package com.draralio.sdk.data.entity;

import java.io.Serializable;

public class MediaAlbumInfo implements Serializable {
    private String album_id;
    private String display;
    private String icon;

    public String getAlbum_id() {
        return album_id;
    }

    public String getDisplay() {
        return display;
    }

    public String getIcon() {
        return icon;
    }
}
