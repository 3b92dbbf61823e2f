/*
 * When a dialog closes, forces the fragment's player to resume through resumeForce, and skips the
 * call if the player engine has not been created.
 */
package com.draralio.sdk.ui.little;

import android.content.DialogInterface;

public class ResumeDismissListener implements DialogInterface.OnDismissListener {
    public final YLLittleVideoFragment fragment;

    public ResumeDismissListener(YLLittleVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.playerEngine != null) {
            fragment.playerEngine.resumeForce();
        }
    }
}
