/*
 * Feeds every touch to a GestureDetector and turns confirmed single taps and double taps into
 * calls on the listener set through setOnGestureListener.
 */
package com.draralio.sdk.uibase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** A layer that tells single taps from double taps. */
public class LikeView extends View {
    private OnGestureListener listener;
    private final GestureDetector detector;

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming ACTION_DOWN makes this view receive the rest of the gesture; without
                // it, no tap callback would fire.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.onSingleClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) listener.onDoubleClick();
                return true;
            }
        });
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result becomes the touch result, and onDown makes it true for each down
        // event.
        return detector.onTouchEvent(event);
    }

    public interface OnGestureListener {
        void onDoubleClick();

        void onSingleClick();
    }
}
