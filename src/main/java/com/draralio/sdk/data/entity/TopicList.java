/*
 * Topics parsed from a topicList field, each topic with an id, a title and its list of videos.
 */
package com.draralio.sdk.data.entity;

import java.io.Serializable;
import java.util.List;

public class TopicList implements Serializable {
    private List<TopicEntity> topicList;

    public List<TopicEntity> getTopicList() {
        return topicList;
    }

    public static class TopicEntity implements Serializable {
        private String topic_id;
        private String title;
        /**
         * Gson leaves absent fields null, so getTopicList and getVideo_list can return null.
         */
        private List<MediaInfo> video_list;

        public String getTopic_id() {
            return topic_id;
        }

        public String getTitle() {
            return title;
        }

        public List<MediaInfo> getVideo_list() {
            return video_list;
        }
    }
}
