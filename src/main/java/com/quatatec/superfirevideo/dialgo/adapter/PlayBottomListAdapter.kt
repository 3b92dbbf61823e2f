/*
 * Shows a play list of MusicInfoBean rows, each with its original song and singer names and a
 * two-digit position number. The row whose code matches the selected song is highlighted with a
 * running Lottie animation. setSelectPosition changes the selection and redraws every row. Taps on
 * a row or on its remove icon reach the listener as adapter positions, so setOnPlayListener must
 * be called before any tap can happen.
 */
package com.quatatec.superfirevideo.dialgo.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.music.R

class PlayBottomListAdapter : BaseQuickAdapter<MusicInfoBean, BaseViewHolder>(R.layout.music_item_play_list) {
    private lateinit var  mListener:OnPlayListListener

    fun setOnPlayListener(listener:OnPlayListListener){
        this.mListener = listener
    }

    private var mCurrentSelectSong:MusicInfoBean? = null
    /**
     * Redraws all rows so the old highlight is cleared and the new one is drawn in the same pass.
     */
    fun setSelectPosition(item:MusicInfoBean){
        mCurrentSelectSong = item
        notifyDataSetChanged()
    }
    override fun convert(holder: BaseViewHolder, item: MusicInfoBean) {
        val tvNum = holder.getView<TextView>(R.id.tv_list_num)
        val tvName = holder.getView<TextView>(R.id.tv_list_name)
        val lavPlay = holder.getView<LottieAnimationView>(R.id.lav_play)
        val tvSinger = holder.getView<TextView>(R.id.tv_list_singer)
        val ivRemove = holder.getView<ImageView>(R.id.iv_list_remove)
        tvName.text = item.songNameOld
        tvSinger.text = item.singerNameOld
        // Positions 0 to 8 get a leading zero, so position 0 shows "01" and position 9 shows "10".
        if(holder.adapterPosition < 9){
            tvNum.text = "0${holder.adapterPosition + 1}"
        }else{
            tvNum.text = "${holder.adapterPosition + 1}"
        }

        // Rows are matched by code, not by object identity; TextUtils.equals counts two nulls as
        // equal, so with no selection only a row whose code is null matches.
        if(TextUtils.equals(mCurrentSelectSong?.code,item.code)){
            tvName.isSelected = true
            tvNum.isSelected = true
            tvSinger.isSelected = true
            lavPlay.visibility = View.VISIBLE
            lavPlay.playAnimation()
        }else{
            tvName.isSelected = false
            tvNum.isSelected = false
            tvSinger.isSelected = false
            lavPlay.cancelAnimation()
            lavPlay.visibility = View.GONE
        }



        // adapterPosition is read when the tap happens, not when the row is bound, so it stays
        // current after rows move or are removed.
        ivRemove.setOnClickListener { view ->
            Tracker.onClick(view)
            mListener.onItemRemove(holder.adapterPosition)
        }

        holder.itemView.setOnClickListener { view ->
            Tracker.onClick(view)
            mListener.onItemClick(holder.adapterPosition)
        }
    }

    interface OnPlayListListener{
        fun onItemClick(position:Int)
        fun onItemRemove(position: Int)
    }
}
