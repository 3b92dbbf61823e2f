/*
 * Plain data holder for the home music payload, split into section titles and three lists. No
 * field has a default, so any title or list the payload leaves out stays null; the home adapter
 * reads these lists through HomeMusicMultiItem with null-safe calls.
 */
package com.quatatec.superfirevideo.entity;

import java.util.List;

/**
 * Payload of /category/index: section titles and the square-dance, hot-singer and recommend lists.
 */
public class HomeMusicBean {

    public TitlesDTO titles;
    public List<GcwListDTO> gcwList;
    public List<HotSingerListDTO> hotSingerList;
    public List<RecommendListDTO> recommendList;

    public static class TitlesDTO {
        public String gcw;
        public String myRecord;
        public String hotSinger;
        public String recommend;
    }

    public static class GcwListDTO {
        public String categoryName;
        public String code;

        public String getCategoryName() { return categoryName; }
    }

    public static class HotSingerListDTO {
        public String singerName;
        public String singerId;
    }

    /**
     * Backs both the three-entry recommended row and the full playlist row in HomeMusicAdapter.
     */
    public static class RecommendListDTO {
        public String categoryName;
        public String code;
        public String categoryId;
        public String type;

        public String getCategoryName() { return categoryName; }

        public String getCategoryId() { return categoryId; }

        public String getType() { return type; }
    }
}
