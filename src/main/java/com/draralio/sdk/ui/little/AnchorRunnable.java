/*
 * Moves the player engine's anchor to the cover view of the last fully visible list item.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.ui.R;

public class AnchorRunnable implements Runnable {
    public final YLLittleVideoFragment fragment;

    public AnchorRunnable(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int last = fragment.layoutManager.findLastCompletelyVisibleItemPosition();
        // The position is -1 when no item is fully visible, and the holder is null when the item
        // is not laid out; either case leaves the anchor unchanged.
        if (last >= 0 && fragment.recyclerView.findViewHolderForAdapterPosition(last) != null) {
            fragment.playerEngine.changeAnchorView(fragment.recyclerView.findViewHolderForAdapterPosition(last).itemView, R.id.little_video_cover);
        }
    }
}
