/*
 * Base RecyclerView holder: subclasses get an item view and an optional click callback, kept in a
 * protected field, and must implement bindData, which the adapter calls with the row's item.
 */
package com.jd.andcomm.ui.recyclerview.butterknife;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.andcomm.ui.recyclerview.OnRVClickListener;

/**
 * appUI2.0 ViewHolder基类
 *
 * @param <T>
 */
public abstract class ButterKnifeViewHolder<T> extends RecyclerView.ViewHolder {

    // 定义回调接口
    protected OnRVClickListener onClickListener;

    public ButterKnifeViewHolder(View itemView, OnRVClickListener onClickListener) {
        super(itemView);
        this.onClickListener = onClickListener;
    }

    /**
     * Without a listener the field is null, so subclasses must check it before calling it.
     */
    public ButterKnifeViewHolder(View itemView) {
        super(itemView);
        this.onClickListener = null;
    }

    /**
     * 绑定数据
     *
     * @param t
     */
    public abstract void bindData(final T t);
}
