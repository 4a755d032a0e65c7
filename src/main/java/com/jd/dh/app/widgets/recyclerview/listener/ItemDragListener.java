package com.jd.dh.app.widgets.recyclerview.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>recyclerView拖拽监听</p>
 */
public interface ItemDragListener {
    /**
     * <p>开始拖拽</p>
     *
     * @param viewHolder 选中的ViewHolder
     */
    void onStartDrags(RecyclerView.ViewHolder viewHolder);
}
