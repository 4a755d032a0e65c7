package com.jd.dh.common.event;

/**
 * Kinds of {@link FlutterEvent}.
 */
public enum FlutterEventType {
    /**
     * A native page came back to the front, so the Flutter pages should refresh.
     */
    RESUME
}
