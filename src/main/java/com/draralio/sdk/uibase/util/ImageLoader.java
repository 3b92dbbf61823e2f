/*
 * Static helpers that load a URL into an ImageView with Glide; Glide.with(view) ties each request
 * to the lifecycle of the view's host.
 */
package com.draralio.sdk.uibase.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadWithDefault(ImageView view, String url, int placeholderRes) {
        // The same drawable serves as the placeholder while loading and as the error image when
        // the load fails.
        Glide.with(view).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    public static void load(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void loadCpRound(ImageView view, String url) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }
}
