/* Stand-in for the SDK's report library (report server, not available): the user events it reports. */
package com.draralio.sdk.reprotlib.body;

public enum UserEvent {
    BOARD_CLICK, TOPIC_CLICK, CLICK_CP, CLICK_LIKE, CLICK_COMMENT, CLICK_SHARE, CLICK_FOLLOW, ALBUM_CLICK
}
