package com.jd.dh.app.ui.inquiry.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.api.InquireRepository;
import com.jd.dh.app.api.Bean.InquireBean;
import com.jd.dh.app.api.Bean.Patient;
import com.jd.dh.app.Bean.DiagOrderBean;
import com.jd.dh.app.Bean.PatientDiagReq;
import com.jd.dh.app.dialog.LoadingDialogUtil;
import com.jd.dh.app.dialog.MdDialogUtils;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.ui.BaseToolbarActivity;
import com.jd.dh.app.ui.certify.entity.DepartmentPickConfigFactory;
import com.jd.dh.app.utils.JfsImgUtil;
import com.jd.dh.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 快速问诊详情: the patient and illness of the quick-inquiry order whose diag id came in
 * "param_diag_id", with its three actions: receive it, transfer it to another department, or
 * skip it (menu). Each action that succeeds reloads the order list and closes this screen.
 */
public class QuickInquiryDetailActivity extends BaseToolbarActivity {

    private static final int REQUEST_TRANSFER = 1;

    @Inject
    InquireRepository inquireRepository;

    private long diagId;
    /**
     * The order of the diagnosis, known once the detail has loaded; 0 before.
     */
    private long orderId;

    private TextView patientName;
    private TextView patientGender;
    private TextView patientAge;
    private TextView illnessDescription;
    private TextView illnessPicTitle;
    private RecyclerView picturesRecycler;
    private View bottomActions;
    private Dialog loadingDialog;

    @Override
    protected int toolbarTitleRes() {
        return 0;
    }

    @Override
    protected boolean isCanGoBack() {
        return true;
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.activity_quick_inquiry_detail;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        DoctorHelperApplication.getApplicationComponent()
                .newControllerComponent(new ControllerModule())
                .inject(this);
        setTitle("问诊详情");
        diagId = getIntent().getLongExtra("param_diag_id", 0);

        patientName = (TextView) findViewById(R.id.tv_patient_name);
        patientGender = (TextView) findViewById(R.id.tv_patient_gender);
        patientAge = (TextView) findViewById(R.id.tv_patient_age);
        illnessDescription = (TextView) findViewById(R.id.illnessDescription);
        illnessPicTitle = (TextView) findViewById(R.id.tv_illnessPicTitle);
        picturesRecycler = (RecyclerView) findViewById(R.id.picturesRecycler);
        picturesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bottomActions = findViewById(R.id.ll_bottom);

        findViewById(R.id.actionInquire).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receive();
            }
        });
        findViewById(R.id.actionTransfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transfer();
            }
        });

        // Without a diag id there is no order to show or act on.
        if (diagId <= 0) {
            ToastUtils.show(this, "参数错误，不能进入");
            finish();
            return;
        }
        loadDetail();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quick_inquiry_more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.tv_action_skip) {
            confirmSkip();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadDetail() {
        PatientDiagReq req = new PatientDiagReq();
        req.diagId = diagId;
        loadingDialog = LoadingDialogUtil.createLoadingDialog(this, null);
        managerSubscription(inquireRepository.getQuickInquiryDetail(req)
                .subscribe(new DefaultErrorHandlerSubscriber<Patient>() {
                    @Override
                    public void onNext(Patient patient) {
                        LoadingDialogUtil.close(loadingDialog);
                        showDetail(patient);
                    }

                    @Override
                    public void onErrorCompleted() {
                        LoadingDialogUtil.close(loadingDialog);
                        // The actions stay hidden: without the detail there is no order to act on.
                        bottomActions.setVisibility(View.GONE);
                    }
                }));
    }

    private void showDetail(Patient patient) {
        if (patient == null) {
            bottomActions.setVisibility(View.GONE);
            return;
        }
        InquireBean inquire = patient.getFirstInquire();
        orderId = inquire == null ? 0 : inquire.getOrderId();
        patientName.setText(patient.name);
        // 1 is male and 2 female; any other value shows no gender.
        patientGender.setText(patient.gender == 1 ? "男" : patient.gender == 2 ? "女" : "");
        patientAge.setText(patient.getAgeString());
        illnessDescription.setText(patient.diseaseDesc);

        List<String> pictures = new ArrayList<>();
        if (!TextUtils.isEmpty(patient.diseasePics)) {
            for (String picture : patient.diseasePics.split(",")) {
                if (!TextUtils.isEmpty(picture.trim())) {
                    pictures.add(JfsImgUtil.getHttpUrl(picture.trim()));
                }
            }
        }
        int picturesVisibility = pictures.isEmpty() ? View.GONE : View.VISIBLE;
        illnessPicTitle.setVisibility(picturesVisibility);
        picturesRecycler.setVisibility(picturesVisibility);
        picturesRecycler.setAdapter(new PicturesAdapter(pictures));
        bottomActions.setVisibility(View.VISIBLE);
    }

    /**
     * 接诊
     */
    private void receive() {
        loadingDialog = LoadingDialogUtil.createLoadingDialog(this, null);
        managerSubscription(inquireRepository.receiveDiag(diagId)
                .subscribe(new DefaultErrorHandlerSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean received) {
                        LoadingDialogUtil.close(loadingDialog);
                        if (Boolean.TRUE.equals(received)) {
                            ToastUtils.show(QuickInquiryDetailActivity.this, "接诊成功");
                            finishAndReloadList();
                        } else {
                            ToastUtils.show(QuickInquiryDetailActivity.this, "接诊失败");
                        }
                    }

                    @Override
                    public void onErrorCompleted() {
                        LoadingDialogUtil.close(loadingDialog);
                    }
                }));
    }

    /**
     * 转诊: the department screen transfers the order and answers RESULT_OK once it has.
     */
    private void transfer() {
        if (orderId <= 0) {
            ToastUtils.show(this, "订单信息获取失败，暂不能转诊");
            return;
        }
        Navigater.gotoDepartmentChooseForResult(this,
                DepartmentPickConfigFactory.createTransferConfig(orderId), REQUEST_TRANSFER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TRANSFER && resultCode == Activity.RESULT_OK) {
            finishAndReloadList();
        }
    }

    /**
     * 跳过, after the doctor confirms.
     */
    private void confirmSkip() {
        final MaterialDialog[] dialog = new MaterialDialog[1];
        dialog[0] = MdDialogUtils.getCustomPnDialog(this,
                getString(R.string.title_ensure_skip_diag),
                getString(R.string.tips_ensure_skip_content),
                "取消", getString(R.string.app_skip),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                        skip();
                    }
                });
        dialog[0].show();
    }

    private void skip() {
        DiagOrderBean order = new DiagOrderBean();
        order.diagId = diagId;
        order.orderId = orderId;
        loadingDialog = LoadingDialogUtil.createLoadingDialog(this, getString(R.string.tips_skipping_inquiry));
        managerSubscription(inquireRepository.skipInquiryOrder(order)
                .subscribe(new DefaultErrorHandlerSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean skipped) {
                        LoadingDialogUtil.close(loadingDialog);
                        if (Boolean.TRUE.equals(skipped)) {
                            ToastUtils.show(QuickInquiryDetailActivity.this, R.string.tips_skip_diag_success);
                            finishAndReloadList();
                        } else {
                            ToastUtils.show(QuickInquiryDetailActivity.this, "跳过失败");
                        }
                    }

                    @Override
                    public void onErrorCompleted() {
                        LoadingDialogUtil.close(loadingDialog);
                    }
                }));
    }

    private void finishAndReloadList() {
        QuickInquiryListActivity.reloadQuickInquiryList(QuickInquiryListActivity.ReloadQuickInquiryEvent.REFRESH_CURRENT_PAGE);
        finish();
    }

    /**
     * The illness pictures, one square image each.
     */
    private static class PicturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<String> pictures;

        PicturesAdapter(List<String> pictures) {
            this.pictures = pictures;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.rightMargin = size / 8;
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Glide.with(holder.itemView.getContext()).load(pictures.get(position))
                    .error(R.drawable.ddtl_image_error)
                    .into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }
}
