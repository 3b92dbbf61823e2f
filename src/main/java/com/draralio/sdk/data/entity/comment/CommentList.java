/*
 * Gson fills total and list by field name; a missing list stays null and a missing total reads 0.
 */
package com.draralio.sdk.data.entity.comment;

import java.util.List;

/** A page of a video's comments and their total. */
public class CommentList {
    private int total;
    private List<Comment> list;

    public int getTotal() {
        return total;
    }

    public List<Comment> getList() {
        return list;
    }

    /**
     * One comment: the poster's nick and the comment text.
     */
    public static class Comment {
        private String nick;
        private String content;

        public String getNick() {
            return nick;
        }

        public String getContent() {
            return content;
        }
    }
}
