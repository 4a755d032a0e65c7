package com.jd.dh.app.ui.inquiry.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/**
 * Window and size helpers of the keyboard-height popup (MoreActionPopup).
 */
final class Utils {

    private Utils() {
    }

    /**
     * The activity a view's context stands for, unwrapping ContextWrappers; throws if there is
     * none.
     */
    static Activity asActivity(Context context) {
        Context result = context;
        while (result instanceof ContextWrapper) {
            if (result instanceof Activity) {
                return (Activity) result;
            }
            result = ((ContextWrapper) result).getBaseContext();
        }
        throw new IllegalArgumentException("The passed Context is not an Activity.");
    }

    /**
     * The part of the activity's window that is not covered by system windows such as the
     * keyboard, in screen coordinates.
     */
    static Rect windowVisibleDisplayFrame(Activity context) {
        Rect result = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(result);
        return result;
    }

    /**
     * Height in px of the display area the activity's window can use.
     */
    static int screenHeight(Activity context) {
        Point size = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(size);
        return size.y;
    }

    static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Some windows put a popup shown at a location somewhat off it (e.g. below the status bar).
     * Once it is laid out, this moves it by the same offset the other way, so it ends up at
     * desiredLocation.
     */
    static void fixPopupLocation(final PopupWindow popupWindow, final Point desiredLocation) {
        popupWindow.getContentView().post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                popupWindow.getContentView().getLocationOnScreen(location);
                int offsetX = location[0] - desiredLocation.x;
                int offsetY = location[1] - desiredLocation.y;
                if (offsetX != 0 || offsetY != 0) {
                    popupWindow.update(desiredLocation.x - offsetX, desiredLocation.y - offsetY, -1, -1);
                }
            }
        });
    }
}
