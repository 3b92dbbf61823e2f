/*
 * Separate callbacks for single and double taps on a row, each with the position and the item.
 */
package com.draralio.sdk.common.ui.inter;

import android.view.View;

public interface OnItemMultiClickListener<T> {
    void onDoubleClick(View view, int position, T item);

    void onSingleClick(View view, int position, T item);
}
