/*
 * Search page where a search starts from either the keyboard's search action or a tap on a history
 * entry. Both go through search, which drops empty text, records the term, redraws the history and
 * opens the result page. The history is reread from SearchRecordHelper in onResume, so returning
 * to the page shows the stored list as it is then.
 */
package com.quatatec.superfirevideo.ui.search.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.quatatec.superfirevideo.music.R
import com.quatatec.superfirevideo.ui.search.view.SearchHistoryView
import unnamed.MusicRouter
import unnamed.SearchRecordHelper

/** The search box with the earlier searches; a search opens the result page and is kept in the history. */
@Route(path = "/Music/activity/search")
class SearchActivity : AppCompatActivity() {
    private lateinit var mHistoryView: SearchHistoryView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.music_activity_search)
        mHistoryView = findViewById(R.id.view_search_history)
        mHistoryView.mSearchListener = object : SearchHistoryView.SearchHistoryViewListener {
            override fun onHistoryItemClick(content: String?) {
                search(content)
            }

            override fun onClearSearchHistoryClick() {
                SearchRecordHelper.instance.clearHistory()
                // Passing null empties the view without reading the helper again.
                mHistoryView.updateHistory(null)
            }
        }
        // The text is trimmed first, so input of only spaces becomes empty and search ignores it.
        findViewById<EditText>(R.id.ev_search).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(v.text.toString().trim())
            // Returns true only for the search action, consuming it; any other action returns
            // false and keeps its default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        findViewById<View>(R.id.tv_search_cancel).setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        mHistoryView.updateHistory(SearchRecordHelper.instance.history)
    }

    private fun search(content: String?) {
        // isNullOrEmpty also smart-casts content to a non-null String for the calls below.
        if (content.isNullOrEmpty()) return
        SearchRecordHelper.instance.addHistory(content)
        mHistoryView.updateHistory(SearchRecordHelper.instance.history)
        MusicRouter.instance.openSearchResult(content)
    }
}
