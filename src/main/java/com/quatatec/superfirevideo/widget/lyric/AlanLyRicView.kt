/*
 * Draws a list of lyric lines centered horizontally and highlights the line that matches the
 * playback time. It scrolls that line to the vertical middle and lets the user drag the text. A
 * Scroller holds the target scroll offset: every programmatic or finger scroll starts from its
 * final Y, and computeScroll copies the animated value into the view's scroll position.
 * LyRicHelper holds the lyric list, the per-line y values passed in while drawing and the center
 * Y, and calls back into this view to scroll or to report a chosen line. setLyricListener must be
 * called before any touch move, progress update or helper callback, because the listener is
 * lateinit.
 */
package com.quatatec.superfirevideo.widget.lyric

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import com.quatatec.superfirevideo.entity.LyricEntity
import com.quatatec.superfirevideo.music.R
import unnamed.DpUtils

class AlanLyRicView : View {

    //手指滑动
    private var isFingerScroll: Boolean = false
    /**
     * Index of the highlighted lyric. scrollByProgress sets it from the playback time and setLyric
     * resets it to 0.
     */
    private var mCurrentPosition: Int = 0
    private val mPaint: Paint = Paint()
    private var startY: Float = 0f
    private val mDividerHeight: Int
    private val mScroller: Scroller
    private val mSelectorColor: Int
    private val mNormalColor: Int
    /**
     * Read after the text size is set, so the line height taken from descent minus ascent matches
     * the 24dp text.
     */
    private val fontMetrics: Paint.FontMetrics
    private lateinit var mListener: OnLyrViewChangeListener
    private val mHelper: LyRicHelper
    /**
     * Posted 3 s after the finger lifts and removed on the next touch down, so only the last
     * release ends finger mode and hides the center line.
     */
    private val mFingerReset = Runnable {
        isFingerScroll = false
        mListener.showCenterLine(false)
    }

    /**
     * All three constructors do the same setup: paint, colors, helper and Scroller. They also
     * install a helper listener that turns scroll requests into animated scrolls and turns a
     * selected index into a changeScrollTime call with that lyric entry.
     */
    constructor(context: Context?) : super(context) {
        mPaint.isAntiAlias = true
        mPaint.textSize = DpUtils.dpToPx(getContext(), 24F).toFloat()
        mDividerHeight = DpUtils.dpToPx(getContext(), 20F)
        mSelectorColor = getContext().resources.getColor(R.color.music_color_7777)
        mNormalColor = getContext().resources.getColor(R.color.white)
        fontMetrics = mPaint.fontMetrics
        mHelper = LyRicHelper()
        mHelper.init()
        mScroller = Scroller(getContext())
        mHelper.setListener(object : OnLyricViewListener {
            override fun onLyricScroll(distance: Int) {
                doScroll(distance)
            }

            override fun onLyricSelect(index: Int) {
                mListener.changeScrollTime(mHelper.getLyric()[index])
            }
        })
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mPaint.isAntiAlias = true
        mPaint.textSize = DpUtils.dpToPx(getContext(), 24F).toFloat()
        mDividerHeight = DpUtils.dpToPx(getContext(), 20F)
        mSelectorColor = getContext().resources.getColor(R.color.music_color_7777)
        mNormalColor = getContext().resources.getColor(R.color.white)
        fontMetrics = mPaint.fontMetrics
        mHelper = LyRicHelper()
        mHelper.init()
        mScroller = Scroller(getContext())
        mHelper.setListener(object : OnLyricViewListener {
            override fun onLyricScroll(distance: Int) {
                doScroll(distance)
            }

            override fun onLyricSelect(index: Int) {
                mListener.changeScrollTime(mHelper.getLyric()[index])
            }
        })
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mPaint.isAntiAlias = true
        mPaint.textSize = DpUtils.dpToPx(getContext(), 24F).toFloat()
        mDividerHeight = DpUtils.dpToPx(getContext(), 20F)
        mSelectorColor = getContext().resources.getColor(R.color.music_color_7777)
        mNormalColor = getContext().resources.getColor(R.color.white)
        fontMetrics = mPaint.fontMetrics
        mHelper = LyRicHelper()
        mHelper.init()
        mScroller = Scroller(getContext())
        mHelper.setListener(object : OnLyricViewListener {
            override fun onLyricScroll(distance: Int) {
                doScroll(distance)
            }

            override fun onLyricSelect(index: Int) {
                mListener.changeScrollTime(mHelper.getLyric()[index])
            }
        })
    }

    private fun doScroll(dy: Int, duration: Int) {
        // Starting from finalX/finalY rather than the current position makes a new scroll add to
        // the previous target. A scroll issued mid-animation therefore keeps the rest of the
        // earlier one. Finger drags pass a duration of 0.
        mScroller.startScroll(mScroller.finalX, mScroller.finalY, 0, dy, duration)
    }

    // 反向滚动给定距离并重绘
    private fun doScroll(distance: Int) {
        // A positive distance lowers the target scroll Y by that amount over 300 ms, so the text
        // moves down on screen.
        doScroll(-distance, 300)
        postInvalidate()
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun drawLyrics(canvas: Canvas?) {
        val lyricSize = mHelper.getLyric().size
        for (i in 0 until lyricSize) {
            val lyricItem = mHelper.getLyric()[i]
            if (!TextUtils.isEmpty(lyricItem.text)) {
                // 获取这一句歌词的宽度
                val lrcWidth = mPaint.measureText(lyricItem.text)
                // 计算行高
                val lrcHeight = Math.ceil((fontMetrics.descent - fontMetrics.ascent).toDouble())
                    .toFloat()
                // 距离左上角(X轴, Y轴)距离
                val lineY = i * lrcHeight + i * mDividerHeight
                // 设置颜色
                if (mCurrentPosition == i) {
                    mPaint.color = mSelectorColor
                } else {
                    mPaint.color = mNormalColor
                }
                canvas?.drawText(lyricItem.text,(width - lrcWidth) / 2, lineY, mPaint)
                mHelper.addPoint(lineY.toInt())
            }
            mHelper.mIsReplaceLyric = false
        }
    }

    /**
     * Lines with empty text are skipped and add no point. The point count then never equals the
     * lyric count, and scrollByProgress stops early. Each non-empty lyric adds exactly one point:
     * the baseline y of its last drawn row.
     */
    private fun drawLyricsNew(canvas: Canvas?) {
        val lyricSize = mHelper.getLyric().size
        for (i in 0 until lyricSize) {
            val lyricItem = mHelper.getLyric()[i]
            if (!TextUtils.isEmpty(lyricItem.text)) {
                // 设置颜色
                if (mCurrentPosition == i) {
                    mPaint.color = mSelectorColor
                } else {
                    mPaint.color = mNormalColor
                }
                val lrcHeight = Math.ceil((fontMetrics.descent - fontMetrics.ascent).toDouble())
                    .toFloat()
                var lineY = 0f
                // Text wider than the view is split by the helper into rows, and each row is
                // centered by its own width.
                if (mPaint.measureText(lyricItem.text) > width) {// 需要换行
                    val lines: Array<String> = mHelper.moreLines(mPaint, width, lyricItem.text)
                    val length: Int = lines.size
                    for (j in 0 until length) {
                        val splitLrc = lines[j]
                        // 将歌词宽度进行拆分
                        // 如果当前行为第一行，则位置在上一句歌词距离上方位移处 + 当前位置 * 行高
                        if (i == 0) { //是第一句歌词，则当前位置有所不同
                            // For the first lyric, row j sits at j × (divider + line height), so
                            // its first row's baseline is at 0.
                            lineY = j * mDividerHeight.toFloat() + j * lrcHeight
                        } else {
                            // Rows of later lyrics stack below the previous lyric's recorded
                            // point, one divider plus one line height per row. Example: with a
                            // point of 280, a divider of 60 and a line height of 80, a two-row
                            // lyric draws at 420 and 560 and records 560.
                            lineY = mHelper.getPoint(i - 1).toFloat() + ((mDividerHeight + lrcHeight) * (j + 1))
                        }

                        // 获取当前行字符串宽度
                        val splitLrcWidth = mPaint.measureText(splitLrc)
                        canvas?.drawText(splitLrc, (width - splitLrcWidth) / 2, lineY, mPaint)
                    }
                    if (lines.size > 1) {
                        mHelper.addPoint(lineY.toInt())
                    } else {
                        mHelper.addPoint(lineY.toInt())
                    }
                } else {// 不需要换行
                    var lrcWidth: Float
                    // For a lyric that fits on one line, the first lyric's baseline is 0 (i is 0
                    // here). Any other lyric goes one divider plus one line height below the
                    // previous lyric's point.
                    lineY = if (i == 0) {//第一句与其他歌词不同，坐标轴不进行移动
                        // 获取这一句歌词的宽度
                        lrcWidth = mPaint.measureText(lyricItem.text)
                        i.toFloat()
                    } else {
                        lrcWidth = mPaint.measureText(lyricItem.text)
                        // 获取上一句的位移
                        mHelper.getPoint(i - 1).toFloat() + mDividerHeight + lrcHeight
                    }
                    // 距离左上角(X轴, Y轴)距离
                    canvas?.drawText(lyricItem.text, (width - lrcWidth) / 2, lineY, mPaint)
                    mHelper.addPoint(lineY.toInt())
                }
            }
            // Cleared after every lyric, skipped ones included, so after a draw pass over a
            // non-empty list this flag no longer blocks scrollByProgress.
            mHelper.mIsReplaceLyric = false
        }
    }

    private fun finishScroll() {
        if (mHelper.hasLyric()) {
            // 滚动距离
            val distance = mHelper.getDistance(mScroller.finalY + mHelper.mCenterY)
            if (distance != 0) {
                mScroller.startScroll(mScroller.finalX, mScroller.finalY, 0, -distance, 400)
                postInvalidate()
            }
        }
    }

    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Applies the Scroller's current value while its animation runs. The invalidate calls
            // issued by the scroll paths keep frames coming until it finishes.
            scrollTo(0, mScroller.currY)
        }
        super.computeScroll()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (mHelper.hasLyric()) {
            // 绘制歌词
            drawLyricsNew(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the spec sizes as-is, whatever the mode, so wrap_content gets all the space the
        // parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Center Y is half the view height. scrollByProgress and finishScroll use it to align
        // lines with the middle.
        mHelper.mCenterY = height / 2
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                removeCallbacks(mFingerReset)
                // Stops the running animation and, with the removeCallbacks call above, cancels
                // any pending end of finger mode.
                mScroller.forceFinished(true)
                startY = event.y
                performClick()
            }
            MotionEvent.ACTION_MOVE -> {
                isFingerScroll = true
                // A finger moving down by 50px gives dy −50 with no animation, so the target Y
                // drops by 50 and the text follows the finger. startY then moves to the new point,
                // so each move applies only its own delta.
                doScroll(-(event.y - startY).toInt(), 0)
                invalidate()
                startY = event.y
                mListener.showCenterLine(true)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                finishScroll()
                // The finger flag stays set for 3 s after the last release. During that time progress
                // updates only repaint the highlight and do not auto-scroll.
                postDelayed(mFingerReset,3000)
            }
        }
        // Every event is consumed, so this view's touches never fall through to its parent.
        return true
    }

    /**
     * 根据当前播放的进度滚动歌词
     *
     * @param currentTime
     */
    fun scrollByProgress(currentTime: Long) {
        if (mHelper.hasLyric()) {
            // Requires at least two lyrics, one recorded point per lyric (a full draw pass with no
            // empty lines) and no pending replacement.
            if(mHelper.lyricSize() <= 1) return
            if(mHelper.lyricSize() != mHelper.mPoints.size) return
            if (mHelper.mIsReplaceLyric) return
            // 获取当前播发时间对应的位移和行
            val position = mHelper.getPositionByTime(currentTime)
            mCurrentPosition = position.x
            if (isFingerScroll) {
                // While the user is dragging, only the highlight is repainted. The view neither
                // scrolls nor reports the line.
                postInvalidate()
            } else {
                mListener.changeScrollTime(mHelper.getLyric()[mCurrentPosition])
                // doScroll negates the argument, which gives a target of position.y − centerY.
                // Example: centerY 600, target 0, line y 900: dy = 300, the target becomes 300 and
                // the line is drawn at 900 − 300 = 600, the middle.
                doScroll(mHelper.mCenterY + mScroller.finalY - position.y)
            }
        }
    }

    fun setLyric(lyricEntity: List<LyricEntity>) {
        mHelper.reset()
        mCurrentPosition = 0
        // Moves the target by −currY, which returns to scroll 0 when no animation is pending.
        doScroll(mScroller.currY)
        // The helper receives a copy of the given list, so later changes to the caller's list do
        // not reach the view.
        mHelper.setLyric(lyricEntity.toMutableList())
        postInvalidate()
    }

    fun setLyricListener(listener: OnLyrViewChangeListener) {
        mListener = listener
    }


    /**
     * Implemented by the host. showCenterLine is called as finger mode turns on and off.
     * changeScrollTime receives the lyric entry that is current or that the helper selected.
     */
    interface OnLyrViewChangeListener {
        fun showCenterLine(isShow: Boolean)
        fun changeScrollTime(data: LyricEntity)
    }
}
