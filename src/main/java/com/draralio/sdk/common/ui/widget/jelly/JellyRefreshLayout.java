/*
 * Chooses refresh or load-more from the vertical drag distance over the first child. The down
 * position is stored on intercept, and a move past the threshold at a scroll edge takes over the
 * gesture. The release in onTouchEvent then fires the matching listener call.
 */
package com.draralio.sdk.common.ui.widget.jelly;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child: pulling down past the threshold while the child is at its top refreshes;
 * pulling up while it is at its end loads more.
 */
public class JellyRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshEnable = true;
    private boolean loadMoreEnable = true;
    private float downY;
    private final float threshold;

    public JellyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60dp converted to pixels; at density 3 that is 180 px of drag.
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    private View child() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Never intercepts the down event, so the child still receives it and can scroll.
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Refresh needs a downward pull while the child cannot scroll up; load-more needs an
            // upward pull while it cannot scroll down.
            return dy > threshold && refreshEnable && !child().canScrollVertically(-1)
                    || -dy > threshold && loadMoreEnable && !child().canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float dy = ev.getY() - downY;
            if (dy > threshold && refreshEnable) listener.onRefresh();
            else if (-dy > threshold && loadMoreEnable) listener.onLoadMore();
        }
        // Returns true to keep the gesture once taken. The release measures from the downY stored
        // at intercept and rechecks distance and the enable flags, but not the scroll edges.
        return true;
    }
}
