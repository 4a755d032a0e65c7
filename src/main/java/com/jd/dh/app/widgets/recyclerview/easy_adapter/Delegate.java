package com.jd.dh.app.widgets.recyclerview.easy_adapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * Creates and binds the rows of one view type of an EasyAdapter.
 */
public interface Delegate {

    VH onCreateViewHolder(ViewGroup parent);

    /**
     * @param payloads empty for a full bind, else the Bundles from ListItem.getChangedPayload
     */
    void onBindViewHolder(VH holder, ListItem data, List payloads);

    @LayoutRes
    int layoutId();
}
