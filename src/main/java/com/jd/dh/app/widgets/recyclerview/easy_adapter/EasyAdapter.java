/*
 * RecyclerView adapter that sends each item to a view delegate chosen by matcher, with list
 * updates diffed in the background by AsyncListDiffer. Callers register matcher and delegate pairs
 * with addDelegate, call initialize to attach the adapter to the RecyclerView, then push lists
 * with refresh or refreshAndScrollTo. getItemViewType picks the first registered matcher that
 * accepts the item, and the create and bind callbacks look that type up again to reach the same
 * delegate. Item identity, content equality and change payloads all come from the ListItem
 * methods.
 */
package com.jd.dh.app.widgets.recyclerview.easy_adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.app.DoctorHelperApplication;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 对ListAdapter的进一步抽象
 */
public class EasyAdapter extends RecyclerView.Adapter<VH> {

    /**
     * Holds the current list; every position lookup reads getCurrentList, so items change only
     * through submitList.
     */
    private AsyncListDiffer<ListItem> differ;
    private List<BindMap> bindMaps; // pairs each viewTypeMatcher with its view delegate
    private RecyclerView recyclerView;

    private EasyAdapter() {
        this.bindMaps = new ArrayList<>();
        differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<ListItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull ListItem oldItem, @NonNull ListItem newItem) {
                // Identity and content checks are asked of the new item, with the old item as the
                // argument.
                return newItem.isItemSameTo(oldItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull ListItem oldItem, @NonNull ListItem newItem) {
                return newItem.isContentSameTo(oldItem);
            }

            @Nullable
            @Override
            public Object getChangePayload(@NonNull ListItem oldItem, @NonNull ListItem newItem) {
                // A non-null Bundle from the item becomes the payload for the partial bind;
                // otherwise the default null payload leads to a full rebind.
                Bundle payload = newItem.getChangedPayload(oldItem);
                if (payload != null) return payload;
                return super.getChangePayload(oldItem, newItem);
            }
        });
    }

    /**
     * The RecyclerView is kept so that initialize can attach this adapter and refreshAndScrollTo
     * can scroll it.
     */
    public EasyAdapter(RecyclerView recyclerView) {
        this();
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matchers are tried in registration order, so the earliest registration wins when several
        // accept the same item.
        for (BindMap bindMap : bindMaps) {
            if (bindMap.matcher.isViewTypeMatched(getItems().get(position))) {
                return bindMap.type;
            }
        }
        // -1 means no matcher accepted the item; no BindMap has that type, so onCreateViewHolder
        // then throws.
        return -1;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BindMap bindMap = findFirstBindMap(viewType);
        if (bindMap == null || bindMap.delegate == null) throw new IllegalArgumentException("ViewType " + viewType + " doesn't exist.");
        return bindMap.delegate.onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // A full bind hands the delegate an empty payload list.
        BindMap bindMap = findFirstBindMap(holder.getItemViewType());
        if (null != bindMap && null != bindMap.delegate) {
            bindMap.delegate.onBindViewHolder(holder, getItems().get(position), new ArrayList<>());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> partial) {
        // With no payloads, the base implementation falls back to the two-argument
        // onBindViewHolder for a full bind.
        if (partial.isEmpty()) {
            super.onBindViewHolder(holder, position, partial);
        } else {
            BindMap bindMap = findFirstBindMap(holder.getItemViewType());
            if (null != bindMap && null != bindMap.delegate) {
                bindMap.delegate.onBindViewHolder(holder, getItems().get(position), partial);
            }
        }
    }

    private List<ListItem> getItems() {
        return differ.getCurrentList();
    }

    private BindMap findFirstBindMap(int viewType) {
        for (BindMap map : bindMaps) {
            if (map.type == viewType) return map;
        }
        return null;
    }

    public EasyAdapter addDelegate(ViewTypeMatcher matcher, Delegate delegate) {
        // The view type is the list size before insertion, so delegates get types 0, 1, 2 in
        // registration order.
        bindMaps.add(new BindMap(bindMaps.size(), matcher, delegate));
        return this;
    }

    public EasyAdapter initialize() {
        recyclerView.setAdapter(this);
        return this;
    }

    public void refresh(List<? extends ListItem> items) {
        // The caller's list is copied, so later changes to it do not alter the list the differ is
        // working on.
        LinkedList<ListItem> list = new LinkedList<>(items);
        differ.submitList(list);
    }

    public void refreshAndScrollTo(List<? extends ListItem> items, int position) {
        refresh(items);
        // Only positions inside the new list are scrolled to, and the scroll is posted to the
        // global UI handler rather than run inside this call.
        if (0 <= position && position < items.size()) {
            DoctorHelperApplication.globalUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(position);
                }
            });
        }
    }
}
