/*
 * Holds a list of suggestion items for a RecyclerView and passes row taps to one listener together
 * with the tapped item. Subclasses create the view holders and draw each item in updateItem.
 * Binding copies the item into the holder and attaches a click bridge. At click time the bridge
 * turns the holder's adapter position back into a list item. setData, appendData and clear change
 * the list without calling any notify method, so callers must refresh the adapter themselves.
 */
package com.jd.dh.app.widgets.recyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestion adapter for search view
 */
public abstract class BaseSuggestionsAdapter<T> extends RecyclerView.Adapter<BaseSuggestionsAdapter.BaseSuggestionsViewHolder<T>> {
    protected List<T> data;

    private OnSuggestionClickListener<T> suggestionClickListener;

    @Override
    public void onBindViewHolder(BaseSuggestionsViewHolder<T> holder, final int position) {
        // getItemCount is zero while data is null, so a null list never reaches data.get and
        // updateItem is skipped.
        if (position >= 0 && position < getItemCount()) {
            holder.updateItem(data.get(position));
        }
        // Each bind installs a fresh bridge that replaces the one from the row's previous use, so
        // a recycled holder reports clicks against this adapter's current list.
        holder.setOnViewHolderClickListener(new OnViewHolderClickListener() {
            @Override
            public void onViewHolderClickListener(BaseSuggestionsViewHolder holder, int pos) {
                // pos is the holder's adapter position at click time, which is -1 while the row is
                // being removed or rebound; the bounds check drops such clicks.
                if (pos >= 0 && pos < getItemCount()) {
                    // The item is read when the click happens, not when the row was bound, so it
                    // is whatever sits at that index now.
                    T data = BaseSuggestionsAdapter.this.data.get(pos);
                    if (suggestionClickListener != null) {
                        suggestionClickListener.onSuggestionClicked(BaseSuggestionsAdapter.this, data);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return this.data;
    }

    /**
     * A null list is replaced by a new ArrayList; otherwise addAll changes the list given to
     * setData in place, so that list must be modifiable.
     */
    public void appendData(List<T> data) {
        if (data != null) {
            if (this.data == null) {
                this.data = new ArrayList<>();
            }
            this.data.addAll(data);
        }
    }

    public void clear() {
        if (this.data != null) {
            this.data.clear();
        }
    }

    public void setSuggestionClickListener(OnSuggestionClickListener<T> suggestionClickListener) {
        this.suggestionClickListener = suggestionClickListener;
    }

    public interface OnSuggestionClickListener<T> {
        void onSuggestionClicked(BaseSuggestionsAdapter<T> adapter, T data);
    }

    public static abstract class BaseSuggestionsViewHolder<T> extends RecyclerView.ViewHolder {
        private OnViewHolderClickListener clickListener;

        BaseSuggestionsViewHolder(View itemView) {
            super(itemView);
            // One listener is set per item view when the holder is built. It forwards the current
            // adapter position to the bridge from the latest bind and does nothing before the
            // first bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onViewHolderClickListener(BaseSuggestionsViewHolder.this, getAdapterPosition());
                    }
                }
            });
        }

        void setOnViewHolderClickListener(OnViewHolderClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public abstract void updateItem(T data);
    }

    private interface OnViewHolderClickListener {
        void onViewHolderClickListener(BaseSuggestionsViewHolder holder, int position);
    }
}
