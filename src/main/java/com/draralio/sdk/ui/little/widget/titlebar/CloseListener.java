/*
 * A one-method callback that receives a View when onClose fires.
 */
package com.draralio.sdk.ui.little.widget.titlebar;

import android.view.View;

public interface CloseListener {
    void onClose(View view);
}
