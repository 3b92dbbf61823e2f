/*
 * Reports user clicks on the golden-oldies music page, including its floating playback controller,
 * to two analytics sinks. Each method sends the same click twice. It goes once through
 * BuriedPointClick.click with an event code, element label and page id. It goes again as a
 * StatisticEvent carrying the same values plus a page name and the CLICKABLE type, which is handed
 * to StatisticManager.onEvent. The methods are static and keep no state, so they can be called in
 * any order.
 */
package com.quatatec.superfirevideo.niushu;

import com.pelvivel.niuburied.BuriedPointClick;
import com.quatatec.superfirevideo.entity.MusicInfoBean;

import unnamed.StatisticEvent;
import unnamed.StatisticEventType;
import unnamed.StatisticManager;

public class HomeMusicFragmentStatistic {

    //item点击
    public static void recommendItemClick(String name) {
        // The label is a fixed prefix joined to name with an underscore. A name of Jazz gives the
        // recommended-playlist prefix followed by _Jazz, and a null name becomes the text null.
        BuriedPointClick.click("click", "推荐歌单_" + name, "golden_oldies");

        // The page id and element content must stay in step with the BuriedPointClick call above,
        // so that both sinks record the click under the same labels.
        StatisticEvent event = new StatisticEvent().setEventCode("click").setPageName("老歌金曲").setElementContent(
                "推荐歌单_" + name).setPageId("golden_oldies").setEventType(
                StatisticEventType.CLICKABLE.getValue());
        // A new event is built on every call, so nothing carries over between clicks.
        StatisticManager.onEvent(event);
    }

    //item点击
    public static void hotSingerItemClick(String name) {
        // Follows the same pattern as recommendItemClick but uses the hot-singer prefix. Singer
        // clicks are told apart from playlist clicks only by the label text.
        BuriedPointClick.click("click", "热门歌手_" + name, "golden_oldies");


        StatisticEvent event = new StatisticEvent().setEventCode("click").setPageName("老歌金曲").setElementContent(
                "热门歌手_" + name).setPageId("golden_oldies").setEventType(
                StatisticEventType.CLICKABLE.getValue());
        StatisticManager.onEvent(event);
    }

    //更多
    public static void hotSingerMoreClick() {
        // Uses a fixed label with no name part, for taps on the hot-singer more entry.
        BuriedPointClick.click("click", "热门歌手_更多", "golden_oldies");


        StatisticEvent event = new StatisticEvent().setEventCode("click").setPageName("老歌金曲").setElementContent(
                "热门歌手_更多").setPageId("golden_oldies").setEventType(
                StatisticEventType.CLICKABLE.getValue());
        StatisticManager.onEvent(event);
    }

    //item点击
    public static void gcwItemClick(String name) {
        // Uses the square-dance hits prefix, with the item name supplied by the caller.
        BuriedPointClick.click("click", "广场舞金曲_" + name, "golden_oldies");


        StatisticEvent event = new StatisticEvent().setEventCode("click").setPageName("老歌金曲").setElementContent(
                "广场舞金曲_" + name).setPageId("golden_oldies").setEventType(
                StatisticEventType.CLICKABLE.getValue());
        StatisticManager.onEvent(event);
    }

    //最近播放
    public static void latestPlayClick() {
        // Fixed label for the recent-plays entry.
        BuriedPointClick.click("click", "最近播放", "golden_oldies");

        StatisticEvent event = new StatisticEvent().setEventCode("click").setPageName("老歌金曲").setElementContent(
                "最近播放").setPageId("golden_oldies").setEventType(
                StatisticEventType.CLICKABLE.getValue());
        StatisticManager.onEvent(event);
    }

    //我的下载
    public static void myDownloadClick() {
        // Fixed label for the my-downloads entry.
        BuriedPointClick.click("click", "我的下载", "golden_oldies");
        StatisticEvent event = new StatisticEvent().setEventCode("click").setPageName("老歌金曲").setElementContent(
                "我的下载").setPageId("golden_oldies").setEventType(
                StatisticEventType.CLICKABLE.getValue());
        StatisticManager.onEvent(event);
    }

    //搜索
    public static void searchClick() {
        // Fixed label for the search box.
        BuriedPointClick.click("click", "搜索框", "golden_oldies");
        StatisticEvent event = new StatisticEvent().setEventCode("click").setPageName("老歌金曲").setElementContent(
                "搜索框").setPageId("golden_oldies").setEventType(
                StatisticEventType.CLICKABLE.getValue());
        StatisticManager.onEvent(event);
    }



    ////==================== 播放控制器 ============================

    //item点击
    public static void floatCardClick(MusicInfoBean bean){
        // Controller events share the page name and id with the list clicks above. They are told
        // apart only by their controller-prefixed label.
        BuriedPointClick.click("click","控制器—音乐转盘","golden_oldies");

        StatisticEvent event = new StatisticEvent().setEventCode("click").setPageName("老歌金曲").setElementContent(
                "控制器—音乐转盘").setPageId("golden_oldies").setEventType(
                StatisticEventType.CLICKABLE.getValue());
        StatisticManager.onEvent(event);
    }
    //item暂停
    public static void floatCardPauseClick(MusicInfoBean bean){
        // Records the pause button on the controller.
        BuriedPointClick.click("click","控制器—暂停","golden_oldies");

        StatisticEvent event = new StatisticEvent().setEventCode("click").setPageName("老歌金曲").setElementContent(
                "控制器—暂停").setPageId("golden_oldies").setEventType(
                StatisticEventType.CLICKABLE.getValue());
        StatisticManager.onEvent(event);
    }
    //item播放
    public static void floatCardPlayClick(MusicInfoBean bean){
        // Records the play button. Pause and play are logged under separate labels rather than as
        // one toggle.
        BuriedPointClick.click("click","控制器—播放","golden_oldies");

        StatisticEvent event = new StatisticEvent().setEventCode("click").setPageName("老歌金曲").setElementContent(
                "控制器—播放").setPageId("golden_oldies").setEventType(
                StatisticEventType.CLICKABLE.getValue());
        StatisticManager.onEvent(event);
    }
    //item关闭
    public static void floatCardCloseClick(MusicInfoBean bean){
        // Records the controller's close button.
        BuriedPointClick.click("click","控制器—关闭","golden_oldies");

        StatisticEvent event = new StatisticEvent().setEventCode("click").setPageName("老歌金曲").setElementContent(
                "控制器—关闭").setPageId("golden_oldies").setEventType(
                StatisticEventType.CLICKABLE.getValue());
        StatisticManager.onEvent(event);
    }
}
