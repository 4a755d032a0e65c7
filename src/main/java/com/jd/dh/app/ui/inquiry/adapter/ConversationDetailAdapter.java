/*
 * Shows a conversation's messages in a RecyclerView by passing every per-position step to a
 * delegate manager, which chooses a view type from the message list, creates the matching holder
 * and binds it. The text delegate and the image delegate are registered in the constructor, before
 * any row is created.
 */
package com.jd.dh.app.ui.inquiry.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.app.api.inquiry.JMessage;
import com.jd.dh.app.widgets.recyclerview.adapter.BaseFetchLoadAdapter;
import com.jd.dh.app.widgets.recyclerview.adapterdelegate.AdapterDelegatesManager;
import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class ConversationDetailAdapter extends BaseFetchLoadAdapter<JMessage, BaseViewHolder> {
    AdapterDelegatesManager<List<JMessage>> manager = new AdapterDelegatesManager<>();

    public ConversationDetailAdapter(RecyclerView recyclerView, List<JMessage> data) {
        super(recyclerView, 0, data);
        manager.addDelegate(new JMessageTextAdapterDelegate(mContext));
        manager.addDelegate(new JMessageImgAdapterDelegate(mContext));
    }

    @Override
    protected void convert(BaseViewHolder holder, JMessage item, int position, boolean isLoading) {
        // Binds from the whole mData list and the position, not from item, because the delegates
        // index the list themselves.
        manager.onBindViewHolder(mData, position, holder);

    }

    @Override
    protected int getDefItemViewType(int position) {
        // The view type comes from the registered delegate whose isForViewType accepts the message
        // at this position.
        return manager.getItemViewType(mData, position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The cast needs every holder returned by the registered delegates to be a BaseViewHolder.
        return (BaseViewHolder) manager.onCreateViewHolder(parent, viewType);
    }

}
