/*
 * Holds the fixed strings for music-screen analytics and sends page-start, page-end and click
 * events to EventTracker. PageId names the screen, PageTitle holds its readable title, and
 * ElementContent names the tapped control; click combines one of each into a single EventParams.
 * Constants ending in _A carry a %s placeholder that must be filled with String.format before use,
 * while the others are sent as they stand. The object keeps no state, so each call is independent.
 */
package com.quatatec.superfirevideo.niushu

import unnamed.ElementType
import unnamed.EventParams
import unnamed.EventTracker

object SuperMusicEvent {

    /**
     * Page ids passed to pageStart, pageEnd and click; the _YES and _NO ids split one screen by
     * whether it shows content, giving that screen two separate page ids.
     */
    object PageId {
        const val RECENTLY_PLAYED =
            "recently_played" //最近播放


        const val RECENTLY_PLAYED_YES =
            "recently_played_yes"  //最近播放-有播放
        const val RECENTLY_PLAYED_NO =
            "recently_played_no"  //最近播放-无播放

        const val MY_DOWNLOADS =
            "my_downloads"  //我的下载


        const val MY_DOWNLOADS_YES =
            "my_downloads_yes"  //我的下载-有下载
        const val MY_DOWNLOADS_NO =
            "my_downloads_no"  //我的下载-无下载

        const val SEARCH =
            "search"

        /**
         * Filled with String.format, e.g. String.format(SONG_LIST_A, "7") gives "song_list_7", so
         * each song list reports under its own page id.
         */
        const val SONG_LIST_A = "song_list_%s" //歌单列表

        const val SONG_QUERY = "song_query"

        const val SONG_QUERY_YES = "song_query_yes" //歌曲歌手查询-有结果
        const val SONG_QUERY_NO = "song_query_no" //歌曲歌手查询-无结果

        const val POP_SINGER = "pop_singer"//热门歌手

        const val BOTTOM_MUSIC = "bottom_music"//底部音乐固定栏
    }

    /**
     * Titles sent as the pageTitle of click, matched by name to the PageId entries;
     * SONG_LIST_PAGETITLE has no placeholder, so every formatted song_list id shares this one
     * title.
     */
    object PageTitle {
        const val RECENTLY_PLAYED_NO_PAGETITLE = "最近播放-无播放"

        const val RECENTLY_PLAYED_YES_PAGETITLE = "最近播放-有播放"

        const val MY_DOWNLOADS_YES_PAGETITLE = "我的下载-有下载"

        const val MY_DOWNLOADS_NO_PAGETITLE = "我的下载-无下载"

        const val SEARCH_PAGETITLE = "搜索页面"

        const val SONG_LIST_PAGETITLE = "歌单列表"

        const val SONG_QUERY_YES_PAGETITLE = "歌曲歌手查询-有结果"
        const val SONG_QUERY_NO_PAGETITLE = "歌曲歌手查询-无结果"

        const val POP_SINGER_PAGETITLE = "热门歌手"

        const val BOTTOM_MUSIC_PAGETITLE = "底部音乐固定栏"
    }

    /**
     * Texts for the tapped element; the same text, such as "下载_%s", recurs under several pages, so
     * only the pageId sent alongside it tells those clicks apart.
     */
    object ElementContent {
        /**
         * Example: String.format(RECENTLY_PLAYED_NO_DOWNLOAD_A, "12") yields "下载_12"; passed
         * unformatted, the literal %s would be sent.
         */
        const val RECENTLY_PLAYED_NO_DOWNLOAD_A = "下载_%s" //下载按钮
        const val RECENTLY_PLAYED_NO_SEARCH_SINGER_A = "搜索歌手_%s" //搜索歌手按钮
        const val RECENTLY_PLAYED_NO_REPORT_A = "举报_%s" //举报按钮
        const val RECENTLY_PLAYED_NO_NEXT_PLAY_A = "下一首播放_%s" //下一首播放按钮
        const val RECENTLY_PLAYED_NO_ELLIPSIS_A = "省略号_%s" //省略号按钮
        const val RECENTLY_PLAYED_NO_HOT_RECOMMENDED_A = "热门歌曲推荐_%s" //热门歌曲推荐卡片


        const val RECENTLY_PLAYED_YES_PLAY_A = "最近播放_%s" //最近播放卡片
        const val RECENTLY_PLAYED_YES_DOWNLOAD_A = "下载_%s" //下载按钮
        const val RECENTLY_PLAYED_YES_SEARCH_SINGER_A = "搜索歌手_%s" //搜索歌手按钮
        const val RECENTLY_PLAYED_YES_REPORT_A = "举报_%s" //举报按钮
        const val RECENTLY_PLAYED_YES_NEXT_PLAY_A = "下一首播放_%s" //下一首播放按钮
        const val RECENTLY_PLAYED_YES_ELLIPSIS_A = "省略号_%s" //省略号按钮


        // 我的下载-无下载
        const val MY_DOWNLOADS_NO_DOWNLOAD_A = "下载_%s" //下载按钮
        const val MY_DOWNLOADS_NO_SEARCH_SINGER_A = "搜索歌手_%s" //搜索歌手按钮
        const val MY_DOWNLOADS_NO_REPORT_A = "举报_%s" //举报按钮
        const val MY_DOWNLOADS_NO_NEXT_PLAY_A = "下一首播放_%s" //下一首播放按钮
        const val MY_DOWNLOADS_NO_ELLIPSIS_A = "省略号_%s" //省略号按钮
        const val MY_DOWNLOADS_NO_HOT_RECOMMENDED_A = "热门歌曲推荐_%s" //热门歌曲推荐卡片

        //我的下载-有下载
        const val MY_DOWNLOADS_YES_SEARCH_SINGER_A = "搜索歌手_%s" //搜索歌手按钮
        const val MY_DOWNLOADS_YES_REPORT_A = "举报_%s" //举报按钮
        const val MY_DOWNLOADS_YES_NEXT_PLAY_A = "下一首播放_%s" //下一首播放按钮
        const val MY_DOWNLOADS_YES_ELLIPSIS_A = "省略号_%s" //省略号按钮
        const val MY_DOWNLOADS_YES_HOT_RECOMMENDED_A = "热门歌曲推荐_%s" //热门歌曲推荐卡片

        // 搜索页面
        const val SEARCH_CANCLE = "取消" //取消按钮
        const val SEARCH_TAG = "标签" //标签
        const val SEARCH_TAG_CLEAR = "标签清空" //标签清空

        //歌单列表
        const val SONG_LIST_DOWNLOAD_A = "下载_%s" //下载按钮
        const val SONG_LIST_SEARCH_SINGER_A = "搜索歌手_%s" //搜索歌手按钮
        const val SONG_LIST_REPORT_A = "举报_%s" //举报按钮
        const val SONG_LIST_NEXT_PLAY_A = "下一首播放_%s" //下一首播放按钮
        const val SONG_LIST_ELLIPSIS_A = "省略号_%s" //省略号按钮
        const val SONG_LIST_SECOND_TYPE_A = "二级分类_%s" //二级分类按钮
        const val SONG_LIST_SONG_A = "歌曲_%s" //歌曲卡片
        const val SONG_LIST_SEARCH = "搜索" //搜索按钮

        //歌曲歌手查询-有结果
        const val SONG_QUERY_YES_CANCLE = "取消" //取消按钮
        const val SONG_QUERY_YES_DELETE = "X(删除)" //X（删除）按钮
        const val SONG_QUERY_YES_SONG_A = "歌曲_%s" //歌曲卡片
        const val SONG_QUERY_YES_DOWNLOAD_A = "下载_%s" //下载按钮
        const val SONG_QUERY_YES_SEARCH_SINGER_A = "搜索歌手_%s" //搜索歌手按钮
        const val SONG_QUERY_YES_REPORT_A = "举报_%s" //举报按钮
        const val SONG_QUERY_YES_NEXT_PLAY_A = "下一首播放_%s" //下一首播放按钮
        const val SONG_QUERY_YES_ELLIPSIS_A = "省略号_%s" //省略号按钮

        //歌曲歌手查询-无结果
        const val SONG_QUERY_NO_CANCLE = "取消" //取消按钮
        const val SONG_QUERY_NO_DELETE = "X(删除)" //X（删除）按钮
        const val SONG_QUERY_NO_DOWNLOAD_A = "下载_%s" //下载按钮
        const val SONG_QUERY_NO_SEARCH_SINGER_A = "搜索歌手_%s" //搜索歌手按钮
        const val SONG_QUERY_NO_REPORT_A = "举报_%s" //举报按钮
        const val SONG_QUERY_NO_NEXT_PLAY_A = "下一首播放_%s" //下一首播放按钮
        const val SONG_QUERY_NO_ELLIPSIS_A = "省略号_%s" //省略号按钮
        const val SONG_QUERY_HOT_RECOMMENDED_A = "热门歌曲推荐_%s" //热门歌曲推荐卡片

        //热门歌手
        const val POP_SINGER_TAG_A = "标签_%s" //标签按钮
        const val POP_SINGER_HOT_SINGER_A = "热门歌手_%s" //热门歌手卡片


        //底部音乐固定栏
        const val BOTTOM_MUSIC_NEXT = "切下一首" //切下一首
        const val BOTTOM_MUSIC_PLAY = "播放" //播放
        const val BOTTOM_MUSIC_PAUSE = "暂停" //暂停
        const val BOTTOM_MUSIC_SONG_PLAY_A = "歌曲播放_%s" //歌曲播放
    }

    /**
     * Forwards the id unchanged to EventTracker.onPageStart; nothing here records that a page was
     * started, so pairing with pageEnd depends on the caller passing the same id to both.
     */
    fun pageStart(pageId: String) {
        EventTracker.onPageStart(pageId)
    }

    fun pageEnd(pageId: String) {
        EventTracker.onPageEnd(pageId)
    }

    /**
     * 点击事件
     */
    fun click(pageId: String?, pageTitle: String?, elementContent: String?) {
        // Builds a fresh EventParams on every call with the event name fixed to "click" and the
        // element type fixed to CLICKABLE, so only the three arguments vary; nulls are handed to
        // the setters as given.
        EventTracker.onClick(
            EventParams()
                .setEventName("click")
                .setPageId(pageId)
                .setPageTitle(pageTitle)
                .setElementContent(elementContent)
                .setElementType(ElementType.CLICKABLE.getType())
        )
    }
}
