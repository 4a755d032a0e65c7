package com.jd.dh.app.widgets.recyclerview.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>item滑动监听</p>
 *
 */
public interface OnItemSwipeListener {
    /**
     * <p>滑动开始</p>
     *
     * @param viewHolder 滑动的ViewHolder
     * @param pos        滑动的位置
     */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * <p>滑动时</p>
     *
     * @param canvas 画布
     * @param dX     X轴滑动距离
     * @param dY     Y轴滑动距离
     */
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);

    /**
     * <p>滑动移除</p>
     *
     * @param pos 移除的位置
     */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * <p>每次滑动结束都会执行的函数</p>
     *
     * @param viewHolder 滑动移除的ViewHolder
     */
    void clearView(RecyclerView.ViewHolder viewHolder, int position);
}
