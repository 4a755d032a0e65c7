package com.jd.dh.app.widgets.recyclerview.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds one item type of a BaseMultiItemQuickAdapter. Subclasses need a constructor taking the
 * adapter, which the adapter calls itself.
 *
 * @param <A>  adapter type
 * @param <VH> holder type of the rows
 * @param <T>  item type shown
 */
public abstract class RecyclerViewHolder<A extends RecyclerView.Adapter, VH extends RecyclerView.ViewHolder, T> {

    protected final A adapter;

    public RecyclerViewHolder(A adapter) {
        this.adapter = adapter;
    }

    public abstract void convert(VH holder, T item, int position, boolean isScrolling);
}
