/*
 * Receives getLrcPost's parsed lyric list, or an error message.
 */
package com.quatatec.superfirevideo.widget.lyric

import com.quatatec.superfirevideo.entity.LyricEntity

interface OnResolverLyricsCallBack {
    fun resolverSuccess(data: List<LyricEntity>)
    fun onResolverError(msg: String)
}
