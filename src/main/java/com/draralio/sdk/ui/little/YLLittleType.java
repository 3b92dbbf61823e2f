/*
 * The kinds of feed page a LittlePageConfig selects; LITTLE_VIDEO is the default.
 */
package com.draralio.sdk.ui.little;

public enum YLLittleType {
    LITTLE_VIDEO, KS, TOPIC, CP, ALBUM, SEARCH, RELATE
}
