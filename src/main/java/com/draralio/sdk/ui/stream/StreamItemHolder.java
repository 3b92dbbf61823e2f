/*
 * Gives callers the root View of an item in a stream.
 */
package com.draralio.sdk.ui.stream;

import android.view.View;

public interface StreamItemHolder {
    View getItemView();
}
