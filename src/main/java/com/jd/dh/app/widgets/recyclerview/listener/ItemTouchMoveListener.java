package com.jd.dh.app.widgets.recyclerview.listener;

/**
 * <p>拖拽移动监听</p>
 */
public interface ItemTouchMoveListener {
    /**
     * <p>拖拽经过另一行时回调，适配器据此移动数据</p>
     *
     * @param fromPosition 拖动行当前的位置
     * @param toPosition   目标位置
     */
    void onItemMove(int fromPosition, int toPosition);
}
