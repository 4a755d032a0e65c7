/*
 * Soft-keyboard helpers and a click-debounce check. Showing and hiding the keyboard both run later
 * on the view's message queue, so the view can finish layout or focus changes first. The two
 * debounce methods share one static last-click timestamp.
 */
package com.jd.dh.app.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;

public class KeyBoardUtils {
    /**
     * Shared by both isFastDoubleClick overloads, so a click checked by one counts against the
     * other.
     */
    private static long lastClickTime;

    public static void showKeyBorad(final Context context, final View view) {
        // The 100 ms delay lets the view be attached and focusable before it takes focus; flag 1
        // is InputMethodManager.SHOW_IMPLICIT.
        view.postDelayed(new Runnable() {
            public void run() {
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager)context.getSystemService("input_method");
                if (imm != null) {
                    imm.showSoftInput(view, 1);
                }

            }
        }, 100L);
    }

    public static void hideKeyboard(final Context context, View view, final MaterialDialog dialog) {
        view.post(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager)context.getSystemService("input_method");
                if (imm != null) {
                    // The window token comes from the dialog, not from the view argument, which is
                    // only used to post the work; with no focused child, the dialog's root view is
                    // used.
                    View view = dialog.getCurrentFocus();
                    if (view == null) {
                        view = dialog.getView();
                    }

                    IBinder iBinder = view.getWindowToken();
                    if (iBinder != null) {
                        imm.hideSoftInputFromWindow(iBinder, 0);
                    }
                }

            }
        });
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Returns true within 500 ms of the last accepted click, and only an accepted click moves
        // the timestamp. Accepted at 1000, a click at 1300 is rejected, and one at 1600 is
        // accepted, since 600 ms have passed since 1000. A zero or negative gap counts as
        // accepted.
        if (0L < timeD && timeD < 500L) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    public static boolean isFastDoubleClick(int intered) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Same rule as above, with the window in milliseconds given by the caller.
        if (0L < timeD && timeD < (long)intered) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}
