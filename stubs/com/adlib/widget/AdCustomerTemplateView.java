/*
 * Stand-in for the ad SDK's (com.adlib, an ad service) ad view: a plain placeholder, a solid shape with the word AD.
 * A tap on it reports a click, a tap on its corner mark a close. The style and attach flag set on it are not used.
 */
package com.adlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdCustomerTemplateView extends FrameLayout {
    private OnViewCloseListener onViewCloseListener;
    private Runnable onSdkClose;

    public AdCustomerTemplateView(Context context, Runnable onSdkClick, Runnable onSdkClose) {
        super(context);
        this.onSdkClose = onSdkClose;
        setBackgroundColor(Color.rgb(0xE0, 0x6C, 0x00));
        TextView word = new TextView(context);
        word.setText("AD");
        word.setTextColor(Color.WHITE);
        word.setTextSize(28);
        word.setGravity(Gravity.CENTER);
        addView(word, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(20);
        close.setPadding(16, 0, 16, 0);
        close.setOnClickListener(v -> close());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setOnClickListener(v -> onSdkClick.run());
        setMinimumHeight(240);
    }

    public interface OnViewCloseListener {
        void onViewClose(View view);
    }

    public boolean isStyleCustomizable() {
        return true;
    }

    public void setAdStyle(Object adStyle) {
    }

    public void setAttacheViewAd(boolean attacheViewAd) {
    }

    public void setOnViewCloseListener(OnViewCloseListener listener) {
        this.onViewCloseListener = listener;
    }

    /** The user closed the ad: the app's listener and the SDK hear it. */
    public void close() {
        if (onViewCloseListener != null) {
            onViewCloseListener.onViewClose(this);
        }
        onSdkClose.run();
    }
}
