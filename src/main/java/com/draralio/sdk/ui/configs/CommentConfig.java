/*
 * Holds the comment display modes; SHOW_COMMENT_LIST, with value 1, is the single mode.
 */
package com.draralio.sdk.ui.configs;

public class CommentConfig {
    public enum CommentType {
        SHOW_COMMENT_LIST(1);

        private final int value;

        CommentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
