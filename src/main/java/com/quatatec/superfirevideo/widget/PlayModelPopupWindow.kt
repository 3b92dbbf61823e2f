/*
 * Shows a small popup with three repeat-mode choices (shuffle, single loop, ordered list) above an
 * anchor view, and reports a newly picked mode to a listener. The constructor inflates the layout,
 * routes clicks on all three items to this class's onClick and fixes a 160dp square size. Callers
 * set the current mode with setCurrentModel, which repaints the icons and selected state, register
 * a listener, then call showPopupWindow. Both setters return this, so they can be chained. A click
 * dismisses the popup and calls the listener only when the picked mode differs from the stored
 * one.
 */
package com.quatatec.superfirevideo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.applog.tracker.Tracker
import com.quatatec.superfirevideo.listeners.OnClickPopModelListener
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.player.IServicePlayer.RepeatMode
import unnamed.DpUtils

class PlayModelPopupWindow : PopupWindow, View.OnClickListener {
    private val mContext: Context
    /**
     * Set through setOnClickPopModelChangeListener; a click on a different mode before that
     * throws, because the property is still uninitialized.
     */
    private lateinit var mListenerClick: OnClickPopModelListener
    /**
     * Only setCurrentModel changes this. Clicks do not update it, so the icons and the same-mode
     * check keep the old mode until the caller passes the new one back.
     */
    private var mCurrentModel: RepeatMode = RepeatMode.REPEAT_MODE_SHUFFLE

    private var tv_pop_shuffle: AppCompatTextView? = null
    private var tv_pop_cycle: AppCompatTextView? = null
    private var tv_pop_order: AppCompatTextView? = null

    private val mPopupWindowHeight: Int
    private val mPopupWindowWidth: Int

    constructor(mContext: Context) {
        this.mContext = mContext
        val contentView: View =
            LayoutInflater.from(mContext).inflate(R.layout.music_pop_window_play_model, null)
        setContentView(contentView)
        contentView.let {
            tv_pop_shuffle = contentView.findViewById(R.id.tv_pop_shuffle)
            tv_pop_cycle = contentView.findViewById(R.id.tv_pop_cycle)
            tv_pop_order = contentView.findViewById(R.id.tv_pop_order)
            tv_pop_shuffle?.setOnClickListener(this)
            tv_pop_cycle?.setOnClickListener(this)
            tv_pop_order?.setOnClickListener(this)
        }

        // Width and height are both 160dp. The height is kept in a field because showPopupWindow
        // needs it to place the popup above the anchor.
        mPopupWindowHeight = DpUtils.dpToPx(mContext, 160F)
        mPopupWindowWidth = DpUtils.dpToPx(mContext, 160F)

        height = mPopupWindowHeight
        width = mPopupWindowWidth
        isFocusable = true
        isOutsideTouchable = true
        update()

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    /**
     * Exactly one of the three items gets its "select" icon and isSelected = true, the one
     * matching mCurrentModel; the other two get their "normal" icon. The constructor does not call
     * this, so the layout's own drawables show until setCurrentModel runs.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun changeSelectModel() {

        tv_pop_cycle?.setCompoundDrawablesWithIntrinsicBounds(
            if (mCurrentModel === RepeatMode.REPEAT_MODE_SINGLE_LOOP) mContext.getDrawable(
                R.mipmap.music_ic_pop_cycle_select
            ) else mContext.getDrawable(
                R.mipmap.music_ic_pop_cycle_normal
            ), null, null, null
        )
        tv_pop_cycle?.isSelected = (mCurrentModel === RepeatMode.REPEAT_MODE_SINGLE_LOOP)
        tv_pop_shuffle?.setCompoundDrawablesWithIntrinsicBounds(
            if (mCurrentModel === RepeatMode.REPEAT_MODE_SHUFFLE) mContext.getDrawable(
                R.mipmap.music_ic_pop_shuffle_select
            ) else mContext.getDrawable(
                R.mipmap.music_ic_pop_shuffle_normal
            ), null, null, null
        )
        tv_pop_shuffle?.isSelected = (mCurrentModel === RepeatMode.REPEAT_MODE_SHUFFLE)
        tv_pop_order?.setCompoundDrawablesWithIntrinsicBounds(
            if (mCurrentModel === RepeatMode.REPEAT_MODE_ORDER_LIST) mContext.getDrawable(
                R.mipmap.music_ic_pop_order_select
            ) else mContext.getDrawable(
                R.mipmap.music_ic_pop_order_normal
            ), null, null, null
        )
        tv_pop_order?.isSelected = (mCurrentModel === RepeatMode.REPEAT_MODE_ORDER_LIST)
    }

    override fun onClick(v: View?) {
        Tracker.onClick(v)
        // The popup closes on every click, including a click on the mode that is already active,
        // which then returns without notifying the listener.
        dismiss()
        when (v?.id) {

            R.id.tv_pop_shuffle -> {//随机播放
                if (mCurrentModel === RepeatMode.REPEAT_MODE_SHUFFLE) return
                mListenerClick.onPopModelChange(RepeatMode.REPEAT_MODE_SHUFFLE)

            }
            R.id.tv_pop_cycle -> {//单曲
                if (mCurrentModel === RepeatMode.REPEAT_MODE_SINGLE_LOOP) return
                mListenerClick.onPopModelChange(RepeatMode.REPEAT_MODE_SINGLE_LOOP)
            }
            R.id.tv_pop_order -> {//循环
                if (mCurrentModel === RepeatMode.REPEAT_MODE_ORDER_LIST) return
                mListenerClick.onPopModelChange(RepeatMode.REPEAT_MODE_ORDER_LIST)
            }

        }
    }



    fun setCurrentModel(currentModel: RepeatMode): PlayModelPopupWindow {
        mCurrentModel = currentModel
        changeSelectModel()
        return this
    }


    fun setOnClickPopModelChangeListener(listener: OnClickPopModelListener): PlayModelPopupWindow {
        mListenerClick = listener
        return this
    }


    /**
     * 显示在锚点控件的上方
     */
    fun showPopupWindow(anchor: View?) {
        //判断当前控件是不是为空
        if (null == anchor) {
            return
        }
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // Puts the popup's top-left at the anchor's screen x, at a y that leaves the popup's
        // bottom edge 10dp above the anchor's top. Example: an anchor top at 1500px on a 3x screen
        // gives 1500 − 480 − 30 = 990px.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - mPopupWindowHeight - DpUtils.dpToPx(mContext, 10F))
    }

}
