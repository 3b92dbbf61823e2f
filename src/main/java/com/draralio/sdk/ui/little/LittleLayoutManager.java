/*
 * Linear layout manager for the little-video list that lets the fragment turn vertical scrolling
 * on and off and lays out extra space beyond the visible area.
 */
package com.draralio.sdk.ui.little;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LittleLayoutManager extends LinearLayoutManager {
    public final YLLittleVideoFragment fragment;

    public LittleLayoutManager(YLLittleVideoFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling is allowed only while the fragment's slideEnabled flag is set.
        return fragment.slideEnabled && super.canScrollVertically();
    }

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        // The extra layout space is half the list's width; for example, a 1080 px wide list gets
        // 540 px laid out beyond the visible area.
        return fragment.recyclerView.getWidth() / 2;
    }
}
