package com.draralio.sdk.data.entity;

import android.view.ViewGroup;

/** An ad that fills a container (null when it has no place of its own). */
public interface IAdEngine {
    void request(ViewGroup container);
}
