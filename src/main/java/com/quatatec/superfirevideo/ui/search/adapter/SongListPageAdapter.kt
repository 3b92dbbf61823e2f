/*
 * ViewPager2 adapter over a list of fragments built in advance: each position returns the fragment
 * stored at that index, so the list's order is the page order.
 */
package com.quatatec.superfirevideo.ui.search.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class SongListPageAdapter(activity: FragmentActivity, private val fragments: MutableList<Fragment>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
