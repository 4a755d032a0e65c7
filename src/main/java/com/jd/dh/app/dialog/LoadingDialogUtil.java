/*
 * Builds and shows dialogs from layouts inflated in code: a loading dialog, an icon toast that can
 * close itself after a delay, a one-button notice and a two-button alert. Each builder sets the
 * owner Activity only when the context is an Activity that is not destroyed. It then makes the
 * window full width, wrap-content high and centered, applies PopWindowAnimStyle and shows the
 * dialog before returning it. show and showDialog reuse a dialog that is already showing and build
 * a new one only when none is passed. closeDialog dismisses only when an owner Activity is set and
 * not finishing.
 */
package com.jd.dh.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.dh.R;

/**
 * LoadingDialogUtil 加载进度对话框
 */

public class LoadingDialogUtil {

    //激活加载对话框
    public static Dialog createLoadingDialog(Context context, String text) {
        return createLoadingDialog(context, text, true);
    }

    public static Dialog createLoadingDialog(Context context, String text, boolean cancelable) {
        // 得到加载view
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the layout's root params are not applied; setContentView
        // below passes MATCH_PARENT params instead.
        View v = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_view);
        // tv gets the caller's text, or a fixed loading message when text is null or empty.
        TextView tv = (TextView) v.findViewById(R.id.tv_loading);
        // 显示文本
        tv.setText(TextUtils.isEmpty(text) ? "请求加载中..." : text);
        // 使用自定义的CustomDialog
        Dialog loadingDialog = new Dialog(context, R.style.MyDialogStyle);
        // 能够back掉
        loadingDialog.setCancelable(cancelable);
        // 设置dialog的拥有者Activity
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A destroyed Activity is skipped as owner but the dialog is still built and shown, so
            // getOwnerActivity stays null and closeDialog will later not dismiss it.
            if (!activity.isDestroyed())
                loadingDialog.setOwnerActivity(activity);
        }
        // 点击外部不可取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        //设置弹窗位置，宽度铺满
        Window window = loadingDialog.getWindow();
        // The attributes are changed and then written back with setAttributes so the new width and
        // height reach the window.
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lay);
        //设置动画
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        // Any exception from show is caught and logged, and the dialog is returned even if it did
        // not appear.
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loadingDialog;
    }

    /**
     * 显示带有Icon的对话框
     *
     * @param msg        显示的文本
     * @param iconRes    左侧的Icon
     * @param rotation   是否旋转
     * @param cancelable 是否可取消
     * @param delayTime  自动消失的延迟时间，大于0时生效
     * @return 显示的对话框
     */
    public static Dialog showToastDialog(Context context, String msg, int iconRes, boolean rotation, boolean cancelable,
                                         long delayTime) {

        // 得到加载view
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_toast, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_view);

        TextView tv = (TextView) v.findViewById(R.id.tv_loading);
        // With no message the text view is hidden, so only the icon shows.
        if (TextUtils.isEmpty(msg)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(msg);
        }
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_loading);
        // Only a positive resource id shows the icon; 0 or below hides the image and ignores
        // rotation.
        if (iconRes > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(iconRes);
            // The pivot is 0.5 of the view's own width and height, so the icon spins about its
            // center through 359 degrees every 1000 ms, forever.
            if (rotation) {
                // 加载动画
                RotateAnimation animation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setFillAfter(true);
                animation.setDuration(1000);
                // 循环
                animation.setRepeatCount(Animation.INFINITE);
                // 线性
                animation.setInterpolator(new LinearInterpolator());
                imageView.startAnimation(animation);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
        // 使用自定义的CustomDialog
        final Dialog loadingDialog = new Dialog(context, R.style.MyDialogStyle);
        // 是否可以通过back消掉
        loadingDialog.setCancelable(cancelable);
        // 设置可以通过外部触摸消失
        loadingDialog.setCanceledOnTouchOutside(cancelable);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed())
                loadingDialog.setOwnerActivity(activity);
        }

        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        //设置弹窗位置，宽度铺满
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lay);
        //设置动画
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        // Unlike createLoadingDialog, show is not wrapped in try/catch here, so an exception
        // reaches the caller.
        loadingDialog.show();
        // A delayTime of 0 or less leaves the dialog open until closed elsewhere. Example: 1500
        // cancels it about 1.5 s later if it is still showing. new Handler() binds to the calling
        // thread's Looper, so this call needs a thread that has one.
        if (delayTime > 0) {
            // delay 自动消失
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The isShowing check skips dialogs already closed during the delay.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.cancel();
                    }
                }
            }, delayTime);
        }
        return loadingDialog;
    }

    /**
     * Title and message keep their layout text unless non-empty strings are passed. The OK button,
     * the back key and outside touches all close the dialog.
     */
    public static Dialog showNoRxDialog(Context context, String dialogTitle, String dialogInfoKey) {
        final Dialog loadingDialog;
        // 得到加载view
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_norx, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_view);


        if (dialogTitle != null && !TextUtils.isEmpty(dialogTitle)) {
            TextView tv = (TextView) v.findViewById(R.id.norx_title);
            tv.setText(dialogTitle);
        }

        if (dialogInfoKey != null && !TextUtils.isEmpty(dialogInfoKey)) {
            TextView msg = (TextView) v.findViewById(R.id.norx_msg);
            msg.setText(dialogInfoKey);
        }

        loadingDialog = new Dialog(context, R.style.MyDialogStyle);
        // 是否可以通过back消掉
        loadingDialog.setCancelable(true);
        // 设置可以通过外部触摸消失
        loadingDialog.setCanceledOnTouchOutside(true);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed()) {
                loadingDialog.setOwnerActivity(activity);
            }
        }

        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));


        TextView okTv = (TextView) v.findViewById(R.id.norx_ok);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel, not dismiss, so a cancel listener that the caller sets on the returned
                // dialog also fires.
                loadingDialog.cancel();
            }
        });
        //设置弹窗位置，宽度铺满
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lay);
        //设置动画
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        loadingDialog.show();

        return loadingDialog;
    }



    /**
     * Both buttons close the dialog through cancel. Empty cancel or sure strings keep the layout's
     * default button labels.
     */
    public static Dialog showAlertDialog(Context context, String message, final String cancel, final String sure,
                                         boolean cancelable, final View.OnClickListener confirmBtnClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_alert, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_view);
        final Dialog loadingDialog = new Dialog(context, R.style.MyDialogStyle);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelable);

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed())
                loadingDialog.setOwnerActivity(activity);
        }

        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        //设置弹窗位置，宽度铺满
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lay);
        //设置动画
        window.setWindowAnimations(R.style.PopWindowAnimStyle);

        // message is set with no empty check, unlike the two button labels.
        TextView messageView = (TextView) v.findViewById(R.id.alert_dialog_message);
        messageView.setText(message);
        //cancel button
        TextView cancelBtn = (TextView) v.findViewById(R.id.alert_dialog_cancel);
        if (!TextUtils.isEmpty(cancel)) {
            cancelBtn.setText(cancel);
        }
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.cancel();
            }
        });

        //confirm button
        TextView sureTv = (TextView) v.findViewById(R.id.alert_dialog_confirm);
        if (!TextUtils.isEmpty(sure)) {
            sureTv.setText(sure);
        }
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmBtnClickListener != null) {
                    confirmBtnClickListener.onClick(v);
                }
                // Runs after the caller's listener, so the listener sees the dialog still open,
                // and an exception from it leaves the dialog showing.
                loadingDialog.cancel();
            }
        });

        loadingDialog.show();
        return loadingDialog;
    }


    /**
     * This overload and the next pass the dialog argument on, so a new loading dialog with the
     * default text is built only when it is null.
     */
    public static Dialog show(Context context, Dialog dialog) {
        return showDialog(context, dialog, null, true);
    }

    public static Dialog show(Context context, Dialog dialog, boolean cancelable) {
        return showDialog(context, dialog, null, cancelable);
    }

    /**
     * Same reuse rule, with a custom message for a newly built dialog; cancelable is fixed to
     * true.
     */
    public static Dialog show(Context context, Dialog dialog, String msg) {
        return showDialog(context, dialog, msg, true);
    }

    /**
     * Returns the passed dialog unchanged when it is already showing, and returns it, possibly
     * null, when the Activity is destroyed. A new dialog comes from createLoadingDialog, which has
     * already shown it.
     */
    private static Dialog showDialog(Context context, Dialog dialog, String msg, boolean cancelable) {
        if (dialog != null && dialog.isShowing()) {
            return dialog;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return dialog;
        }

        if (dialog == null) {
            dialog = createLoadingDialog(context, msg);
            dialog.setOwnerActivity((Activity) context);
            // Overrides the true that createLoadingDialog set, after the dialog is already on
            // screen.
            dialog.setCancelable(cancelable);
        }
        return dialog;
    }

    /**
     * Same as closeDialog.
     */
    public static void close(Dialog dialog) {
        closeDialog(dialog);
    }

    //close the dialog
    public static void closeDialog(Dialog dialog) {
        // Nothing happens when there is no owner Activity, which is the case for dialogs built
        // with a non-Activity context or a destroyed Activity, or when the owner is finishing.
        if (dialog != null && dialog.getOwnerActivity() != null
                && !dialog.getOwnerActivity().isFinishing()) {
            dialog.dismiss();
        }
    }
}
