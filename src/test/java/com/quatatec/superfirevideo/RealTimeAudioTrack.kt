/*
 * Replaces Robolectric's AudioTrack shadow in the tests that name it in @Config. With it, the
 * playback head advances with SystemClock uptime and no longer jumps to all frames written. It
 * keeps the milliseconds played across pauses and caps the reported head position at what the
 * elapsed time allows.
 */
package com.quatatec.superfirevideo

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/** Robolectric's audio track plays whatever is written at once; this one plays it at the speed of the device clock. */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedMs = 0L
    private var startedAt = -1L

    /**
     * Played time before the current run plus the running time; 500 ms before a pause and a
     * restart 200 ms ago give 700.
     */
    private fun elapsed() = playedMs + if (startedAt < 0) 0 else SystemClock.uptimeMillis() - startedAt

    @Implementation
    override fun play() {
        super.play()
        // A second play while running keeps the first start time.
        if (startedAt < 0) startedAt = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun native_pause() {
        playedMs = elapsed()
        startedAt = -1
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedMs = 0
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = minOf(super.getPlaybackHeadPosition().toLong(), elapsed() * track.sampleRate / 1000).toInt()
}
