package com.jd.dh.app.widgets.recyclerview.easy_adapter;

/**
 * One registration of an EasyAdapter: the view type, the matcher that picks its items and the
 * delegate that shows them.
 */
public class BindMap {
    public final int type;
    public final ViewTypeMatcher matcher;
    public final Delegate delegate;

    public BindMap(int type, ViewTypeMatcher matcher, Delegate delegate) {
        this.type = type;
        this.matcher = matcher;
        this.delegate = delegate;
    }
}
