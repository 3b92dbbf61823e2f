/*
 * A normal bind sets name and singer and the selected color; a payload bind containing
 * "payload_update_selected" only recolors the song name, so marking the playing song needs no full
 * rebind. Taps on iv_more go to the adapter's child click listener, and LoadMoreModule supplies
 * the load-more footer.
 */
package com.quatatec.superfirevideo.ui.search.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatatec.superfirevideo.entity.MusicInfoBean
import com.quatatec.superfirevideo.music.R

/**
 * Song rows (name, singer, "⋯" button); the playing song is drawn selected. The search page passes true; the
 * rows are the same either way.
 */
class SearchResultAdapter(isSearch: Boolean = false) : BaseQuickAdapter<MusicInfoBean, BaseViewHolder>(R.layout.music_item_search_result), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.iv_more)
    }

    override fun convert(holder: BaseViewHolder, item: MusicInfoBean) {
        holder.setText(R.id.tv_song_name, item.songNameOld)
                .setText(R.id.tv_singer_name, item.singerNameOld)
        updateSelected(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: MusicInfoBean, payloads: List<Any>) {
        // Any other non-empty payload leaves the row unchanged.
        if (payloads.contains("payload_update_selected")) updateSelected(holder, item)
    }

    private fun updateSelected(holder: BaseViewHolder, item: MusicInfoBean) {
        holder.setTextColor(R.id.tv_song_name, ContextCompat.getColor(context, if (item.isSelected) R.color.music_ui_selected else R.color.music_ui_text))
    }
}
