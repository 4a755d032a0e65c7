package com.jd.dh.app.widgets.recyclerview.entity;

/**
 * An item that tells a BaseMultiItemQuickAdapter which view type shows it.
 */
public interface MultiItemEntity {
    int getItemType();
}
