/*
 * Shows one song's name and singer in a full-width dialog at the bottom of the screen, and turns
 * five taps into calls on a listener. The bean and the listener are set on the fragment first,
 * through the chainable setters, because initView reads the bean only once, while the view is
 * being built. Each tap goes through the same three steps: it is reported to Tracker.onClick, then
 * passed to the listener if one is set, then the dialog is dismissed. The window is styled in two
 * places: background, gravity and outside-touch cancel in onCreateView, and width in onStart.
 */
package com.quatatec.superfirevideo.dialgo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.bytedance.applog.tracker.Tracker
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.music.R

class MusicDetailDialog : DialogFragment() {

    /**
     * Stays null until setMusicInfoBean is called. If it is still null when the view is built,
     * both labels get null text and the singer search gets a null name.
     */
    private var musicInfoBean: MusicInfoBean? = null

    /**
     * Can be set directly or through setOnMusicDetailListener. While it is null, taps are only
     * tracked and then close the dialog.
     */
    var onMusicDialogClickListener: OnMusicDetailClickListener? = null

    /**
     * Fills the labels a single time. Calling setMusicInfoBean after the view exists does not
     * refresh the text that is already shown.
     */
    private fun initView(view: View) {
        val musicNameTv = view.findViewById<TextView>(R.id.musicNameTv)
        musicNameTv.text = musicInfoBean?.songNameOld

        val singerName = view.findViewById<TextView>(R.id.singerName)
        singerName.text = musicInfoBean?.singerNameOld

        val closeIv = view.findViewById<TextView>(R.id.closeIv)
        closeIv.setOnClickListener {
            Tracker.onClick(it)
            onMusicDialogClickListener?.onCloseClicked()
            dismiss()
        }
        view.findViewById<LinearLayout>(R.id.nextLayout).setOnClickListener {
            Tracker.onClick(it)
            onMusicDialogClickListener?.onNextClicked()
            dismiss()
        }
        val searchSingerLayout = view.findViewById<LinearLayout>(R.id.searchSingerLayout)
        searchSingerLayout.setOnClickListener {
            Tracker.onClick(it)
            // Passes the same singer value that the singerName label shows.
            onMusicDialogClickListener?.onSearchSingerClicked(musicInfoBean?.singerNameOld)
            dismiss()
        }

        val downLayout = view.findViewById<LinearLayout>(R.id.downLayout)
        downLayout.setOnClickListener {
            Tracker.onClick(it)
            onMusicDialogClickListener?.onDownClicked()
            dismiss()
        }

        val reportLayout = view.findViewById<LinearLayout>(R.id.reportLayout)
        reportLayout.setOnClickListener {
            Tracker.onClick(it)
            onMusicDialogClickListener?.onReportClicked()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because the style has to be in place before the fragment builds its
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.music_detail_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The safe calls skip this styling when the fragment has no dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)

        val view = inflater.inflate(R.layout.music_detail_layout_dlg, container, false)
        initView(view)
        return view
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, so it acts on the window that is being shown. It stretches the
        // window to full screen width, and the height follows the content.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    // 数据传递
    fun setMusicInfoBean(bean: MusicInfoBean):MusicDetailDialog {
        this.musicInfoBean = bean
        // Returns the fragment so that setup calls can be chained before showing it.
        return this
    }

    interface OnMusicDetailClickListener {
        fun onNextClicked()
        fun onCloseClicked()
        fun onSearchSingerClicked(singName: String?)
        fun onDownClicked()
        fun onReportClicked()
    }

    fun setOnMusicDetailListener(listener: OnMusicDetailClickListener):MusicDetailDialog {
        this.onMusicDialogClickListener = listener
        return this
    }
}
