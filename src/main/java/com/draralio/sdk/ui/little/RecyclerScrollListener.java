/*
 * When list scrolling settles, tells the presenter and any registered LittleVideoConfig callback
 * which item is fully visible, and copies the ad trade code to the clipboard when that item is
 * position 1.
 */
package com.draralio.sdk.ui.little;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ylad.service.AdConfigService;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final YLLittleVideoFragment fragment;

    public RecyclerScrollListener(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int position = fragment.layoutManager.findFirstCompletelyVisibleItemPosition();
            // The position is -1 when no item is fully visible, so no page change is reported.
            if (position >= 0) {
                fragment.presenter.onPageSelected(position);
                if (LittleVideoConfig.getInstance().getLittleVideoCallBack() != null)
                    LittleVideoConfig.getInstance().getLittleVideoCallBack().onPositionChange(position);
            }
            // The copy happens every time scrolling stops at position 1 while a trade code is set,
            // not only the first time.
            if (position == 1 && !TextUtils.isEmpty(AdConfigService.service.getTradeCode())) {
                ClipboardManager clipboard = (ClipboardManager) recyclerView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // A missing clipboard service skips the copy, and nothing else remains to run
                // after it.
                if (clipboard == null) return;
                ClipData clip = ClipData.newPlainText("", AdConfigService.service.getTradeCode());
                clipboard.setPrimaryClip(clip);
            }
        }
    }
}
