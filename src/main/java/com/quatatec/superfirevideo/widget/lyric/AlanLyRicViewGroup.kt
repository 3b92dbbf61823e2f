/*
 * Wraps a lyric-drawing child view together with a center-time indicator, both inflated from a
 * layout. The child's listener callbacks show or hide the center bar and write the scroll-target
 * time into its label. setLyric decides whether the child is visible and sets hasLyric. hasLyric
 * gates updateProgress, so progress only reaches the child after a non-empty lyric list has been
 * set.
 */
package com.quatatec.superfirevideo.widget.lyric

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quatatec.superfirevideo.entity.LyricEntity
import com.quatatec.superfirevideo.music.R

class AlanLyRicViewGroup @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Changed only by setLyric; it stays false until then, so updateProgress does nothing before
     * lyrics arrive.
     */
    private var hasLyric: Boolean = false

    init {
        LayoutInflater.from(this.context).inflate(R.layout.music_layric_view, this, true)
        findViewById<AlanLyRicView>(R.id.ly_view).setLyricListener(object : AlanLyRicView.OnLyrViewChangeListener {
            override fun showCenterLine(isShow: Boolean) {
                findViewById<ConstraintLayout>(R.id.music_ly_center).visibility =
                    if (isShow) View.VISIBLE else View.GONE
            }

            override fun changeScrollTime(data: LyricEntity) {
                // The entity time is divided by 1000 before being formatted, so the formatter
                // receives a value a thousand times smaller than timeLong.
                findViewById<AppCompatTextView>(R.id.music_tv_center_time).text = LyricUtils.millisToStringShort(data.timeLong / 1000)
            }
        })
    }

    fun setLyric(data: List<LyricEntity>?) {
        // Hidden on every call, so a center indicator left over from the previous lyric set does
        // not linger.
        findViewById<ConstraintLayout>(R.id.music_ly_center).visibility = View.GONE
        // Null and empty lists are treated alike: the lyric view is hidden and progress updates
        // are ignored.
        if (data.isNullOrEmpty()) {
            hasLyric = false
            findViewById<AlanLyRicView>(R.id.ly_view).visibility = View.GONE
        } else {
            hasLyric = true
            findViewById<AlanLyRicView>(R.id.ly_view).visibility = View.VISIBLE
            findViewById<AlanLyRicView>(R.id.ly_view).setLyric(data)
        }
    }

    fun updateProgress(currentTime: Long) {
        if (!hasLyric) return
        findViewById<AlanLyRicView>(R.id.ly_view).scrollByProgress(currentTime)
    }

}
