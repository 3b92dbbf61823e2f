/*
 * Binds an ad engine to a feed row. Each bind asks the engine to fill the row's container. A
 * MagicVideoEngine first receives a render listener that holds this holder, the feed list and the
 * engine itself.
 */
package com.draralio.sdk.ui.little;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.data.entity.IAdEngine;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ylad.engine.MagicVideoEngine;

import java.util.List;

/** A feed row that is an ad: the engine fills the row's container. */
public class LittleAdViewHolder extends BaseViewHolder<IAdEngine> {
    public ViewGroup container;

    public LittleAdViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.yl_little_ad_item);
    }

    @Override
    public void initView() {
        container = itemView.findViewById(R.id.yl_ad_row_container);
    }

    @Override
    public void onBindViewHolder(IAdEngine engine, List<IAdEngine> list) {
        // Other engine kinds get no render listener. The listener is set before request() is
        // called on the engine.
        if (engine instanceof MagicVideoEngine) {
            ((MagicVideoEngine) engine).setRenderListener(new MagicVideoRenderListener(this, list, (MagicVideoEngine) engine));
        }
        engine.request(container);
    }
}
