/*
 * Scroller that records whether its latest animation was stopped through abortAnimation rather
 * than left to run out. startScroll clears the flag, abortAnimation sets it, and isAbandoned
 * reports it, so a caller can tell an interrupted scroll from a completed one.
 */
package jd.cdyjy.inquire.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class AbandonableScroller extends Scroller {
    private boolean mIsAbandoned;

    public AbandonableScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public AbandonableScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public AbandonableScroller(Context context) {
        super(context);
    }

    @Override
    public void abortAnimation() {
        mIsAbandoned = true;
        super.abortAnimation();
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Reset before delegating, so a new scroll starts as not abandoned.
        mIsAbandoned = false;
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public boolean isAbandoned() {
        return mIsAbandoned;
    }
}
