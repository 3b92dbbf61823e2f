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

    public TitlesDTO getTitles() { return titles; }

    public List<GcwListDTO> getGcwList() { return gcwList; }

    public List<HotSingerListDTO> getHotSingerList() { return hotSingerList; }

    public List<RecommendListDTO> getRecommendList() { return recommendList; }

    public static class TitlesDTO {
        public String gcw;
        public String myRecord;
        public String hotSinger;
        public String recommend;

        public String getGcw() { return gcw; }

        public String getMyRecord() { return myRecord; }

        public String getHotSinger() { return hotSinger; }

        public String getRecommend() { return recommend; }
    }

    public static class GcwListDTO {
        public String categoryName;
        public String code;

        public String getCategoryName() { return categoryName; }

        public String getCode() { return code; }
    }

    public static class HotSingerListDTO {
        public String singerName;
        public String singerId;

        public String getSingerName() { return singerName; }

        public String getSingerId() { return singerId; }
    }

    public static class RecommendListDTO {
        public String categoryName;
        public String code;
        public String categoryId;
        public String type;

        public String getCategoryName() { return categoryName; }

        public String getCode() { return code; }

        public String getCategoryId() { return categoryId; }

        public String getType() { return type; }
    }
}
