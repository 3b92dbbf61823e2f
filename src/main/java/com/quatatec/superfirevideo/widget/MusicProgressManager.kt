/*
 * Tracks a song's play position as a millisecond counter that a background timer advances by 1000
 * once per second, and pushes the formatted time, raw position and percentage to registered
 * observers. init or songChange set the start and end positions, seekChange moves the start to a
 * percentage of the end, and play or start schedule the tick task. onPause stops both timer and
 * task. A tick stops the timer itself once the position reaches the end.
 */
package com.quatatec.superfirevideo.widget

import com.quatatec.superfirevideo.widget.lyric.LyricUtils
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.NamedTimer

object MusicProgressManager {
    private var mTimer : Timer? = null
    private var mTask : TimerTask? = null
    /**
     * Current position in milliseconds; ticks and seeks both write it.
     */
    private var mStartTime = 0f
    /**
     * Song length in the same unit; 0 until init or songChange sets it.
     */
    private var mEndTime = 0f
    // Copied on write, so the timer thread can notify while the UI thread adds or removes.
    private var mProgressObservers = CopyOnWriteArrayList<OnMusicPlayProgressObserver>()

    fun init(startTime : Float,endTime : Float) : MusicProgressManager{
        mStartTime = startTime
        mEndTime = endTime
        return this
    }

    fun songChange(startTime: Float,endTime: Float) : MusicProgressManager{
        mStartTime = startTime
        mEndTime = endTime
        return this
    }

    @Synchronized
    fun seekChange(progress : Int) : MusicProgressManager{
        if(mEndTime > 0){
            // Example: end 240000, progress 25 gives 240000*25/100 = 60000.
            mStartTime = mEndTime*progress/100
        }
        return this
    }

    /**
     * Cancels any running timer and builds a new one, so an old schedule never keeps ticking
     * beside the new one.
     */
    fun play(){
        mTimer?.cancel()
        mTimer = NamedTimer("\u200bcom.quatatec.superfirevideo.widget.MusicProgressManager")
        startTimer()
    }

    fun start() : MusicProgressManager{
        // A timer cancelled by onPause or by reaching the end is set to null, so a fresh one is
        // built here.
        if(mTimer == null){
            mTimer = NamedTimer("\u200bcom.quatatec.superfirevideo.widget.MusicProgressManager")
        }
        startTimer()
        return this
    }

    fun onPause(){
        mTimer?.cancel()
        mTimer = null
        mTask?.cancel()
        mTask = null
    }

    private fun startTimer() {
        // Nothing is scheduled when the position is at or past the end, e.g. end still 0 before
        // init.
        if(mEndTime <= mStartTime){
            return
        }
        mTask?.cancel()
        mTask = object : TimerTask(){
            override fun run() {
                if(mEndTime <= mStartTime){
                    mTimer?.cancel()
                    mTimer = null
                    mTask?.cancel()
                    mTask = null
                    return
                }
                // advance one second per tick; a seek on the UI thread is not overwritten
                synchronized(MusicProgressManager) { mStartTime += 1000 }
                // Example: 60000/240000*100 gives 25.
                val progress = (mStartTime/mEndTime*100).toInt()
                mProgressObservers.forEach {
                    // The first argument is the position divided by 1000.
                    it.onProgressChange(LyricUtils.millisToStringShort(mStartTime.toLong()/1000),mStartTime.toLong(),progress)
                }
            }
        }
        // Delay 0 runs the first tick at once, so the position moves 1000 forward as soon as
        // playback starts.
        mTimer?.schedule(mTask,0,1000)
    }


    fun addProgressChangeObserver(observer : OnMusicPlayProgressObserver): MusicProgressManager {
        // An observer already in the list is not added twice.
        if(!mProgressObservers.contains(observer)){
            mProgressObservers.add(observer)
        }
        return this
    }

    fun removeProgressObserver(observer : OnMusicPlayProgressObserver): MusicProgressManager {
        if(mProgressObservers.contains(observer)){
            mProgressObservers.remove(observer)
        }
        return this
    }

    fun destroyObserver(){
        // Each observer is removed, then the timer is stopped.
        mProgressObservers.toList().forEach {
            removeProgressObserver(it)
        }
        mTimer?.cancel()
        mTimer = null
    }

    interface OnMusicPlayProgressObserver {
        fun onProgressChange(timeStr : String,
                             timeLong : Long,progress : Int)
    }
}
