package com.jd.dh.app.widgets.recyclerview.easy_adapter;

/**
 * Decides whether an item is shown by the Delegate registered with this matcher.
 */
public interface ViewTypeMatcher {
    boolean isViewTypeMatched(ListItem item);
}
