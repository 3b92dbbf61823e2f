/*
 * Notified when a holder attaches to or detaches from the window.
 */
package com.draralio.sdk.common.ui.recycle;

public interface ViewAttachedToWindowListener<VH extends BaseViewHolder> {
    void onViewAttachedToWindow(VH holder);

    void onViewDetachedFromWindow(VH holder);
}
