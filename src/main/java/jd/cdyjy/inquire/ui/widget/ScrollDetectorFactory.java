/*
 * Produces a ScrollDetectors.ScrollDetector for a given scroll view.
 */
package jd.cdyjy.inquire.ui.widget;

import android.view.View;

public interface ScrollDetectorFactory {
    ScrollDetectors.ScrollDetector newScrollDetector(View scrollView);
}
