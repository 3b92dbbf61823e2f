/*
 * Maps each element's class to a holder creator registered in order, and builds holders with click
 * listeners wired at creation. It binds items from one shared list and reports window attach and
 * detach to listeners chosen by the bound item's class. Call register and the listener setters
 * before rows are created, because onCreateViewHolder copies the listeners into each holder at
 * that point.
 */
package com.draralio.sdk.common.ui.recycle;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draralio.sdk.common.ui.inter.OnItemClickListener;
import com.draralio.sdk.common.ui.inter.OnItemMultiClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** List adapter of the SDK: the row type follows the element's class, looked up on every bind. */
public class YLRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Parallel to creators: index i in both lists is one registration and also serves as the view
     * type.
     */
    private final List<Class<?>> types = new ArrayList<>();
    private final List<IViewHolderCreator> creators = new ArrayList<>();
    private final List<ViewAttachedToWindowListener> attachListeners = new ArrayList<>();
    /**
     * Parallel to attachListeners and matched by index.
     */
    private final List<Class<?>> attachTypes = new ArrayList<>();
    private List data = new ArrayList();
    private OnItemClickListener clickListener;
    private OnItemMultiClickListener multiClickListener;

    public YLRecyclerAdapter register(Class<?> type, IViewHolderCreator creator) {
        types.add(type);
        creators.add(creator);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemMultiClickListener(OnItemMultiClickListener listener) {
        multiClickListener = listener;
    }

    /** The listener hears rows whose element is of the given type. */
    public void addViewAttachedToWindowListener(Class<?> type, ViewAttachedToWindowListener listener) {
        attachTypes.add(type);
        attachListeners.add(listener);
    }

    public void setDataList(List list) {
        // The list is kept, not copied, so later changes to it show after a notify call; null
        // becomes an empty list.
        data = list == null ? new ArrayList() : list;
        notifyDataSetChanged();
    }

    public void notifyDataSetChange() {
        notifyDataSetChanged();
    }

    public void notifyItemRangeInsert(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    public void notifyItemRemove(int position) {
        notifyItemRemoved(position);
    }

    public void notifyItemRangeChange(int start, int count) {
        notifyItemRangeChanged(start, count);
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < types.size(); i++) {
            // The first registered type that matches wins, so register a subclass before its
            // superclass. With types [Object, MediaInfo], every item gets type 0.
            if (types.get(i).isInstance(data.get(position))) return i;
        }
        // An element that matches no type falls back to the first creator, and creators.get(0)
        // throws if nothing is registered.
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = creators.get(viewType).createViewHolder(parent.getContext(), parent, viewType);
        holder.itemClickListener = clickListener;
        // Wired only when a click listener exists at creation time; setting one later does not
        // reach holders already built.
        if (clickListener != null) holder.proxyClick(holder.itemView);
        holder.multiClickListener = multiClickListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Passes an empty payload list to the payload version, so a full bind runs.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.onBindViewHolder(data.get(position), data, payloads);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        // Matches against the holder's last bound item; a holder that was never bound has null
        // data, and isInstance(null) is false for every type.
        for (int i = 0; i < attachListeners.size(); i++)
            if (attachTypes.get(i).isInstance(holder.getData())) attachListeners.get(i).onViewAttachedToWindow(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        for (int i = 0; i < attachListeners.size(); i++)
            if (attachTypes.get(i).isInstance(holder.getData())) attachListeners.get(i).onViewDetachedFromWindow(holder);
    }
}
