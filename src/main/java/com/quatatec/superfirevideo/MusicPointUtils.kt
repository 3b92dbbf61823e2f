/*
 * Sends music-page analytics to two trackers at once: PointTracker and the
 * BuriedPointClick/BuridedViewPage library. onMusicClick builds a PointEvent with the fixed click
 * code and type from MusicEvent and reports the same click to both. onMusicPlayingClick fills in
 * the song-playing page id and title. The start and end methods pass page lifecycle events on to
 * both trackers.
 */
package com.quatatec.superfirevideo

import com.pelvivel.niuburied.BuridedViewPage
import com.pelvivel.niuburied.BuriedPointClick

import unnamed.PointEvent
import unnamed.PointTracker

object MusicPointUtils {
    fun onMusicClick(pageId: String, pageTitle: String, content: String) {
        // The apply block sets all five fields before the event is handed to PointTracker.
        val buriedPoint = PointEvent().apply {
            this@apply.pageId = pageId
            this@apply.pageTitle = pageTitle
            this@apply.content = content
            this@apply.eventType = MusicEvent.EVENT_TYPE
            this@apply.eventCode = MusicEvent.EVENT_CODE_CLICK
        }
        PointTracker.onClick(buriedPoint)
        // The second tracker gets the literal "click", then content, then pageId; pageTitle is not
        // sent to it.
        BuriedPointClick.click("click", content, pageId)
    }

    fun onMusicPlayingClick(content: String) {
        // Only content varies here, for example
        // onMusicPlayingClick(MusicEvent.CONTENT.SONG_PLAY_NEXT).
        onMusicClick(MusicEvent.PAGE_ID.ID_SONG_PLAYING, MusicEvent.PAGE_TITLE.TITLE_MUSIC_PLAYING, content)
    }


    /**
     * 生命周期开始
     */
    fun onMusicPlayingPageStart(eventName: String, pageId: String) {
        BuridedViewPage.onPageStart(eventName)
        PointTracker.onPageStart(pageId)
    }

    /**
     * 生命周期结束
     */
    fun onMusicPlayingPageEnd(eventName: String, pageId: String) {
        // This library's end call takes a third argument, passed as an empty string.
        BuridedViewPage.onPageEnd(eventName, pageId, "")
        PointTracker.onPageEnd(MusicEvent.PAGE_ID.ID_SONG_PLAYING)
    }
}
