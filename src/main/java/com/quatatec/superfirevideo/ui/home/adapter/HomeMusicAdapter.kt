/*
 * Shows the home music sections as one list that uses a single section layout for every type;
 * convert clears the section's LinearLayout and refills it with one inflated entry per item, each
 * calling the matching OnHomeMusicClickListener method. notifyAppendOrReplaceItem replaces the row
 * of a type already present instead of adding a second, and places new rows in type order, so
 * sections can arrive in any order. notifyPayLoads refreshes only the record counts of the type 2
 * row through a payload bind.
 */
package com.quatatec.superfirevideo.ui.home.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatatec.superfirevideo.entity.HomeMusicMultiItem
import com.quatatec.superfirevideo.listeners.OnHomeMusicClickListener
import com.quatatec.superfirevideo.music.R

/**
 * Rows of the music tab by type: 1 square dance, 2 my records, 4 hot singers, 5 all singers, 6 recommended,
 * 7 all playlists. Section rows carry the Int tag (10000..10003) the fragment's title follows.
 */
class HomeMusicAdapter(host: Fragment, fm: FragmentManager?, private val listener: OnHomeMusicClickListener) : BaseMultiItemQuickAdapter<HomeMusicMultiItem, BaseViewHolder>() {

    init {
        // Type 3 gets no layout here; its counts reach the list only through notifyPayLoads.
        for (type in intArrayOf(1, 2, 4, 5, 6, 7)) addItemType(type, R.layout.music_item_home_section)
    }

    fun notifyAppendOrReplaceItem(item: HomeMusicMultiItem) {
        // Example: with rows of types 1, 4, 6 an incoming type 2 finds no match, the first larger
        // type is 4 at index 1, so it is inserted at 1; an incoming 7 finds no larger type, and -1
        // becomes data.size, appending it.
        val index = data.indexOfFirst { it.itemType == item.itemType }
        if (index >= 0) setData(index, item)
        else addData(data.indexOfFirst { it.itemType > item.itemType }.let { if (it < 0) data.size else it }, item)
    }

    /** Copies the counts of a type 3 item into the my-records row. */
    fun notifyPayLoads(item: HomeMusicMultiItem) {
        // Returns quietly when no records row exists yet, dropping these counts; that row later
        // shows whatever counts it carries, or 0.
        val index = data.indexOfFirst { it.itemType == 2 }
        if (index < 0) return
        // Stored on the row too, so a later full rebind shows the same counts.
        data[index].listSize = item.listSize
        // Header count is added because adapter positions include headers; passing listSize as
        // payload routes the bind to the payload convert instead of a full rebind.
        notifyItemChanged(index + headerLayoutCount, item.listSize)
    }

    /**
     * Reached only with a non-empty payload, which notifyPayLoads sends for the records row alone,
     * so only the two record entries are rebuilt.
     */
    override fun convert(holder: BaseViewHolder, item: HomeMusicMultiItem, payloads: List<Any>) {
        bindRecords(holder.getView(R.id.ll_section_items), item)
    }

    override fun convert(holder: BaseViewHolder, item: HomeMusicMultiItem) {
        val items: LinearLayout = holder.getView(R.id.ll_section_items)
        items.removeAllViews()
        // Only the all-playlists row stacks its entries vertically; every other section lays them
        // out side by side.
        items.orientation = if (item.itemType == 7) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        // Set on every bind, including null for types 5 and 7, because recycled item views keep
        // their previous tag.
        holder.itemView.tag = when (item.itemType) { 1 -> 10000; 2 -> 10001; 4 -> 10002; 6 -> 10003; else -> null }
        // Type 1 has no fallback string, so a missing gcw title hides the title view; type 5 falls
        // to null and always hides it.
        val title = when (item.itemType) {
            1 -> item.gcw
            2 -> item.myRecord ?: context.getString(R.string.home_music_my_record_title)
            4 -> item.hotSinger ?: context.getString(R.string.home_music_hot_singer_title)
            6 -> item.recommend ?: context.getString(R.string.home_music_recommended_title)
            7 -> context.getString(R.string.home_music_all_playlists)
            else -> null
        }
        holder.setText(R.id.tv_section_title, title).setGone(R.id.tv_section_title, title == null)
        when (item.itemType) {
            1 -> item.gcwList?.forEach { gcw -> addEntry(items, gcw.categoryName) { listener.onSquareDancingItemClick(gcw) } }
            2 -> bindRecords(items, item)
            4 -> item.hotSingerList?.forEach { singer -> addEntry(items, singer.singerName) { listener.onHotSingerItemClick(singer) } }
            5 -> addEntry(items, context.getString(R.string.home_music_all_singers)) { listener.onHotSingerMoreClick() }
            // Only the first three recommendations appear here, while type 7 lists them all from
            // the same list.
            6 -> item.recommendList?.take(3)?.forEach { recommend -> addEntry(items, recommend.categoryName) { listener.onRecommendItemClick(recommend) } }
            7 -> item.recommendList?.forEach { recommend -> addEntry(items, recommend.categoryName) { listener.onRecommendItemClick(recommend) } }
        }
    }

    /** Recent plays (first of listSize) and downloads (second). */
    private fun bindRecords(items: LinearLayout, item: HomeMusicMultiItem) {
        items.removeAllViews()
        // A missing listSize shows 0 for both counts, for example before any counts have arrived.
        addEntry(items, context.getString(R.string.home_music_recent_play, item.listSize?.first ?: 0)) { listener.onMyDownHistoryItemClick() }
        addEntry(items, context.getString(R.string.home_music_my_download, item.listSize?.second ?: 0)) { listener.onMyDownloadItemClick() }
    }

    private fun addEntry(items: LinearLayout, text: String?, click: (View) -> Unit) {
        // Inflated with no parent, so the entry's own layout params are dropped and the
        // LinearLayout's default params apply on addView.
        val entry = View.inflate(context, R.layout.music_item_home_entry, null) as TextView
        entry.text = text
        entry.setOnClickListener(click)
        items.addView(entry)
    }
}
