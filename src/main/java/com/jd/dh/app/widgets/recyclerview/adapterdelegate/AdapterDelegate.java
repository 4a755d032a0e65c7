package com.jd.dh.app.widgets.recyclerview.adapterdelegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 适配器代理: creates and binds the rows of one view type. An AdapterDelegatesManager asks each
 * registered delegate in turn whether it takes the item at a position.
 *
 * @param <T> type of the whole data set (e.g. the list of items)
 */
public abstract class AdapterDelegate<T> {

    /**
     * @return true if this delegate shows items[position]
     */
    protected abstract boolean isForViewType(@NonNull T items, int position);

    @NonNull
    protected abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

    /**
     * @param payloads empty for a full bind
     */
    protected abstract void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads);
}
