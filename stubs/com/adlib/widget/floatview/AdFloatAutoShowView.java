/* Stand-in for the ad SDK's (com.adlib, an ad service) floating ad: the ad view floats at the bottom end of its screen until closed. */
package com.adlib.widget.floatview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adlib.widget.AdCustomerTemplateView;

public final class AdFloatAutoShowView {
    private AdFloatAutoShowView() {
    }

    public interface Callback {
        void onShow();
    }

    public static void show(AdCustomerTemplateView view, Callback callback) {
        if (view == null || !(view.getContext() instanceof Activity)) {
            return;
        }
        ViewGroup content = ((Activity) view.getContext()).findViewById(android.R.id.content);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        int size = (int) (120 * view.getResources().getDisplayMetrics().density);
        content.addView(view, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        view.setOnViewCloseListener(content::removeView);
        callback.onShow();
    }
}
