/*
 * Edits an unsigned prescription before it is previewed and signed. It builds an RxDraftEntity in
 * one of two ways: from the patient and diagnosis id passed in the Intent, or from the server's
 * copy of an earlier prescription. It then loads the drug items and lays them out as rows in
 * rpContainer. The post button is enabled only when diagEtE and rpContainerE are both true; the
 * diagnosis watcher, the row rebuild and row deletion change those flags and call checkPostBtnE.
 * Posting opens a preview screen, and a RESULT_OK from it closes this screen with RESULT_OK. The
 * two static helpers open a prescribing web page instead of this activity.
 */
package com.jd.dh.app.ui.prescription.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jd.dh.R;
import com.jd.dh.app.Bean.Patient;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.api.RxRepository;
import com.jd.dh.app.api.prescription.RpEntity;
import com.jd.dh.app.api.prescription.RxDetailEntity;
import com.jd.dh.app.api.prescription.RxDraftEntity;
import com.jd.dh.app.data.InquiryConstants;
import com.jd.dh.app.data.cache.RxDraftCache;
import com.jd.dh.app.dialog.MdDialogUtils;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.ui.BaseWhiteToolbarActivity;
import com.jd.dh.app.ui.view.RpItemCustomRelativeLayout;
import com.jd.dh.app.utils.Logger;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.app.widgets.JDLiteTipsView;
import com.jd.dh.common.base.activity.BaseAppCompatActivity;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;
import com.jd.dh.common.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 未签名处方的详情，组装最终提交给服务器的参数，可以修改用药信息与诊断参考。
 */

public class PrescriptionEditActivity extends BaseWhiteToolbarActivity {

    /**
     * Intent extra keys read by initData: the Serializable Patient, the diagnosis id, the reopen
     * flag, and the prescription id to copy when reopening.
     */
    public static final String REQ_PARAM_PATIENT = "param_patient";
    public static final String REQ_PARAM_DIAG_ID = "param_diagId";
    public static final String REQ_PARAM_REOPEN = "param_reopen";
    public static final String REQ_PARAM_RX_ID = "param_rxId";
    //是否按诊断开具的标识
    public static final String REQ_PARAM_RX_HAS_DIAG = "param_rx_has_diag";

    /**
     * Request code for the drug detail screen; a RESULT_OK with it makes onActivityResult reload
     * every row from the server.
     */
    public static final int REQUEST_CODE_PRESCRIPTION_ADD_RP_ITEM = 1;
    /**
     * Request code for the preview screen; a RESULT_OK with it finishes this activity with
     * RESULT_OK as well.
     */
    public static final int REQUEST_CODE_PRESCRIPTION_DETAIL_PRE_VIEW = 2;
    public static final int REQUEST_CODE_PRESCRIPTION_DETAIL = 3;

    /**
     * Local draft store; initData removes the patient's cached draft before building a new one.
     */
    private RxDraftCache rxDraftCache;

    /**
     * View references bound by findViewById in init, before initData and initView touch them.
     */
    Button postBtn;
    LinearLayout rpContainer;
    View postHeader;
    EditText diagEt;
    EditText remarkEt;
    TextView topName;
    TextView topSexAge;
    TextView topDepartment;
    TextView remarkTv;
    View remarkLine;
    JDLiteTipsView topTipView;

    /**
     * Working copy of the prescription. It stays null on the reopen path until the server replies,
     * and its rxId is set only by the createRx or reopen callbacks, which the row and add-row
     * click handlers then read.
     */
    private RxDraftEntity rxDraft;
    /**
     * Upper bound on drug rows, 5 until a server drugLimit replaces it. A blank add row is shown
     * only while the row count is below it.
     */
    private int maxDrugsCount = 5;
    private Patient patient;

    /**
     * Post button gate: diagEtE is true when the diagnosis field has text, and rpContainerE is
     * true when drug rows exist and, after a rebuild, every one of them is complete.
     */
    boolean diagEtE;
    boolean rpContainerE;

    @Inject
    RxRepository rxRepository;

    /**
     * Held in a field so the dialog's own button handlers can dismiss it.
     */
    MaterialDialog delDialog;
    /**
     * Read from the Intent with a default of 0; it is sent to createRx and compared with 1 to set
     * byDiag on the preview.
     */
    private int rxHasDiag;//1 表示按诊断开具
    private String trackPageName = "处方页-未知";

    /**
     * Nothing else touches the button's enabled state, so this must be called after either gate
     * flag changes.
     */
    private void checkPostBtnE() {
        if (diagEtE && rpContainerE) {
            postBtn.setEnabled(true);
        } else {
            postBtn.setEnabled(false);
        }
    }

    /**
     * 重新开具处方
     */
    public static void gotoReopenPrescription(Context context, long rxId) {
        // With no cached doctor info nothing opens; the doctor's title id goes into the query as
        // docTitle.
        DocInfoEntity doctorInfo = UserHelper.getDoctorInfo(context);
        if (doctorInfo == null) {
            return;
        }
        // Query for re-prescribing: the doctor title, a fixed tenant type, the app id cast to int,
        // and the rxId to copy.
        String requestUrl = "https://rx-h5.example/prescription/createPrescription?"
                + "docTitle=" + doctorInfo.titleId
                + "&tenantType=PET1000"
                + "&appId=" + (int) UserUtils.APPID
                + "&rxId=" + rxId;

        Navigater.goToWebViewActivityWithFixedTitle(context,
                requestUrl, "开具处方");
    }

    /**
     * 开处方
     */
    public static void gotoEditPrescription(Activity context, Patient patient, long diagId, int openRxTye, int rxType, String sid) {
        // Same guard as the reopen helper: without cached doctor info the call silently does
        // nothing.
        DocInfoEntity doctorInfo = UserHelper.getDoctorInfo(context);
        if (doctorInfo == null) {
            return;
        }

        String requestUrl = "";
        // Only rxType 2 selects the tcm page; every other value, 0 included, falls to
        // createPrescription.
        if (rxType == 2) {//开具中药处方
            requestUrl += "https://rx-h5.example/prescription/" + "tcm";
        } else {//开具西药处方
            requestUrl += "https://rx-h5.example/prescription/" + "createPrescription";
        }

        requestUrl += "?docTitle=" + doctorInfo.titleId
                + "&tenantType=PET1000"
                + "&appId=" + (int) UserUtils.APPID
                + "&sid=" + sid;

        // Any openRxTye other than 1 reads patient.id, so patient must be non-null in that case;
        // with 1, patient is not read.
        if (openRxTye == 1) {//按诊断
            requestUrl += "&diagId=" + diagId;
        } else {//按患者
            requestUrl += "&patientId=" + patient.id;
        }

        Navigater.goToWebViewActivityWithFixedTitle(context,
                requestUrl, "开具处方");
    }

    /**
     * Order matters: views are bound and rxRepository injected before initData starts network
     * calls, and initView runs after initData so it can read the patient set from the Intent.
     */
    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        rxDraftCache = new RxDraftCache(this);
        postHeader = findViewById(R.id.presciption_detail_post_header);
        postBtn = (Button) findViewById(R.id.presciption_detail_bottom_post_btn);
        rpContainer = (LinearLayout) findViewById(R.id.prescription_detail_rp_container);
        topTipView = (JDLiteTipsView) findViewById(R.id.jdlt_top_tip);
        topName = (TextView) findViewById(R.id.prescription_detail_top_name);
        topSexAge = (TextView) findViewById(R.id.prescription_detail_top_name_sex_age);
        topDepartment = (TextView) findViewById(R.id.prescription_detail_top_type);
        diagEt = (EditText) findViewById(R.id.presciption_detail_diag);
        remarkEt = (EditText) findViewById(R.id.prescription_detail_remark_et);
        remarkTv = (TextView) findViewById(R.id.prescription_detail_shuoming_tips);
        remarkLine = findViewById(R.id.prescription_detail_shuoming_line);
        postBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到预览页
                onPostClick();
            }
        });

        // Fills rxRepository; initData depends on it through createRx or againCreateRxResponse.
        DoctorHelperApplication.getApplicationComponent().newControllerComponent(new ControllerModule(
        )).inject(this);

        initData();
        initView();
    }

    /**
     * Chooses a flow by the reopen flag: reopen loads an existing prescription by id, otherwise a
     * new draft is built from the Intent extras and a prescription is created on the server. Both
     * flows finish asynchronously, so rows and rxId arrive later through renderViews.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            boolean reopen = intent.getBooleanExtra(REQ_PARAM_REOPEN, false);
            rxHasDiag = intent.getIntExtra(REQ_PARAM_RX_HAS_DIAG, 0);
            //处理重新开具的逻辑
            if (reopen) {
                // -1 marks a missing id; reopenPrescription then only shows a toast.
                long rxId = intent.getLongExtra(REQ_PARAM_RX_ID, -1);
                reopenPrescription(rxId);
            } else {
                //常规开处方的逻辑
                patient = (Patient) intent.getSerializableExtra(REQ_PARAM_PATIENT);
                // The cached draft keyed by this patient id is cleared before the fresh draft
                // below replaces it.
                rxDraftCache.cleanRxDraft(patient.id);
                long diagId = intent.getLongExtra(REQ_PARAM_DIAG_ID, -1);
                //包装传下来的数据
                rxDraft = new RxDraftEntity();
                rxDraft.patient = patient;
                rxDraft.diagId = diagId;
                rxDraft.rxHasDiag = rxHasDiag;

                createRxAndGetRxCorrelationInf();
            }
        }
        // These run after either flow has started, so they override the title from toolbarTitleRes
        // and reset the remark label before any server reply arrives.
        toolbar.setTitle("处方详情");
        remarkTv.setText("补充说明");
        trackPageName = "PRESCRIPTION_DETAIL";
    }

    /**
     * Fills the header from the Intent patient, which is still null on the reopen path until the
     * server replies. The department falls back to 其他 when no doctor info is cached. It also hooks
     * the diagnosis field to the post button gate.
     */
    private void initView() {
        DocInfoEntity doctorInfo = UserHelper.getDoctorInfo(PrescriptionEditActivity.this);
        String firstDepartmentName = "其他";
        if (doctorInfo != null) {
            firstDepartmentName = doctorInfo.firstDepartmentName;
        }
        if (patient != null) {
            updateTopPatientView(patient.name, patient.gender, patient.getAgeString(), firstDepartmentName);
        }
        /**
         * 检查诊断是否已填写
         */
        diagEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, spaces included, counts as filled here, while onPostClick trims
                // the text it sends.
                diagEtE = s.length() >= 1;
                checkPostBtnE();
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    /**
     * Checks run in order. The drug rows must be complete first; then, if any row in rpContainer
     * has rxOpinion set, the trimmed remark must not be empty. Only after both pass are the
     * trimmed diagnosis and remarks stored in rxDraft and a preview entity built from rxDraft's
     * ids and the patient. The preview's result comes back through onActivityResult.
     */
    void onPostClick() {
        String diagName = diagEt.getText().toString().trim();

        String remarks = remarkEt.getText().toString().trim();//处方签备注

        //处方有效性校验
        if (!validateDrugsComplete()) {
            ToastUtils.show(getApplicationContext(), R.string.app_alert_drug_no_complete);
            return;
        }

        //校验补充说明
        if (hasRxOverdoseInRx() && TextUtils.isEmpty(remarks)) {
            ToastUtils.show(getApplicationContext(), R.string.rp_prescription_detail_tip_rp_overdose);
            return;
        }

        rxDraft.diagnosis = diagName;
        rxDraft.remarks = remarks;

        RxDetailEntity rxDetailEntity = new RxDetailEntity();
        rxDetailEntity.rxId = rxDraft.rxId;
        rxDetailEntity.diagId = rxDraft.diagId;
        rxDetailEntity.isPreview = true;//生成处方签的预览页面
        // True only when rxHasDiag is exactly 1; the default 0 and any other value give false.
        rxDetailEntity.byDiag = rxHasDiag == 1;//按诊断开具
        rxDetailEntity.patientName = patient.name;
        rxDetailEntity.patientSex = patient.gender;
        rxDetailEntity.diagnosisName = diagName;
        rxDetailEntity.rxRemarks = remarks;

        Navigater.previewPrescriptionForResult(this,
                rxDetailEntity, REQUEST_CODE_PRESCRIPTION_DETAIL_PRE_VIEW, "prescriptionPreview");
    }


    /**
     * 创建处方，并获得处方关联信息
     */
    private void createRxAndGetRxCorrelationInf() {
        // A null patient skips creation entirely, leaving no rows and the post button disabled.
        if (patient != null) {
            managerSubscription(rxRepository.createRx(rxHasDiag, rxDraft.diagId, rxDraft.patient.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultErrorHandlerSubscriber<Long>() {
                        @Override
                        public void onErrorCompleted() {

                        }

                        @Override
                        public void onNext(Long rxId) {
                            // A non-positive id is treated as failure, and nothing more is loaded.
                            if (rxId <= 0) return;
                            rxDraft.rxId = rxId;
                            // Details and rows are requested only once the new id exists, because
                            // both calls need it.
                            getRxCorrelationInf(rxId);
                        }
                    }));
        }
    }

    /**
     * Requests the prescription header and its drug rows together and joins them with zip,
     * attaching the rows to the header so renderViews gets one entity. zip emits only after both
     * sources have emitted.
     */
    private void getRxCorrelationInf(Long rxId) {
        if (rxId != null) {
            managerSubscription(
                    Observable.zip(rxRepository.getRx(rxId),
                            rxRepository.getRpPage(rxId), new Func2<RxDetailEntity, List<RpEntity>, RxDetailEntity>() {
                                @Override
                                public RxDetailEntity call(RxDetailEntity rx, List<RpEntity> rxItemDTOS) {
                                    rx.rxItemDTOS = rxItemDTOS;
                                    return rx;
                                }
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultErrorHandlerSubscriber<RxDetailEntity>() {

                                @Override
                                public void onErrorCompleted() {
                                    ToastUtils.show(getApplicationContext(), "数据解析异常");
                                    Logger.d(BaseAppCompatActivity.TAG, "ErrorCompleted");
                                }

                                @Override
                                public void onNext(RxDetailEntity rxDetailEntity) {
                                    if (rxDetailEntity != null && rxDetailEntity.drugLimit != null) {
                                        // The server limit replaces the default 5 before
                                        // rendering, so initRpContainer's add-row check uses it.
                                        maxDrugsCount = rxDetailEntity.drugLimit;
                                    }
                                    renderViews(rxDetailEntity);
                                }
                            }));

        }
    }

    /**
     * 渲染最终的处方签的view,最多填充到maxcount个录入
     */
    private void renderViews(RxDetailEntity rxDetailEntity) {
        // Header text comes first, then the rows. A null or empty row list still goes through
        // initRpContainer as an empty list, so the container is cleared and a blank add row
        // appears.
        if (rxDetailEntity != null) {
            updateDraftView(rxDetailEntity.diagnosisName, rxDetailEntity.rxRemarks);
            updateTopPatientView(rxDetailEntity.patientName, rxDetailEntity.patientSex, rxDetailEntity.getAgeString(), rxDetailEntity.departmentName);
        }

        if (rxDetailEntity != null && rxDetailEntity.rxItemDTOS != null && rxDetailEntity.rxItemDTOS.size() > 0) {
            initRpContainer(rxDetailEntity.rxItemDTOS);
        } else {
            List<RpEntity> emptyRpDrugList = new ArrayList<>();//兼容空的剂型
            initRpContainer(emptyRpDrugList);
        }
    }

    /**
     * 重新开具处方
     */
    private void reopenPrescription(long rxId) {
        // The reply supplies everything else: a new draft, a Patient rebuilt from its fields, and
        // the drug ids. renderViews then draws it the same way as the create path.
        if (rxId != -1) {
            managerSubscription(rxRepository.againCreateRxResponse(rxId).subscribe(new DefaultErrorHandlerSubscriber<RxDetailEntity>() {
                @Override
                public void onNext(RxDetailEntity rxDetailDTO) {

                    if (rxDetailDTO.drugLimit != null) {
                        maxDrugsCount = rxDetailDTO.drugLimit;
                    }
                    rxDraft = new RxDraftEntity();

                    //需要将查询到的数据进行转换进行包装
                    patient = new Patient();
                    patient.id = rxDetailDTO.patientId;
                    // patientAge must be a decimal integer string; Integer.parseInt throws
                    // otherwise.
                    patient.age = Integer.parseInt(rxDetailDTO.patientAge);
                    patient.ageString = rxDetailDTO.ageString;
                    patient.pin = rxDetailDTO.patientPin;
                    patient.gender = rxDetailDTO.patientSex;
                    patient.name = rxDetailDTO.patientName;

                    rxDraft.patient = patient;
                    rxDraft.rxId = rxDetailDTO.rxId;
                    rxDraft.diagId = rxDetailDTO.diagId;
                    rxDraft.rxHasDiag = rxHasDiag;
                    rxDraft.diagnosis = rxDetailDTO.diagnosisName;
                    rxDraft.remarks = rxDetailDTO.rxRemarks;
                    // Filled in row order here; initRpContainer then calls cleanSelectMediaList
                    // and addMedicine again for the same rows.
                    rxDraft.selectMedicineIdList = new ArrayList<Long>();
                    for (RpEntity rp : rxDetailDTO.rxItemDTOS) {
                        rxDraft.selectMedicineIdList.add(rp.drugId);
                    }
                    renderViews(rxDetailDTO);
                }

                @Override
                public void onErrorCompleted() {
                }
            }));
        } else {
            ToastUtils.show(this, "非法的");
        }
    }

    /**
     * Rebuilds every row from scratch. The container is emptied and the draft's selected ids are
     * reset, then one row view per entity is inserted at its list index while its drug id is added
     * in the same order. A blank add row goes last if the count is below maxDrugsCount. Example
     * with maxDrugsCount 5: 3 entities give 4 children, and 5 entities give 5 with no blank row.
     */
    private void initRpContainer(List<RpEntity> rpEntities) {
        rpContainer.removeAllViews();
        // The button is refreshed from non-emptiness alone; the completeness result assigned below
        // is what validateDrugsComplete later reads.
        rpContainerE = rpEntities.size() > 0;
        checkPostBtnE();

        if (rxDraft != null) {
            rxDraft.cleanSelectMediaList();
        }
        boolean rpComplete = isRpComplete(rpEntities);
        rpContainerE = rpComplete;

        int rpSize = rpEntities.size();
        long drugId;
        RpEntity rp;
        RpItemCustomRelativeLayout rpCustomLayout;
        // Becomes true once any row has rxOpinion, which makes the remark required and pre-filled.
        boolean rxOpinion = false;
        for (int i = 0; i < rpSize; i++) {
            rp = rpEntities.get(i);
            drugId = rp.drugId;
            rxDraft.addMedicine(drugId);//主要负责把选择号处方的id存储到队列中
            rpCustomLayout = new RpItemCustomRelativeLayout(this);
            rpCustomLayout.updateView(rp);
            if (!rxOpinion) {
                rxOpinion = rp.rxOpinion;
            }
            updateRpView(rpCustomLayout, rp);
            rpContainer.addView(rpCustomLayout, i);
        }
        showRpRemarksByDefaultOpinion(rxOpinion);
        if (rpEntities.size() < maxDrugsCount) {
            addRpItemEmptyView();
        }
    }

    /**
     * The row body and its edit button both open the same detail screen for this entity and rxId,
     * and a RESULT_OK there reloads all rows. Delete goes through a confirmation dialog first.
     */
    private void updateRpView(@NonNull RpItemCustomRelativeLayout rpCustomLayout, @NonNull final RpEntity rp) {
        // 点击内容编辑
        rpCustomLayout.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigater.gotoRpDetailActivityForResult(PrescriptionEditActivity.this, rp, rxDraft.rxId, REQUEST_CODE_PRESCRIPTION_ADD_RP_ITEM);
            }
        });
        // 点击编辑按钮
        rpCustomLayout.setEditItemListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigater.gotoRpDetailActivityForResult(PrescriptionEditActivity.this, rp, rxDraft.rxId, REQUEST_CODE_PRESCRIPTION_ADD_RP_ITEM);
            }
        });
        // 点击删除按钮
        rpCustomLayout.setDeleteItemListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showDialog2EnsureDeleteRp(rp);
            }
        });
    }

    /**
     * 显示一个Dialog, 确认删除Rp.
     */
    private void showDialog2EnsureDeleteRp(@NonNull final RpEntity rp) {
        // The 删除 button dismisses the dialog and then calls deleteRp; 取消 only dismisses.
        delDialog = MdDialogUtils.getCustomPnDialog(this, "是否删除该药品", "", "取消", "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog.dismiss();
                deleteRp(rp);
            }
        });
        delDialog.show();
    }

    /**
     * Deletes the drug on the server first. Only a true reply removes the local row and
     * re-evaluates whether the remark is required, based on the rows that remain.
     */
    private void deleteRp(@NonNull final RpEntity rp) {
        managerSubscription(rxRepository.delRp(rxDraft.rxId, rp.drugId).subscribe(new DefaultErrorHandlerSubscriber<Boolean>() {
            @Override
            public void onErrorCompleted() {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    long drugId = rp.drugId;
                    deleteRpItem(drugId);
                    boolean overdoseInRx = hasRxOverdoseInRx();
                    showRpRemarksByDefaultOpinion(overdoseInRx);
                }
            }
        }));
    }

    /**
     * 展示Rp的备注信息，是否存在超剂量的情况
     */
    private void showRpRemarksByDefaultOpinion(boolean rxOpinion) {
        // autoFill is true when the remark field is empty. With rxOpinion, the label switches to
        // required, and an empty field gets the overdose tip with the cursor at its end. Without
        // it, the label becomes optional, and the field is cleared only if it still holds exactly
        // that tip, so text the doctor typed is kept.
        String rpRemarsk = getString(R.string.prescription_detail_additional_remarks_overdose_tip);
        boolean autoFill = (remarkEt.getText() == null || TextUtils.isEmpty(remarkEt.getText().toString()));
        if (rxOpinion) {
            remarkTv.setText(R.string.prescription_detail_additional_remarks_title_required);
            if (autoFill) {
                remarkEt.setText(rpRemarsk);
                remarkEt.setSelection(rpRemarsk.length());
            }
        } else {
            remarkTv.setText(R.string.prescription_detail_additional_remarks_title_option);
            if (autoFill == false && remarkEt.getText().toString().equals(rpRemarsk) == true) {
                remarkEt.setText("");
            }
        }
    }

    /**
     * 判断当前处方中的剂量是否有超剂量的情况，目的是为了处理
     * 补充说明中，超过剂量的必填说明的需求
     */
    private boolean hasRxOverdoseInRx() {
        // Walks the row views in rpContainer rather than the draft, skipping views whose entity is
        // null, and returns true at the first entity with rxOpinion set.
        if (rpContainer != null && rpContainer.getChildCount() > 0) {
            RpEntity rxItemDTO;
            for (int i = 0; i < rpContainer.getChildCount(); i++) {
                View view = rpContainer.getChildAt(i);
                if (view instanceof RpItemCustomRelativeLayout) {
                    rxItemDTO = ((RpItemCustomRelativeLayout) view).getRpEntity();
                    if (rxItemDTO != null && rxItemDTO.rxOpinion) return true;
                }
            }
        }
        return false;
    }

    /**
     * Depends on selectMedicineIdList and the container rows sharing indexes, since the drug's
     * list index is used as the child to remove. Example with maxDrugsCount 5 and 5 drugs (no
     * blank row): one deletion leaves 4 ids, equal to 5 - 1, so a blank add row is appended. With
     * 3 drugs plus a blank row, a deletion leaves 2 ids and no second blank row is added.
     */
    private void deleteRpItem(long drugId) {
        if (rxDraft != null) {
            // drugId is boxed to Long for indexOf, so the match is by value; index is an int, so
            // remove below takes the by-position overload.
            int index = rxDraft.selectMedicineIdList.indexOf(drugId);
            if (index > -1) {
                rxDraft.selectMedicineIdList.remove(index);
                View deletedView = rpContainer.getChildAt(index);
                rpContainer.removeView(deletedView);
                // A single remaining child is taken to mean only the blank add row is left, so no
                // drug rows remain.
                if (rpContainer.getChildCount() == 1) {
                    rpContainerE = false;
                }

                // Only the deletion that drops the count from the limit adds a row, because below
                // the limit a blank row is already present.
                if (rxDraft.selectMedicineIdList.size() == maxDrugsCount - 1) {
                    addRpItemEmptyView();
                }
                checkPostBtnE();
            }
        }
    }

    /**
     * Appends a blank row whose click opens drug search with the current rxId, the trimmed
     * diagnosis, the doctor title id, and the ids already chosen, so search can tell which drugs
     * are already picked.
     */
    private void addRpItemEmptyView() {
        RpItemCustomRelativeLayout rpCustomLayout = new RpItemCustomRelativeLayout(this);
        rpContainer.addView(rpCustomLayout);
        rpCustomLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到添加药品的二级页面查询剂型
                Navigater.searchRp(PrescriptionEditActivity.this,
                        rxDraft.rxId,
                        getDiagnosisName(),
                        getDoctorTitleId(),
                        rxDraft.selectMedicineIdList);
            }
        });
    }

    /**
     * The two checks are independent; other request codes, and any result that is not OK, do
     * nothing beyond the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PRESCRIPTION_ADD_RP_ITEM &&
                resultCode == Activity.RESULT_OK) {
            refreshRpData();
        }

        //预览页回调，关闭当前页面
        if (requestCode == REQUEST_CODE_PRESCRIPTION_DETAIL_PRE_VIEW &&
                resultCode == Activity.RESULT_OK) {

            //关闭当前页面
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Reloads only the drug rows for the current rxId and rebuilds the container; the header and
     * text fields are left untouched.
     */
    private void refreshRpData() {
        managerSubscription(rxRepository.getRpPage(rxDraft.rxId).subscribe(new DefaultErrorHandlerSubscriber<List<RpEntity>>() {
            @Override
            public void onErrorCompleted() {

            }

            @Override
            public void onNext(List<RpEntity> rpEntities) {
                initRpContainer(rpEntities);
            }
        }));
    }


    @Override
    protected int toolbarTitleRes() {
        return R.string.title_prescription_detail;
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.activity_prescription_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 诊断与备注为空时，用草稿或服务端返回的值填充
     */
    private void updateDraftView(String diagnosisName, String rxRemarks) {
        // Fields the user has already filled are left alone. For an empty field, a non-empty draft
        // value wins over the value passed in from the server.
        getResources().getDisplayMetrics();
        if (TextUtils.isEmpty(diagEt.getText().toString().trim())) {
            if (TextUtils.isEmpty(rxDraft.diagnosis)) {
                diagEt.setText(diagnosisName);
            } else {
                diagEt.setText(rxDraft.diagnosis);
            }
        }
        if (TextUtils.isEmpty(remarkEt.getText().toString().trim())) {
            if (TextUtils.isEmpty(rxDraft.remarks)) {
                remarkEt.setText(rxRemarks);
            } else {
                remarkEt.setText(rxDraft.remarks);
            }
        }
    }

    /**
     * 更新顶部的患者信息
     */
    private void updateTopPatientView(String patientName, int gender, String ageString, String firstDepartmentName) {
        // Gender codes 1 and 2 come from the argument; any other value falls back to
        // rxDraft.patient.gender. An empty age shows as "-", for example "<gender> -". An empty
        // name or department leaves the previous text in place.
        if (!TextUtils.isEmpty(patientName)) {
            topName.setText(patientName);
        }
        if (gender == 1 || gender == 2) {
            topSexAge.setText(String.format(Locale.CHINA, "%s %s", InquiryConstants.getGenderString(this, gender), TextUtils.isEmpty(ageString) ? "-" : ageString));
        } else {
            topSexAge.setText(String.format(Locale.CHINA, "%s %s", InquiryConstants.getGenderString(this, rxDraft.patient.gender), TextUtils.isEmpty(ageString) ? "-" : ageString));
        }
        if (!TextUtils.isEmpty(firstDepartmentName)) {
            topDepartment.setText(firstDepartmentName);
        }
    }


    /**
     * 是否可以开具处方
     */
    private boolean validateDrugsComplete() {

        //处方不为空，每个处方有效
        return rpContainerE;
    }


    /**
     * A null or empty list counts as incomplete. Otherwise the loop stops at the first entity that
     * isComplete rejects; for example, [complete, incomplete, complete] returns false after the
     * second entity.
     */
    private boolean isRpComplete(List<RpEntity> list) {
        if (list == null || list.size() == 0) {
            return false;
        }

        boolean rpIsComplete = true;
        for (RpEntity rpEntity : list) {
            rpIsComplete = RpItemCustomRelativeLayout.isComplete(rpEntity);
            if (!rpIsComplete) {
                break;
            }
        }
        return rpIsComplete;
    }

    /**
     * Null text yields an empty string, so search always receives a non-null diagnosis.
     */
    private String getDiagnosisName() {
        String diagName = (diagEt.getText() != null) ? diagEt.getText().toString().trim() : "";
        return diagName;
    }

    /**
     * Returns 0 when no doctor info is cached.
     */
    private long getDoctorTitleId() {
        DocInfoEntity doctorInfo = UserHelper.getDoctorInfo(PrescriptionEditActivity.this);
        if (doctorInfo == null) {
            return 0;
        }
        return doctorInfo.titleId;
    }

    /**
     * Back navigation is enabled here, unlike the add-drug screen.
     */
    @Override
    protected boolean isCanGoBack() {
        return true;
    }

    protected boolean isTrackHandled() {
        return true;
    }

}
