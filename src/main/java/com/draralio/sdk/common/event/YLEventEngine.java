/*
 * Wraps the process-wide greenrobot EventBus in one shared instance, so register, unregister and
 * post all go through EventBus.getDefault(), and subscribers registered here hear events posted
 * here.
 */
package com.draralio.sdk.common.event;

import org.greenrobot.eventbus.EventBus;

/** The SDK's event bus (greenrobot EventBus). */
public class YLEventEngine {
    private static final YLEventEngine DEFAULT = new YLEventEngine();

    public static YLEventEngine getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
