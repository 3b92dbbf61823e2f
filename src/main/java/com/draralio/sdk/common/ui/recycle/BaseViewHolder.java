/*
 * Base row holder for YLRecyclerAdapter. It inflates the row layout and calls initView from the
 * constructor. It stores the bound item and forwards clicks, with the adapter position and that
 * item, to listeners the adapter assigns.
 */
package com.draralio.sdk.common.ui.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.inter.OnItemClickListener;
import com.draralio.sdk.common.ui.inter.OnItemMultiClickListener;

import java.util.List;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    OnItemClickListener itemClickListener;
    OnItemMultiClickListener multiClickListener;
    private T data;

    public BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // Runs inside the superclass constructor, so subclass field initializers have not run yet
        // when initView executes and can overwrite fields it sets.
        initView();
    }

    public abstract void initView();

    public abstract void onBindViewHolder(T data, List<T> list);

    /** Stores the item; a full bind runs only without payloads. */
    public void onBindViewHolder(T data, List<T> list, List<Object> payloads) {
        this.data = data;
        // With payloads, only the item is stored and no rebind runs, so a partial update shows no
        // change here unless a subclass overrides this method.
        if (payloads == null || payloads.isEmpty()) onBindViewHolder(data, list);
    }

    public T getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public void proxyClick(View view) {
        view.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onClick(v, getAdapterPosition(), data);
        });
    }

    @SuppressWarnings("unchecked")
    public void onSingleClick(View view) {
        if (multiClickListener != null) multiClickListener.onSingleClick(view, getAdapterPosition(), data);
    }

    @SuppressWarnings("unchecked")
    public void onDoubleClick(View view) {
        if (multiClickListener != null) multiClickListener.onDoubleClick(view, getAdapterPosition(), data);
    }
}
