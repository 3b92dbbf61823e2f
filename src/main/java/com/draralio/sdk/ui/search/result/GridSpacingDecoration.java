/*
 * Gives each item in a two-per-row grid half of a 5 dp gap on its inner side, so the two
 * neighbours in a row end up about 5 dp apart. Even adapter positions get the gap on their right
 * and odd positions on their left.
 */
package com.draralio.sdk.ui.search.result;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.util.FSScreen;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final SearchResultFragment fragment;

    public GridSpacingDecoration(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position (-1) gives -1 % 2 = -1 in Java, so it falls into the odd
        // branch.
        if (position % 2 == 0) {
            // The integer division rounds down: if dip2px(5) is 15 px, each side gets 7 px and the
            // pair sits 14 px apart.
            outRect.right = FSScreen.dip2px(5) / 2;
        } else {
            outRect.left = FSScreen.dip2px(5) / 2;
        }
    }
}
