/*
 * Feeds a MagicIndicator CommonNavigator: setData replaces the list and notifies the navigator,
 * getCount reports its size, and getTitleView builds one SimplePagerTitleView per index with
 * normal and selected colors. A tap on a title reports its index to the listener, which handles
 * any paging.
 */
package com.quatatec.superfirevideo.ui.search.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.quatatec.superfirevideo.entity.SecondCategoryBean
import com.quatatec.superfirevideo.music.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** One tab per second category, titled by its name. */
class SongCategoryNavigatorAdapter : CommonNavigatorAdapter() {
    /**
     * Starts empty so getCount is 0 before setData runs.
     */
    private var mData: List<SecondCategoryBean.SecondCategory> = emptyList()
    private var mListener: OnClickFeedNavigatorListener? = null

    interface OnClickFeedNavigatorListener {
        fun onClickFeedNavigator(index: Int)
    }

    fun setListener(listener: OnClickFeedNavigatorListener): SongCategoryNavigatorAdapter {
        mListener = listener
        return this
    }

    fun setData(data: List<SecondCategoryBean.SecondCategory>) {
        // Kept by reference, not copied, so changes to the list made later without calling setData
        // do not reach the navigator.
        mData = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int = mData.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val title = SimplePagerTitleView(context)
        title.text = mData[index].categoryName
        title.textSize = 16f
        title.setNormalColor(ContextCompat.getColor(context, R.color.music_ui_hint))
        title.setSelectedColor(ContextCompat.getColor(context, R.color.music_ui_selected))
        // index is captured per title, so each title reports its own position; with no listener
        // set the tap does nothing.
        title.setOnClickListener { mListener?.onClickFeedNavigator(index) }
        return title
    }
}
