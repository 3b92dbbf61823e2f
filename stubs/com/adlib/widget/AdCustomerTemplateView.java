/* Stand-in for the ad SDK's (com.adlib, an ad service) ad view: a plain placeholder, a solid shape with the word AD. */
package com.adlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdCustomerTemplateView extends TextView {
    private Object adStyle;
    private boolean attacheViewAd = true;
    private OnViewCloseListener onViewCloseListener;

    public AdCustomerTemplateView(Context context) {
        super(context);
        setText("AD");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0xE0, 0x6C, 0x00));
    }

    public interface OnViewCloseListener {
        void onViewClose(View view);
    }

    public boolean isStyleCustomizable() {
        return true;
    }

    public void setAdStyle(Object adStyle) {
        this.adStyle = adStyle;
    }

    public Object getAdStyle() {
        return adStyle;
    }

    public void setAttacheViewAd(boolean attacheViewAd) {
        this.attacheViewAd = attacheViewAd;
    }

    public boolean isAttacheViewAd() {
        return attacheViewAd;
    }

    public void setOnViewCloseListener(OnViewCloseListener listener) {
        this.onViewCloseListener = listener;
    }

    /** The user closed the ad. */
    public void close() {
        if (onViewCloseListener != null) {
            onViewCloseListener.onViewClose(this);
        }
    }
}
