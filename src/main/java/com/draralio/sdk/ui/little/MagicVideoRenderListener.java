/*
 * When the magic video engine renders, the item replaces the holder's slot in the shared list and
 * an ItemRenderEvent is posted with that index.
 */
package com.draralio.sdk.ui.little;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.data.entity.MediaInfo;
import com.draralio.sdk.ui.little.event.ItemRenderEvent;
import com.draralio.sdk.ylad.engine.MagicVideoEngine;

import java.util.List;

public class MagicVideoRenderListener implements MagicVideoEngine.OnMagicVideoRenderListener {

    public final LittleAdViewHolder holder;
    public final List list;
    public final MagicVideoEngine engine;

    public MagicVideoRenderListener(LittleAdViewHolder holder, List list, MagicVideoEngine engine) {
        this.holder = holder;
        this.list = list;
        this.engine = engine;
    }

    @Override
    public void onRender(MediaInfo info) {
        int cachePosition = holder.getAdapterPosition();
        // A negative adapter position (holder not bound) or one at or past the list end means
        // there is no slot to write, so the engine is destroyed instead.
        if (cachePosition < 0 || cachePosition >= list.size()) {
            engine.onDestroy();
        } else {
            list.set(cachePosition, info);
            YLEventEngine.getDefault().post(new ItemRenderEvent(cachePosition));
        }
    }
}
