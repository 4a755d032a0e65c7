/*
 * A themed dialog with an optional title, a message and up to two buttons, built from a fixed
 * layout by a fluent Builder. The setters only store values. create inflates the layout, sets the
 * window width to four fifths of the screen, fills or hides the title, message and buttons from
 * those values, and wires the clicks. show runs create and Dialog.show on the UI thread and waits
 * for the dialog. A button whose text is empty is hidden. The positive button calls its listener
 * before dismissing, while the negative button dismisses first.
 */
package jd.cdyjy.inquire.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jd.dh.R;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Built through Builder, whose constructors are protected, or around a caller's own view with the
 * public (Context, View, int) constructor.
 */
public class CustomDialog extends Dialog {

    protected CustomDialog(Context context, boolean cancelable,
                           OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CustomDialog(Context context) {
        super(context);
    }

    /**
     * A dialog of the given style that shows the caller's own view; the caller wires its buttons.
     */
    public CustomDialog(Context context, View layout, int theme) {
        super(context, theme);
        setContentView(layout);
    }

    public static class Builder {

        private Context context;
        private String message;
        /**
         * 0 means no line limit. Any other value fixes the message to that many lines and cuts the
         * end with an ellipsis.
         */
        private int setTextlines = 0;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        /**
         * When false, create hides the title text and its divider line even if a title is set.
         */
        private boolean showTitle = true;
        /**
         * Applied to each dialog by create; dialogs are cancelable by default.
         */
        private boolean cancelable = true;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Overwritten by each create call, so it holds the layout of the most recent dialog built
         * by this builder.
         */
        private View layout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageLines(int lines) {
            this.setTextlines = lines;
            return this;
        }

        /**
         * The resource overloads resolve text through the context at call time. Because getText
         * returns a CharSequence that is cast to String, they suit plain string resources only.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setTitleShow(boolean flag) {
            showTitle = flag;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call makes a new dialog and inflates a fresh layout, so one builder can produce
         * several dialogs.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.CustomProgressDialog);
            dialog.setCancelable(cancelable);
            layout = inflater
                    .inflate(R.layout.ddtl_layout_dialog, null);

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowmanager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            windowmanager.getDefaultDisplay().getMetrics(dm);
            // Width is four fifths of the screen width in whole pixels; for example, a 1080 px
            // screen gives 864.
            int width = dm.widthPixels * 4 / 5;
            int height = dm.heightPixels * 3 / 11;

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            android.view.WindowManager.LayoutParams lps = dialog.getWindow()
                    .getAttributes();
            // The width is fixed in pixels while the height follows the content.
            lps.width = width;
            lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lps);
            if (!showTitle) {
                layout.findViewById(R.id.layout_dialog_titleTxt).setVisibility(
                        View.GONE);
                layout.findViewById(R.id.dialog_title_line).setVisibility(
                        View.GONE);
            }
            // An empty title keeps whatever text the layout already has.
            if (!TextUtils.isEmpty(title)) {
                TextView tv = (TextView) layout.findViewById(R.id.layout_dialog_titleTxt);
                tv.setText(title);
            }
            // set the message
            if (!TextUtils.isEmpty(message)) {
                TextView content = ((TextView) layout.findViewById(R.id.layout_dialog_content));
                // For example, setMessageLines(2) shows two lines and ends with an ellipsis if the
                // text is longer.
                if (setTextlines != 0) {
                    content.setLines(setTextlines);
                    content.setEllipsize(TextUtils.TruncateAt.END);
                }
                content.setText(message);
            }

            // A null or empty button text hides that button, so a dialog with neither text has no
            // buttons.
            if (TextUtils.isEmpty(positiveButtonText)) {
                layout.findViewById(R.id.layout_dialog_ok).setVisibility(
                        View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.layout_dialog_ok))
                        .setText(positiveButtonText);
                // Without a listener, the positive button gets no click handler, so tapping it
                // does not close the dialog.
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.layout_dialog_ok)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                    dialog.dismiss();
                                }
                            });
                }
            }
            // set the cancel button
            if (TextUtils.isEmpty(negativeButtonText)) {
                layout.findViewById(R.id.layout_dialog_cancle).setVisibility(
                        View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.layout_dialog_cancle))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.layout_dialog_cancle)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Dismisses before calling the listener, which is the reverse
                                    // of the positive button's order.
                                    dialog.dismiss();
                                    negativeButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                } else {
                    // Without a listener, the negative button still closes the dialog.
                    layout.findViewById(R.id.layout_dialog_cancle)
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * The context must be an Activity or the cast fails. Off the UI thread, the dialog is built
         * and shown on the UI thread, and this call waits until that is done.
         */
        public CustomDialog show() {
            // Wrapping create and show in a FutureTask runs both on the UI thread. Any exception
            // they throw is kept in the task and comes back through get.
            final FutureTask<CustomDialog> task = new FutureTask<CustomDialog>(
                    new Callable<CustomDialog>() {
                        @Override
                        public CustomDialog call() {
                            CustomDialog dialog = create();
                            dialog.show();
                            return dialog;
                        }
                    });
            ((Activity) context).runOnUiThread(task);
            boolean interrupted = false;
            try {
                // An interrupt during the wait is recorded and the wait resumes, so the call
                // returns only once the dialog exists or creation has failed. The finally block
                // then restores the interrupt flag.
                while (true) {
                    try {
                        return task.get();
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
            } catch (ExecutionException e) {
                // Unwraps the failure from create or show. RuntimeExceptions and Errors are
                // rethrown as they are, and anything else is wrapped in a RuntimeException.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

}
