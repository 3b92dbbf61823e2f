/*
 * Attach and detach callback for list items whose handlers are both empty, so registering it
 * leaves holders unaffected when they enter or leave the window.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.ui.recycle.ViewAttachedToWindowListener;

public class FragmentAttachListener implements ViewAttachedToWindowListener {
    public final YLLittleVideoFragment fragment;

    public FragmentAttachListener(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {

    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {

    }
}
