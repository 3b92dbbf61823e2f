/*
 * Shows one line of text and an optional second line below it, both set through updateData.
 */
package com.quatatec.superfirevideo.ui.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.quatatec.superfirevideo.music.R

class EmptySongTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.music_view_empty_song_top, this, true)
    }

    /**
     * The description text is set even when hidden; showDesc alone decides whether it takes up
     * space, since GONE removes it from layout.
     */
    fun updateData(content: String, desc: String?, showDesc: Boolean  = false) {
        findViewById<TextView>(R.id.tv_content)?.text = content
        findViewById<TextView>(R.id.tv_desc)?.let {
            it.text = desc
            it.visibility = if (showDesc) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
