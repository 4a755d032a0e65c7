package com.jd.dh.app.widgets.recyclerview.easy_adapter;

import android.os.Bundle;

/**
 * An item of an EasyAdapter list. The adapter's differ asks the new item to compare itself with
 * the old one.
 */
public interface ListItem {

    /**
     * Whether both stand for the same entry (e.g. same id), so the row is kept.
     */
    boolean isItemSameTo(ListItem item);

    /**
     * Whether the entry shows the same content, so the kept row needs no rebind.
     */
    boolean isContentSameTo(ListItem item);

    /**
     * The changed fields for a partial rebind, or null for a full rebind.
     */
    Bundle getChangedPayload(ListItem item);
}
