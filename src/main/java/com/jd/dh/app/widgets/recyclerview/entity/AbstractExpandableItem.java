package com.jd.dh.app.widgets.recyclerview.entity;

/**
 * A group item whose children are of type T (e.g. a month and its income rows).
 *
 * @param <T> type of the children
 */
public abstract class AbstractExpandableItem<T> {

    /**
     * Nesting depth of the item, 0 for a top-level group.
     */
    public abstract int getLevel();
}
