package com.draralio.sdk.ui.little.event;

/** An ad row at this position has rendered into a new item. */
public class ItemRenderEvent {
    public final int position;

    public ItemRenderEvent(int position) {
        this.position = position;
    }
}
