package com.quatatec.superfirevideo.widget.lyric

import android.graphics.Paint
import android.graphics.Point
import com.quatatec.superfirevideo.entity.LyricEntity

class LyRicHelper {

    // 歌词中心的y轴像素
    var mCenterY = 0

    // 歌词行的y轴像素位置
    lateinit var mPoints: MutableList<Int>

    /**
     * 歌词集合
     */
    private lateinit var mLyrics: MutableList<LyricEntity>

    /**
     * 歌词行数
     */
    private  var mLength = 0

    /**
     * 歌词是否被切换了
     */
    var mIsReplaceLyric = false

    /**
     * lateinit, so using it before setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewListener: OnLyricViewListener

    fun init() {
        mPoints = mutableListOf()
        mLyrics = mutableListOf()
    }

    fun getLyric(): MutableList<LyricEntity> {
        return mLyrics
    }

    fun lyricSize(): Int {
        return mLyrics.size
    }

    /**
     * An index past the known positions yields 0 instead of throwing.
     */
    fun getPoint(i: Int): Int {
        return if (mPoints.size > i) mPoints[i] else 0
    }

    /**
     * 添加一行歌词的PointY
     * @param pointY
     */
    fun addPoint(pointY: Int) {
        // A y value that is already stored is skipped, so a repeated layout pass does not append
        // it twice.
        if (!mPoints.contains(pointY)) {
            mPoints.add(pointY)
            // mLength comes from setLyric; for example, with 3 lines and mCenterY 500, the third
            // distinct y triggers onLyricScroll(500 - mPoints[0]).
            if (mLength == mPoints.size) {
                // 所有行的位置就绪后回调滚动
                mViewListener.onLyricScroll(mCenterY - mPoints[0])
            }

        }
    }

    /**
     * 根据拖动位置计算需要滑动的距离，并回调选中的歌词行
     * @param offset 拖动的像素位置
     * @return 返回需要滑动的距离
     */
    fun getDistance(offset: Int): Int {
        // Before any positions exist, the offset is returned unchanged and no line is selected.
        if (mPoints.isEmpty()) {
            return offset
        }
        var value: Int//拖动过程中的距离

        if (offset < mPoints[0]) {
            value = offset - mPoints[0]
            mViewListener.onLyricSelect(0)
        } else if (offset > mPoints[mLength - 1]) {
            value = offset - mPoints[mLength - 1]
            mViewListener.onLyricSelect(mLength - 1)
        } else {
            // 二分查找第一个不小于offset的行
            var low = 0
            var high = mLength - 1
            var mid = low
            // This binary search relies on mPoints ascending; afterwards low is the index of the
            // first point that is not smaller than offset.
            while (low <= high) {
                mid = (high - low) shr 1
                mid += low
                //当中位置的值是否大于目标
                if (mPoints[mid] >= offset) {
                    high = mid - 1
                } else {
                    low = mid + 1
                }
            }
            // Here offset is at least mPoints[0], so low 0 means it lands exactly on the first
            // line, leaving no distance.
            if (low == 0) {
                mViewListener.onLyricSelect(0)
                return 0
            }
            if (low != mLength - 1) {//offset拖动的像素位置在中间

                val prePointY = mPoints[low - 1]
                val openPointY = mPoints[low]
                val nextPointY = mPoints[low + 1]

                if (low + 1 < mPoints.size && low - 1 >= 0) {
                    if (openPointY + 1 > offset || nextPointY < offset) {//指针在开区间的前半部分
                        value = offset - prePointY
                        // Compares against half the gap to pick the nearer line; value then
                        // becomes the offset relative to the chosen line.
                        if (value > (openPointY - prePointY).shr(1)) {
                            mViewListener.onLyricSelect(low)
                            value = offset - openPointY
                        } else {
                            mViewListener.onLyricSelect(low - 1)
                        }
                    } else {
                        value = offset - openPointY
                        if (value > (nextPointY - openPointY).shr(1)) {
                            mViewListener.onLyricSelect(low + 1)
                            value = offset - nextPointY
                        } else {
                            mViewListener.onLyricSelect(low)
                        }
                    }
                } else {
                    value = 0
                }

            } else {//落在最后两行之间，取较近的一行
                value = offset - mPoints[low - 1]
                if (value > (mPoints[low] - mPoints[low - 1]).shr(1)) {
                    mViewListener.onLyricSelect(low)
                    value = offset - mPoints[low]
                } else {
                    mViewListener.onLyricSelect(low - 1)
                }
            }
        }
        return value
    }

    /**
     * 重置歌词
     */
    fun reset() {
        mPoints.clear()
        mLyrics.clear()
        // With the count at 0, addPoint cannot fire the scroll callback until setLyric supplies a
        // new count.
        mLength = 0
        mIsReplaceLyric = true
    }

    /**
     * 替换所有歌词
     */
    fun setLyric(lyricEntity: MutableList<LyricEntity>) {
        // The caller's list is kept by reference, so reset later clears it in place; mLength is
        // captured only at this moment.
        mLyrics = lyricEntity
        mLength = mLyrics.size
    }

    fun hasLyric(): Boolean {
        return mLyrics.isNotEmpty()
    }

    /**
     * 根据时间获取歌词行及其y轴像素
     * @param currentTime 当前时间
     */
    fun getPositionByTime(currentTime: Long): Point {
        var count = 0
        if (currentTime <= 0)
            return Point(0, 0)
        if (currentTime < mLyrics[0].timeLong)
            return Point(0, mPoints[0])
        if (currentTime > mLyrics[mLength - 1].timeLong)
            return Point(mLength - 1, mPoints[mLength - 1])
        // A linear scan finds the line whose start is not after the time and whose next line
        // starts later; for times [1000,3000,5000] and time 4000, it returns Point(1, mPoints[1]).
        val iend = mLength - 2
        if (iend >= 0) {
            while (true) {
                if (mLyrics[count].timeLong <= currentTime) {
                    if (mLyrics[count + 1].timeLong > currentTime) {
                        return Point(count, mPoints[count])
                    }
                }
                if (count == iend) {
                    break
                }
                count++
            }
        }
        // Reached when the time equals the last line's start, or when there is only one line.
        return Point(mLength - 1, mPoints[mLength - 1])

    }

    /**
     * 按宽度把过长的歌词拆成两行
     */
    fun moreLines(paint: Paint, width: Int, text: String): Array<String> {
        val strings: Array<String>
        // Text of up to 14 characters stays on one line; otherwise the measured width of the first
        // 12 characters decides the split.
        if (text.length > 14) {
            val subString = text.substring(0, 12)
            val widthText = paint.measureText(subString)
            if (widthText <= width) {
                // For example, a 20-character text whose first 12 characters are wider than half
                // the width but still fit is split after 11, into 11 and 9 characters.
                if (widthText <= width / 2) {
                    if (text.length > 28) {
                        strings = arrayOf(text.substring(0, 27), text.substring(27, text.length))
                    } else {
                        strings = arrayOf(text)
                    }
                } else {
                    strings = arrayOf(text.substring(0, 11), text.substring(11, text.length))
                }

            } else {
                strings = arrayOf(text.substring(0, 11), text.substring(11, text.length))
            }
        } else {
            strings = arrayOf(text)
        }
        return strings
    }

    fun setListener(viewListener: OnLyricViewListener) {
        mViewListener = viewListener
    }

}
