/*
 * Called when a row is tapped, with the view, the adapter position and the item.
 */
package com.draralio.sdk.common.ui.inter;

import android.view.View;

public interface OnItemClickListener<T> {
    void onClick(View view, int position, T item);
}
