/*
 * Shows past search terms in a three-column grid and reports taps on a term or on the clear button
 * to mSearchListener. The init order matters: initRv creates the adapter before initListener
 * attaches the item click handler to it. updateHistory hides the whole view when there is nothing
 * to show.
 */
package com.quatatec.superfirevideo.ui.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.ui.search.adapter.SearchHistoryAdapter
import unnamed.ClickUtils
import unnamed.Logger

class SearchHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object{
        const val TAG = "SearchHistoryView"
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.music_view_search_history, this, true)

        initRv(context)
        // Must run after initRv, because mAdapter is lateinit and is only assigned there.
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_clear)?.setOnClickListener {
            Tracker.onClick(it)
            mSearchListener?.onClearSearchHistoryClick()
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            // ignore rapid repeated taps
            if (ClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            // Guards the index lookup below when the adapter holds no data.
            if (mAdapter.data.isNullOrEmpty()) {
                return@setOnItemClickListener
            }
            val content = mAdapter.data[position]
            Logger.d(TAG, "item content = $content")
            mSearchListener?.onHistoryItemClick(content)
        }
    }

    private lateinit var mAdapter: SearchHistoryAdapter
    private fun initRv(context: Context) {
        // Three columns, filled row by row from top to bottom.
        findViewById<RecyclerView>(R.id.rv)?.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        mAdapter = SearchHistoryAdapter()
        findViewById<RecyclerView>(R.id.rv)?.adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv)?.setHasFixedSize(true)
    }

    /**
     * A null or empty list hides the view and leaves the adapter's old data untouched; any other
     * list replaces the data and shows the view.
     */
    fun updateHistory(historyList: List<String>?){
        if (historyList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        mAdapter.setList(historyList)
        visibility = View.VISIBLE
    }

    /**
     * Null means taps are ignored; the custom setter only stores the value.
     */
    var mSearchListener: SearchHistoryViewListener? = null
        set(value) {
            field = value
        }
    interface SearchHistoryViewListener{
        fun onHistoryItemClick(content: String?)
        fun onClearSearchHistoryClick()
    }
}
