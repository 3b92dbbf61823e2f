/*
 * Receives a lyric view's scroll distance and selected line index.
 */
package com.quatatec.superfirevideo.widget.lyric

interface OnLyricViewListener {
    /**
     * LyricView滚动后调用
     */
    fun onLyricScroll(distance: Int)


    /**
     * 设置当前选中的行号
     */
    fun onLyricSelect(index: Int)
}
