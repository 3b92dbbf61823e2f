/*
 * Row holder for one search-history entry: initView finds the text view, and each bind writes the
 * entry's text into it. The full data list is passed through but not read.
 */
package com.draralio.sdk.ui.search.history;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralio.sdk.common.ui.recycle.BaseViewHolder;
import com.draralio.sdk.ui.R;

import java.util.List;

public class HistoryViewHolder extends BaseViewHolder<HistoryEntity> {

    public TextView historyText;

    public HistoryViewHolder(Context context, ViewGroup container, int layoutId) {
        super(context, container, layoutId);
    }

    @Override
    public void initView() {
        // bind relies on this lookup having run, since it writes into historyText.
        historyText = itemView.findViewById(R.id.text_history);
    }

    public void bind(HistoryEntity data, List<HistoryEntity> datas) {
        historyText.setText(data.getHistory());
    }

    @Override
    public void onBindViewHolder(HistoryEntity data, List<HistoryEntity> datas) {
        bind(data, datas);
    }
}
