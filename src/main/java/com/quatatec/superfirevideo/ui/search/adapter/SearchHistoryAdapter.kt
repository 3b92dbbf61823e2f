/*
 * Adapter for the search history list: each row binds one search term to tv_history and nothing
 * else.
 */
package com.quatatec.superfirevideo.ui.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatatec.superfirevideo.music.R

class SearchHistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.music_item_search_history) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_history, item)
    }
}
