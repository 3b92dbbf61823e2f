/*
 * Forwards single and double taps from the like view's gesture callback to the holder, passing the
 * holder's gesture view as the clicked view in both cases.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.uibase.ui.widget.LikeView;

public class CoverGestureListener implements LikeView.OnGestureListener {
    public final LittleVideoViewHolder holder;

    public CoverGestureListener(LittleVideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDoubleClick() {
        holder.onDoubleClick(holder.uiView.getGestureView());
    }

    @Override
    public void onSingleClick() {
        holder.onSingleClick(holder.uiView.getGestureView());
    }
}
