/*
 * Builds ad view holders for the fragment's list, reusing pooled LittleAdViewHolder instances from
 * the fragment's adHolderCache before constructing new ones.
 */
package com.draralio.sdk.ui.little;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.common.ui.recycle.IViewHolderCreator;
import com.draralio.sdk.data.entity.IAdEngine;

public class AdViewHolderCreator implements IViewHolderCreator<IAdEngine> {
    public final YLLittleVideoFragment fragment;

    public AdViewHolderCreator(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder<IAdEngine> createViewHolder(Context context, ViewGroup parent, int viewType) {
        LittleAdViewHolder holder = null;
        // The isEmpty check must come before removeLast; the null check below then covers both an
        // empty cache and a null entry taken from it.
        if (!fragment.adHolderCache.isEmpty()) {
            holder = fragment.adHolderCache.removeLast();
        }
        if (holder == null) {
            holder = new LittleAdViewHolder(context, parent);
        }
        return holder;
    }
}
