/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): a pull-down-to-refresh
 * container. Pulling its content down from the top by more than 60 dp refreshes; finishRefresh ends it.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY;

    /**
     * Only the XML constructor exists here, whereas the library also has one that takes just a
     * Context.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            mRefreshing = false;
            content().animate().translationY(0);
        }, delayed);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        mRefreshing = true;
        if (mListener != null) {
            // The listener runs at once inside this call and no header is shown, whereas the
            // library first animates its header open.
            mListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > 8 * density() && !content().canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float pulled = Math.max(0, ev.getY() - mDownY) / 2;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mRefreshing) {
            content().setTranslationY(pulled);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (mRefreshing || pulled < 60 * density() || !autoRefresh()) {
                content().animate().translationY(0);
            }
        }
        return true;
    }

    private View content() {
        return getChildAt(0);
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }
}
