/*
 * Puts a 5dp gap between neighbouring history items, splitting it by whether the item's adapter
 * position is even or odd.
 */
package com.draralio.sdk.ui.search.history;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSScreen;

public class HistorySpaceDecoration extends RecyclerView.ItemDecoration {

    public final SearchHistoryFragment fragment;

    public HistorySpaceDecoration(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Even positions get half the gap on the right and odd ones half on the left, so each
        // even-odd pair is separated by the whole gap. If 5dp converts to 15px, each side gets
        // 7px, since halving is integer division.
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.right = FSScreen.dip2px(5) / 2;
        } else {
            outRect.left = FSScreen.dip2px(5) / 2;
        }
    }
}
