/*
 * Configures the department picker to transfer an order to the chosen department, rather than
 * returning the pick to the caller. The constructor swaps in the transfer title, interaction type
 * 2 and a confirm-transfer button title. On a pick it shows a loading indicator and sends the
 * order id and the secondary department's id through InquiryOrderRequest. The indicator is hidden
 * when the request completes or ends in error. A true reply opens a success dialog whose confirm
 * button closes the picker with RESULT_OK; a false reply goes to onFailure.
 */
package com.jd.dh.app.ui.certify.entity;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.dh.R;
import com.jd.dh.app.Bean.TransferTreatmentReq;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.api.common.DepartmentHitDTOEntity;
import com.jd.dh.app.net.InquiryOrderRequest;
import com.jd.dh.app.ui.certify.DepartmentChooseActivity;
import com.jd.dh.app.widgets.dialog.AppDialogFactory;

/**
 * 转接诊的配置类
 */
public class TransferTreatmentBaseConfig extends DepartmentPickBaseConfig {

    //订单id
    private long orderId;

    public TransferTreatmentBaseConfig(long orderId) {
        // The base constructor runs first and sets its defaults, so the assignments below replace
        // them.
        super(null, null);
        this.orderId = orderId;
        this.mTitleResId = R.string.app_transfer_treatment;
        this.interationType = 2;
        this.mPositiveTitleResId = R.string.title_confirm_transfer_treatment;
    }

    @Override
    public void onDepartmentPicked(@NonNull final DepartmentChooseActivity activity,
                                   @NonNull DepartmentHitDTOEntity primaryDepart,
                                   @NonNull DepartmentHitDTOEntity secondaryDepart) {
        activity.showLoading(activity.getString(R.string.app_loading));
        InquiryOrderRequest request = new InquiryOrderRequest();
        // Only the secondary department's id goes into the request; the primary department is not
        // sent.
        request.transferTreatment(activity, new TransferTreatmentReq(orderId, secondaryDepart.id), new DefaultErrorHandlerSubscriber<Boolean>() {
            @Override
            public void onCompleted() {
                activity.dismissLoading();
            }

            @Override
            public void onErrorCompleted() {
                activity.dismissLoading();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    TransferTreatmentBaseConfig.this.onSuccess(activity);
                } else {
                    TransferTreatmentBaseConfig.this.onFailure();
                }
            }
        });
    }

    /**
     * Inflates the alert layout, fills in its title, message and confirm text, and wraps it in a
     * dialog. Confirming dismisses the dialog and ends the picker with RESULT_OK and no data
     * Intent, unlike the base class, which returns the department extras.
     */
    private void onSuccess(final DepartmentChooseActivity activity) {
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_alert_message_view, null, false);
        TextView tvTitle = dialogLayout.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.title_transfer_treatment_success);
        TextView tvMessage = dialogLayout.findViewById(R.id.tv_message);
        tvMessage.setText(R.string.tips_transfer_treatment_success_content);
        TextView tvConfirm = dialogLayout.findViewById(R.id.tv_positive);
        tvConfirm.setText(R.string.confirm);
        final AlertDialog alertDialog = AppDialogFactory.createAlertMessageDialog(activity, dialogLayout, false);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity can be destroyed while the request or the dialog is pending. In
                // that case this click does nothing, and the check below skips showing the dialog
                // at all.
                if (!activity.isDestroyed()) {
                    alertDialog.dismiss();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        });
        if (!activity.isDestroyed()) {
            alertDialog.show();
        }
    }

    private void onFailure() {

    }

}
