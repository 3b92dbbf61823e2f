/*
 * Holds the fixed labels used for click tracking on the song-playing page: one event code and
 * type, one page id and title, and a set of content strings that name each control.
 * MusicPointUtils copies the code, type, id and title into every event, and the content strings
 * fit its content parameter.
 */
package com.quatatec.superfirevideo

object MusicEvent {
    const val EVENT_CODE_CLICK: String = "click"
    /**
     * The type is kept as the string "1", not a number, and goes unchanged into every PointEvent.
     */
    const val EVENT_TYPE: String = "1"

    object PAGE_ID {
        const val ID_SONG_PLAYING: String = "song_playing"//音乐播放页面
    }

    object PAGE_TITLE {
        const val TITLE_MUSIC_PLAYING: String = "歌曲播放"
    }

    object CONTENT {
        const val SONG_PLAY_START: String = "播放"
        const val SONG_PLAY_PAUSE: String = "暂停"
        const val SONG_PLAY_LIST: String = "歌曲列表"
        const val SONG_PLAY_NEXT: String = "下一首"
        const val SONG_PLAY_PRE: String = "上一首"
        const val WX_SHARE: String = "微信分享"
        const val LOOK_FULL_LYRICS: String = "查看完整歌词"
        const val SWITCH_PLAY_MODEL: String = "切换播放形式"// 切换播放形式
        const val MODEL_SHUFFLE: String = "随机播放"
        const val MODEL_ORDER_LIST: String = "顺序播放"
        /**
         * Entries ending in %s are format templates and need String.format before use as content;
         * passed as they are, the literal %s is recorded.
         */
        const val MODEL_SINGLE_LOOP: String = "单曲循环_%s" //单曲循环_歌曲名
        const val SONG_LIST_REMOVE: String = "歌曲列表弹窗 删除_%s"//歌曲列表删除_歌曲id
        const val SONG_LIST_CHANGE_PLAY: String = "歌曲列表弹窗 切歌_%s"//歌曲列表弹窗_点击播放 歌曲名
        const val SONG_DOWNLOAD: String = "下载_%s"//歌曲列表弹窗_点击下载 歌曲名
    }

}
