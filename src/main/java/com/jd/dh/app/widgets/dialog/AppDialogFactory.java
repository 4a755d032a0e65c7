package com.jd.dh.app.widgets.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.jd.dh.R;

/**
 * Builds the app's plain dialogs around a given or app-owned content view.
 */
public final class AppDialogFactory {

    private AppDialogFactory() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Shows the one-time guide of the quick-inquiry list and returns it, or returns null without
     * showing anything when the activity is finishing. Its "I got it" button dismisses it; back
     * and outside taps dismiss it too.
     */
    public static Dialog showQuickInquiryGuideDialog(Activity activity) {
        if (activity.isFinishing()) {
            return null;
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_quick_inquiry_guide_info, null, false);
        final AlertDialog dialog = createAlertMessageDialog(activity, content, true);
        content.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Wraps the content view in an AlertDialog without title or buttons; the content's own views
     * act as buttons. Not shown yet. cancelable decides whether back and outside taps close it.
     */
    public static AlertDialog createAlertMessageDialog(Activity activity, View content, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
