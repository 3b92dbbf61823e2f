/*
 * A plain dialog whose only content is an indeterminate progress spinner built from the given
 * context.
 */
package com.draralio.sdk.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
