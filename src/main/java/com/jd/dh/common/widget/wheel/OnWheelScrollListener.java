package com.jd.dh.common.widget.wheel;

/**
 * Hears when the user starts and stops scrolling a {@link WheelView}.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    /**
     * Called once the wheel has come to rest on an item; getCurrentItem() is then final.
     */
    void onScrollingFinished(WheelView wheel);
}
