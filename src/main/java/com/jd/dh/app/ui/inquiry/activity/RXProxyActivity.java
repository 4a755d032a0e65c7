/*
 * Proxy screen that reads prescription parameters from its launch extras on every resume, opens
 * the matching web prescription page in a fixed-title web view, and then finishes itself. onResume
 * stores the doctor profile in docInfo, which the three navigation helpers read to fill docTitle,
 * so they must run only after that check. The branches are tried in order: the detail page, then
 * the create page, then parameter validation, then the edit page.
 */
package com.jd.dh.app.ui.inquiry.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.dh.R;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.ui.BaseFullScreenActivity;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;
import com.jd.dh.common.utils.UserUtils;

public class RXProxyActivity extends BaseFullScreenActivity {

    private DocInfoEntity docInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_proxy);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Bundle bundle = getIntent().getExtras();
        // Kept in a field because every navigation helper reads its titleId.
        docInfo = UserHelper.getDoctorInfo(this);

        // The return stops the code below from reading extras or docInfo that are null.
        if (bundle == null || docInfo == null) {
            ToastUtils.show(this, "参数错误，不能进入");
            finish();
            return;
        }

        // A value of 1 means a positive diagId is required; any other value means a positive
        // patientId is required instead.
        int rxHasDiag = bundle.getInt("rxHasDiag", 0);

        long diagID = bundle.getLong("diagId", 0);
        long patientID = bundle.getLong("patientId", 0);
        String sid = bundle.getString("sid");
        String openRxAuthType = bundle.getString("openRxAuthType", "");
        String title = bundle.getString("title", "");
        // 处方详情的rxId
        long rxId = bundle.getLong("rxId");


        // An rxId of 0 skips this branch. For example, type prescriptionDetail with rxId 0,
        // rxHasDiag 0 and patientId 5 reaches the edit page with prescriptionDetail as the path
        // segment.
        if ("prescriptionDetail".equals(openRxAuthType) && rxId > 0) {
            gotoPrescriptionDetail(sid, rxId);
        } else if ("createPrescription".equals(openRxAuthType)) {
            // The rxHasDiag checks do not apply to this branch; gotoCreatePrescription validates
            // the IDs itself.
            gotoCreatePrescription(sid, patientID, diagID);
        } else if (TextUtils.isEmpty(openRxAuthType)
                || (rxHasDiag == 1 && diagID <= 0)
                || (rxHasDiag != 1 && patientID <= 0)) {

            // For example, rxHasDiag 1 with diagId 0 ends here.
            ToastUtils.show(this, "参数错误，不能进入");
            finish();
        } else {
            gotoEditPrescription(openRxAuthType, patientID, diagID, rxHasDiag, sid, title);
        }
    }

    /**
     * 新处方流程 未开处方
     */
    private void gotoCreatePrescription(String sid, long patientID, long diagID) {
        String urlWithoutRxId = "";
        // The page can be opened only if at least one ID is positive.
        if (patientID > 0 || diagID > 0) {
            urlWithoutRxId = "https://rx.vendor.example/doctor-weicai/prescription/createPrescription?docTitle="
                    + docInfo.titleId + "&appId=" + (int) UserUtils.APPID + "&sid=" + sid;
            // If both IDs are positive, only diagId is sent; diagId 3 with patientId 9 adds just
            // diagId=3.
            if (diagID > 0) {// 老诊断优先
                urlWithoutRxId += "&diagId=" + diagID;
            } else {
                urlWithoutRxId += "&patientId=" + patientID;
            }
        } else {
            // The return keeps an empty URL from being opened.
            ToastUtils.show(this, "参数错误，不能进入");
            finish();
            return;
        }
        Navigater.goToWebViewActivityWithFixedTitle(this, urlWithoutRxId, "开具处方");
        // Finishing removes this proxy from the back stack.
        finish();
    }

    /**
     * 新处方流程 处方详情
     */
    private void gotoPrescriptionDetail(String sid, long rxId) {
        Navigater.goToWebViewActivityWithFixedTitle(this,
                "https://rx.vendor.example/doctor-weicai/prescription/prescriptionDetail?docTitle="
                        + docInfo.titleId
                        + "&appId="
                        + (int) UserUtils.APPID
                        + "&sid="
                        + sid
                        + "&isFromApp=true"
                        + "&rxId="
                        + rxId, "处方详情");
        finish();
    }

    /**
     * 老处方流程 已开处方
     *
     * diagId patientId 二传一
     *
     * openRxAuthType 流程判断
     * rxHasDiag 诊断回传 (rxHasDiag 1 有诊断 传diagID)
     */
    private void gotoEditPrescription(String openRxAuthType, long patientID, long diagID, int rxHasDiag, String sid, String
            title) {
        String prefix = "https://rx.vendor.example/prescription/";
        String normalUrl = "";
        String resultUrl = "";

        // openRxAuthType is used directly as the page path segment.
        normalUrl = prefix + openRxAuthType + "?docTitle=" + docInfo.titleId
                + "&appId=" + (int) UserUtils.APPID + "&sid=" + sid;

        // The flag decides which ID is sent, not the ID values; onResume has already checked that
        // the chosen ID is positive.
        if (rxHasDiag == 1) {
            resultUrl = normalUrl + "&diagId=" + diagID;
        } else {
            resultUrl = normalUrl + "&patientId=" + patientID;
        }

        // An empty title falls back to the default heading.
        Navigater.goToWebViewActivityWithFixedTitle(this, resultUrl, TextUtils.isEmpty(title) ? "开具处方" : title);

        finish();
    }


}
