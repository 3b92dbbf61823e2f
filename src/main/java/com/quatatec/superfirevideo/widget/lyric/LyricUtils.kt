/*
 * Parses LRC-style lyric text into LyricEntity items and formats durations. parseLrc splits the
 * text into lines and hands each line to parseLine, which trims it and emits one entry per leading
 * time tag; if nothing parses, one placeholder entry is returned. getLrcPost runs parseLrc on an
 * I/O thread and passes the list to a callback on the Android main thread.
 */
package com.quatatec.superfirevideo.widget.lyric

import android.text.TextUtils
import com.quatatec.superfirevideo.entity.LyricEntity
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.regex.Pattern

object LyricUtils {
    private fun parseLine(line: String): List<LyricEntity> {
        val result: MutableList<LyricEntity> = ArrayList()
        if (TextUtils.isEmpty(line)) {
            return result
        }
        // Trims characters up to and including space from both ends, so a trailing '\r' left by
        // splitting on '\n' is removed before matching.
        var startIndex = 0
        var startFound = false
        var endIndex = line.length - 1
        while (startIndex <= endIndex) {
            val isBlank = line[if (!startFound) startIndex else endIndex] <= ' '
            if (!startFound) {
                if (!isBlank) {
                    startFound = true
                } else {
                    startIndex++
                }
            } else {
                if (!isBlank) {
                    break
                } else {
                    endIndex--
                }
            }
        }
        val str = line.subSequence(startIndex, endIndex + 1).toString()
        // Needs one or more [mm:ss.xx] tags followed by non-empty text; a tag with no text, or a
        // three-digit fraction, makes the line yield nothing.
        val pattern = Pattern.compile("((\\[\\d\\d:\\d\\d\\.\\d\\d\\])+)(.+)")
        val matcher = pattern.matcher(str)
        if (!matcher.matches()) {
            return result
        }

        val times = matcher.group(1)
        val text = matcher.group(3)
        val time_pattern = Pattern.compile("\\[(\\d\\d):(\\d\\d)\\.(\\d\\d)\\]")
        val times_matcher = time_pattern.matcher(times)
        while (times_matcher.find()) {
            // For [01:02.50]: 1*60000 + 2*1000 + 50*10 = 62500 ms.
            var mill = times_matcher.group(1).toLong() * 60 * 1000 + times_matcher.group(2).toLong() * 1000 + times_matcher.group(3).toLong() * 10
            // Each tag on the line gets its own entry with the same text, in tag order; entries
            // are not sorted by time.
            result.add(LyricEntity(times_matcher.group(), text, mill))
        }
        return result
    }

    internal fun parseLrc(lrcText: String): List<LyricEntity> {
        val result: MutableList<LyricEntity> = ArrayList()
        try {
            if (!TextUtils.isEmpty(lrcText)) {
                val lines: Array<String> = Regex("\\n")
                    .split(lrcText, 0).toTypedArray()
                for (line in lines) {
                    val temp = parseLine(line)
                    if (!temp.isEmpty()) {
                        result.addAll(temp)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (t: Throwable) {
        }
        // Empty or unparseable input still returns one entry, timed at 1 ms, so callers never get
        // an empty list.
        if (result.isEmpty()) {
            result.add(LyricEntity("00:00", "暂无歌词资源", 1L))
        }
        return result
    }

    fun getLrcPost(lrcText: String, callback: OnResolverLyricsCallBack): Disposable {
        return Observable.create(ObservableOnSubscribe<List<LyricEntity>> { emitter -> emitter.onNext(parseLrc(lrcText)) })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { entities ->
                try {
                    // An exception thrown by resolverSuccess itself is passed to onResolverError
                    // as its string form.
                    callback.resolverSuccess(entities)
                } catch (e: Exception) {
                    callback.onResolverError(e.toString())
                }
            }
    }


    /**
     * 时间格式转换
     */
    fun millisToStringShort(seconds: Long): String {
        // Input is in seconds: 3725 gives 01:02:05 and 125 gives 02:05; minute holds the seconds
        // left after whole hours.
        return if (seconds >= 60 * 60) {
            val hour = seconds / 3600
            val minute = seconds % 3600
            String.format("%02d:%02d:%02d", hour, minute / 60, minute % 60)
        } else {
            String.format("%02d:%02d", seconds / 60, seconds % 60)
        }
    }
}
