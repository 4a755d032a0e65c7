package jd.cdyjy.inquire.ui.widget;

import android.view.View;

/**
 * Asks a view under a swipe (SwipeToFinishLayout) whether it would scroll for a finger move of
 * dx / dy px itself. A view that implements ScrollDetector answers for itself; any other answers
 * with its own canScroll*, toward the side the finger moves from (a move to the right, dx > 0,
 * needs content to its left).
 */
public final class ScrollDetectors {

    private static final ScrollDetector DEFAULT = new ScrollDetector() {
        @Override
        public boolean canScrollHorizontal(View view, int dx) {
            return view.canScrollHorizontally(-dx);
        }

        @Override
        public boolean canScrollVertical(View view, int dy) {
            return view.canScrollVertically(-dy);
        }
    };

    private ScrollDetectors() {
    }

    public static boolean canScrollHorizontal(View view, int dx) {
        return detectorOf(view).canScrollHorizontal(view, dx);
    }

    public static boolean canScrollVertical(View view, int dy) {
        return detectorOf(view).canScrollVertical(view, dy);
    }

    private static ScrollDetector detectorOf(View view) {
        return view instanceof ScrollDetector ? (ScrollDetector) view : DEFAULT;
    }

    public interface ScrollDetector {
        boolean canScrollHorizontal(View view, int dx);

        boolean canScrollVertical(View view, int dy);
    }
}
