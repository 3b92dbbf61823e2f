/*
 * Bottom control bar of the music player: it inflates its layout and routes taps on the mode,
 * download, list, previous, play and next buttons, and seek bar changes, to the host's
 * OnPlayBottomViewChangeListener. The host drives the display through setters for the play icon,
 * time labels, seek progress, download state and repeat mode. A mode change flows from the mode
 * button to a PlayModelPopupWindow showing the current mode. The popup calls back
 * onPopModelChange, which logs an event and applies the mode through a set*Model call that updates
 * the icon and label and notifies the listener.
 */
package com.quatatec.superfirevideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import com.bytedance.applog.tracker.Tracker
import com.quatatec.superfirevideo.MusicPointUtils
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.listeners.OnClickPopModelListener
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.player.IServicePlayer
import unnamed.ClickUtils

class PlayBottomView : ConstraintLayout,OnClickPopModelListener {

    private var mFragmentManger: FragmentManager? = null
    /**
     * lateinit, so the host must call setOnPlayBottomViewChangeListener before the user touches
     * any button.
     */
    private lateinit var mListener : OnPlayBottomViewChangeListener
    /**
     * Single loop is shown as the current mode until a set*Model call or popup choice replaces it.
     */
    private var mCurrentModel = IServicePlayer.RepeatMode.REPEAT_MODE_SINGLE_LOOP
    private var mCurrentSong : MusicInfoBean? = null

    interface OnPlayBottomViewChangeListener {
        fun onBottomPlayModelChange(model : IServicePlayer.RepeatMode)
        fun onBottomDownload()
        fun onBottomShowPlayList()
        fun onBottomPlayPre()
        fun onBottomPlayStatusChange()
        fun onBottomPlayNext()
        fun onBottomSeekBarChange(isTouch : Boolean,progress : Int)
    }

    /**
     * Each of the three constructors inflates the same layout into this view and wires the
     * listeners, covering creation from code and from XML.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.music_include_play_bottom,this)
        initListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.music_include_play_bottom,this)
        initListener()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.music_include_play_bottom,this)
        initListener()
    }

    private fun initListener(){
        findViewById<AppCompatTextView>(R.id.music_tv_model).setOnClickListener {
            Tracker.onClick(it)
            // Repeated taps within the ClickUtils window are dropped, so only one popup
            // opens at a time.
            if(ClickUtils.isFastClick())
                return@setOnClickListener
            // Logs a fixed tracking label with MusicPointUtils before the popup opens.
            MusicPointUtils.onMusicPlayingClick("切换播放形式")
            PlayModelPopupWindow(context)
                .setCurrentModel(mCurrentModel)
                .setOnClickPopModelChangeListener(this)
                .showPopupWindow(findViewById(R.id.music_tv_model))
        }
        findViewById<AppCompatTextView>(R.id.music_tv_download).setOnClickListener {
            Tracker.onClick(it)
            mListener?.onBottomDownload()
        }
        findViewById<AppCompatTextView>(R.id.music_tv_list).setOnClickListener {
            Tracker.onClick(it)
            // Repeated taps within the ClickUtils window are dropped here too.
            if(ClickUtils.isFastClick())
                return@setOnClickListener
            mListener.onBottomShowPlayList()
        }

        findViewById<AppCompatSeekBar>(R.id.music_play_seek).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            // Called for every progress change, including those made by setSeekBarProgress, and
            // always reports isTouch false because fromUser is not checked.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mListener?.onBottomSeekBarChange(false,progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // On release the final progress is sent with isTouch true, so the listener can tell
            // the end of a drag from ordinary updates.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                Tracker.onStopTrackingTouch(seekBar)
                mListener?.onBottomSeekBarChange(true,seekBar.progress)
            }
        })

        findViewById<AppCompatTextView>(R.id.music_tv_pre).setOnClickListener {
            Tracker.onClick(it)
            mListener?.onBottomPlayPre()
        }
        findViewById<AppCompatTextView>(R.id.music_tv_play).setOnClickListener {
            Tracker.onClick(it)
            mListener?.onBottomPlayStatusChange()
        }
        findViewById<AppCompatTextView>(R.id.music_tv_next).setOnClickListener {
            Tracker.onClick(it)
            mListener?.onBottomPlayNext()
        }
    }


    /**
     * With feedBackService false only the icon and label change and the listener is not called.
     * This lets the host show a mode without it being echoed back.
     */
    fun setOrderModel(feedBackService : Boolean){
        mCurrentModel = IServicePlayer.RepeatMode.REPEAT_MODE_ORDER_LIST
        findViewById<AppCompatTextView>(R.id.music_tv_model).setCompoundDrawablesWithIntrinsicBounds(null,
            ResourcesCompat.getDrawable(resources,R.mipmap.music_ic_play_model_order,context.theme),null,null)
        findViewById<AppCompatTextView>(R.id.music_tv_model).text = resources.getString(R.string.music_model_order)
        if(feedBackService){
            mListener?.onBottomPlayModelChange(IServicePlayer.RepeatMode.REPEAT_MODE_ORDER_LIST)
        }
    }

    /**
     * Same pattern as setOrderModel, for shuffle.
     */
    fun setShuffleModel(feedBackService : Boolean){
        mCurrentModel = IServicePlayer.RepeatMode.REPEAT_MODE_SHUFFLE
        findViewById<AppCompatTextView>(R.id.music_tv_model).setCompoundDrawablesWithIntrinsicBounds(null,
            ResourcesCompat.getDrawable(resources,R.mipmap.music_ic_play_model_shuffle,context.theme),null,null)
        findViewById<AppCompatTextView>(R.id.music_tv_model).text = resources.getString(R.string.music_model_shuffle)
        if(feedBackService){
            mListener?.onBottomPlayModelChange(IServicePlayer.RepeatMode.REPEAT_MODE_SHUFFLE)
        }
    }

    /**
     * Same pattern as setOrderModel, for single loop.
     */
    fun setCycleModel(feedBackService : Boolean){
        mCurrentModel = IServicePlayer.RepeatMode.REPEAT_MODE_SINGLE_LOOP
        findViewById<AppCompatTextView>(R.id.music_tv_model).setCompoundDrawablesWithIntrinsicBounds(null,
            ResourcesCompat.getDrawable(resources,R.mipmap.music_ic_play_model_cycle,context.theme),null,null)
        findViewById<AppCompatTextView>(R.id.music_tv_model).text = resources.getString(R.string.music_model_cycle)
        if(feedBackService){
            mListener?.onBottomPlayModelChange(IServicePlayer.RepeatMode.REPEAT_MODE_SINGLE_LOOP)
        }
    }

    fun setDownLoadEnable(isDownLoad : Boolean){
        // A disabled download button is drawn at 0.6 alpha; an enabled one is drawn at full alpha.
        if(!isDownLoad){
            findViewById<AppCompatTextView>(R.id.music_tv_download).isEnabled = false
            findViewById<AppCompatTextView>(R.id.music_tv_download).alpha = 0.6f
        }else{
            findViewById<AppCompatTextView>(R.id.music_tv_download).isEnabled = true
            findViewById<AppCompatTextView>(R.id.music_tv_download).alpha = 1f
        }
    }

    fun setFragmentManager(manger: FragmentManager){
        this.mFragmentManger = manger
    }

    fun setOnPlayBottomViewChangeListener(listener : OnPlayBottomViewChangeListener){
        this.mListener = listener
    }

    /**
     * Popup callback. Choosing the mode already shown does nothing, so no tracking event or
     * listener call is made.
     */
    override fun onPopModelChange(model: IServicePlayer.RepeatMode) {
        if(mCurrentModel == model){
            return
        }
        mCurrentModel = model
        // Shuffle and single loop are matched; any other mode is treated as ordered list.
        when(model){
            IServicePlayer.RepeatMode.REPEAT_MODE_SHUFFLE ->{
                MusicPointUtils.onMusicPlayingClick("随机播放")
                setShuffleModel(true)
            }
            IServicePlayer.RepeatMode.REPEAT_MODE_SINGLE_LOOP ->{
                // The label includes the current song's name, and String.format writes "null" when
                // no song has been set.
                MusicPointUtils.onMusicPlayingClick(String.format("单曲循环_%s",mCurrentSong?.musicName))
                setCycleModel(true)
            }
            else ->{
                MusicPointUtils.onMusicPlayingClick("顺序播放")
                setOrderModel(true)
            }
        }
    }

    /**
     * While playing, the play button shows the pause icon.
     */
    fun setPlayingStatus(){
        findViewById<AppCompatTextView>(R.id.music_tv_play).setCompoundDrawablesWithIntrinsicBounds(null,
            ResourcesCompat.getDrawable(resources,R.mipmap.music_ic_play_pause,context.theme),null,null)
    }

    /**
     * While paused, the play button shows the play icon.
     */
    fun setPausePlayStatus(){
        findViewById<AppCompatTextView>(R.id.music_tv_play).setCompoundDrawablesWithIntrinsicBounds(null,
            ResourcesCompat.getDrawable(resources,R.mipmap.music_ic_play,context.theme),null,null)
    }

    fun setMusicEndTime(endTime : String){
        findViewById<AppCompatTextView>(R.id.music_tv_seek_end).text = endTime
    }

    fun setMusicPlayingTime(startTime : String){
        findViewById<AppCompatTextView>(R.id.music_tv_seek_start).text = startTime
    }

    /**
     * Setting progress here also fires onProgressChanged, so the listener receives it with isTouch
     * false.
     */
    fun setSeekBarProgress(progress : Int){
        findViewById<AppCompatSeekBar>(R.id.music_play_seek).progress = progress
    }

    fun setCurrentSong(song: MusicInfoBean?){
        // The song is read only for the single-loop tracking label.
        mCurrentSong = song
    }
}
