/*
 * A bottom dialog of fixed height that lists the shared play queue held by MusicInfoListManager.
 * From it the user can pick a song or remove one, and the current song is scrolled into view and
 * marked. initView builds the adapter from the manager's infoList and routes item taps to
 * mListener. It then shows the item count and applies the current song. setCurrentPlaySong works
 * before or after the view exists: before, the song is only stored and initView applies it; after,
 * it is applied at once. A target that is off screen is reached in two stages:
 * smoothMoveToPosition records the target, and the scroll listener repeats the move once the
 * scroll state changes.
 */
package com.quatatec.superfirevideo.dialgo

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.applog.tracker.Tracker
import com.pelvivel.photo.picker.dialog.BaseDialogFragment
import com.quatatec.superfirevideo.config.MusicInfoListManager
import com.quatatec.superfirevideo.dialgo.adapter.PlayBottomListAdapter
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.music.R

import unnamed.DpUtils

/**
 * 音乐视频列表
 *
 */
class PlayBottomListDialogFgm : BaseDialogFragment() {

    /**
     * Stays null until initView runs. setCurrentPlaySong takes a non-null value to mean the list
     * is ready.
     */
    private var mAdapter: PlayBottomListAdapter? = null
    /**
     * Together with mToPosition, this holds a second scroll step that is still waiting after a
     * jump to an item past the last visible one.
     */
    private var mShouldScroll = false
    private var mToPosition = 0

    /**
     * Must be set before any item is tapped or removed, or the lateinit access throws.
     */
    private lateinit var mListener: OnDialogPlayListClick
    /**
     * Compared with == against adapter items, so that picking the song that is already current
     * does nothing.
     */
    private var mCurrentSong: MusicInfoBean? = null

    /**
     * Works in three cases. Take items 3 to 8 as visible. Position 1 calls smoothScrollToPosition,
     * which only brings the item into view. Position 5 gives target 2, and scrolling by child 2's
     * top lines item 5 up with the top edge. Position 12 calls smoothScrollToPosition and sets the
     * flag, so the scroll listener calls this method again, and once item 12 is visible it aligns
     * it with the top.
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastItem =
            mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))

        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            val target = position - firstItem
            // Makes sure the computed child index refers to a view that is currently attached.
            if (target >= 0 && target < mRecyclerView.childCount) {
                val top = mRecyclerView.getChildAt(target).top
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position)
            mToPosition = position
            mShouldScroll = true
        }
    }

    /**
     * 更新当前mAdapter中的状态。
     */
    private fun updateCurrentPlayStatus() {
        mCurrentSong?.let {
            if (MusicInfoListManager.getInstance().infoList.contains(it)) {
                val index = MusicInfoListManager.getInstance().infoList.indexOf(it)
                if (index != -1) {
                    smoothMoveToPosition(requireView().findViewById(R.id.music_rv_list), index)
                }
                // The adapter is handed the bean itself, not the index.
                mAdapter?.setSelectPosition(it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.music_dialog_play_list
    }

    override fun initView(view: View?) {

        requireView().findViewById<RecyclerView>(R.id.music_rv_list).layoutManager =
            LinearLayoutManager(context)

        mAdapter = PlayBottomListAdapter()

        requireView().findViewById<RecyclerView>(R.id.music_rv_list).adapter = mAdapter

        requireView().findViewById<AppCompatTextView>(R.id.tv_list_close).setOnClickListener {
            Tracker.onClick(it)
            this.dismiss()
        }
        mAdapter?.setOnPlayListener(object : PlayBottomListAdapter.OnPlayListListener {
            override fun onItemClick(position: Int) {
                // Ignores any position outside the adapter's current data.
                if ((position < 0) || (position >= mAdapter!!.data.size)) return
                if (mCurrentSong == mAdapter!!.data.get(position)) return
                mListener.onPlaySong(mAdapter!!.data.get(position), position)
            }

            override fun onItemRemove(position: Int) {
                if ((position < 0) || (position >= mAdapter!!.data.size)) return
                // The listener gets the song and its position before the row leaves the adapter.
                mListener.onRemoveSong(mAdapter!!.data.get(position), position)
                mAdapter?.removeAt(position)
                // Recounts the items after the removal, so the label shows the new size.
                requireView().findViewById<AppCompatTextView>(R.id.music_dialog_tv_list_count).text =
                    java.lang.String.format(
                        mContext.getString(R.string.music_current_play_list_count),
                        mAdapter?.data?.size
                    )
            }
        })
        mAdapter?.setList(MusicInfoListManager.getInstance().infoList)
        // The count comes from the adapter's data size and is formatted into the string resource.
        requireView().findViewById<AppCompatTextView>(R.id.music_dialog_tv_list_count).text =
            java.lang.String.format(
                mContext.getString(R.string.music_current_play_list_count),
                mAdapter?.data?.size
            )

        // 目标项不在可见范围时，滚动停止后再次定位
        requireView().findViewById<RecyclerView>(R.id.music_rv_list).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mShouldScroll) {
                    // The flag is cleared before the repeat, so one state change leads to at most
                    // one follow-up move.
                    mShouldScroll = false
                    smoothMoveToPosition(requireView().findViewById(R.id.music_rv_list), mToPosition)
                }
            }
        })
        // Applies any song that setCurrentPlaySong stored before the view existed.
        updateCurrentPlayStatus()
    }

    /**
     * 创建底部弹出的音乐列表对话框
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(mContext, com.pelvivel.photo.R.style.common_dialog)
        dialog.setContentView(R.layout.music_dialog_play_list)
        val window = dialog.window!!
        val windowParams = window.attributes
        windowParams.gravity = Gravity.BOTTOM
        // The window is a fixed 360dp tall and matches the screen width.
        windowParams.height = DpUtils.dpToPx(context, 360F)
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.dimAmount = 0.55f
        window.attributes = windowParams
        // The dimAmount set above takes effect only when FLAG_DIM_BEHIND is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    /**
     * Before initView, the song is only stored. After it, the list scrolls to the song and marks
     * it right away.
     */
    fun setCurrentPlaySong(song: MusicInfoBean) {
        mCurrentSong = song
        if (mAdapter != null) {
            updateCurrentPlayStatus()
        }
    }

    interface OnDialogPlayListClick {
        fun onRemoveSong(song: MusicInfoBean, position: Int)
        fun onPlaySong(song: MusicInfoBean, index: Int)
    }

    fun setListener(listener: OnDialogPlayListClick): PlayBottomListDialogFgm {
        this.mListener = listener
        // Returns the fragment so that setup calls can be chained.
        return this
    }

    companion object {
        fun newInstance(): PlayBottomListDialogFgm {
            // The arguments bundle is empty, so the fragment reads no arguments.
            val args = Bundle()
            val fragment = PlayBottomListDialogFgm()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setTag(): String {
        return "music_play_list"
    }

}
