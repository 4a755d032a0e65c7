package com.jd.dh.app.widgets.recyclerview.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>拖拽中监听</p>
 *
 */
public interface OnItemDragListener {
    /**
     * <p>开始拖拽</p>
     *
     * @param viewHolder 选中的ViewHolder
     * @param pos        拖拽的位置
     */
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * <p>拖拽时</p>
     *
     * @param source 拖拽的ViewHolder
     * @param from   拖动前的位置
     * @param target 拖拽目标位置的ViewHolder
     * @param to     拖拽后的位置
     */
    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    /**
     * <p>拖拽结束</p>
     *
     * @param viewHolder 停止的ViewHolder
     * @param pos        停止拖拽的位置
     */
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
