/*
 * Closes the screen when the title bar's close control fires, finishing the fragment's activity
 * only if the fragment is still attached to one.
 */
package com.draralio.sdk.ui.little;

import android.view.View;

import com.draralio.sdk.ui.little.widget.titlebar.CloseListener;

public class TitleBarCloseListener implements CloseListener {
    public final YLLittleVideoFragment fragment;

    public TitleBarCloseListener(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose(View view) {
        if (fragment.getActivity() != null) fragment.getActivity().finish();
    }
}
