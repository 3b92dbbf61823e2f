/*
 * Wraps a list of videos; the list is stored as given, and getData returns that same list.
 */
package com.draralio.sdk.data.entity;

import java.io.Serializable;
import java.util.List;

public class MediaList implements Serializable {
    private List<MediaInfo> data;

    public MediaList(List<MediaInfo> data) {
        this.data = data;
    }

    public List<MediaInfo> getData() {
        return data;
    }
}
