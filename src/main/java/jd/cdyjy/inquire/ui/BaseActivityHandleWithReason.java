/*
 * Lets the user pick one reason from a server-supplied list for ending or refusing a diagnosis,
 * then submits it and hands the outcome back to the launching screen. onCreate reads the status,
 * diagnosis id, service type and diagnosis type from the intent. initData reads the text-length
 * limits from server config and requests the reason options; the reply builds one optional header
 * and one rounded box of checkboxes per group. Checkbox clicks keep a single selection and show
 * the free-text box only for an "other" reason. submitRequest then calls endDiagnos or
 * refuseDiagnos depending on the status. Both subscriptions go into one CompositeSubscription,
 * which onDestroy unsubscribes.
 */
package jd.cdyjy.inquire.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jd.dh.R;
import com.jd.dh.app.api.Base.ErrorCode;
import com.jd.dh.app.api.Bean.DiagReason;
import com.jd.dh.app.api.Bean.DiagReasonEntity;
import com.jd.dh.app.api.Bean.DiagRejectReasonEntity;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.common.event.FlutterEvent;
import com.jd.dh.common.event.FlutterEventType;
import com.jd.dh.common.tools.dialog.JdLoadingDialog;
import com.jd.dh.common.tools.network.ColorCodeException;
import com.jd.dh.common.tools.network.ColorEmptyException;
import com.jd.dh.common.tools.network.ColorHttpException;
import com.jd.dh.common.tools.toast.JdToast;
import com.jd.health.berlinlib.tool.serverconfig.BerlinServerConfig;

import de.greenrobot.event.EventBus;

import java.util.List;

import jd.cdyjy.inquire.ui.request.DiagServiceRepository;
import jd.cdyjy.jimcore.tools.LogUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @Description 完成问诊/拒诊原因选择
 */
public class BaseActivityHandleWithReason extends AppCompatActivity implements View.OnClickListener {

    /**
     * Result codes passed to setResult. HANDLE_SUCCESS carries the submitted reason text under
     * "reason". HANDLE_FAILED is set on a back press, and also, with a "reason" extra, when the
     * submit fails with code 7102.
     */
    public static final int HANDLE_SUCCESS = 1;
    public static final int HANDLE_FAILED = 2;
    private ImageView back;
    private TextView title, submit;
    /**
     * Reason code treated as "other" by isOtherReason, along with 18 and 56; for these codes the
     * typed text, not endDesc, is what gets submitted.
     */
    private int otherReasonCode = 26;
    /**
     * The single checked box across all groups. It is null until the first tap, and submitRequest
     * will not send anything while it is null.
     */
    private CheckBox mCheckedBox;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private LinearLayout mReasonLayout;
    /**
     * Status from the "inquiryStatus" extra: 1 leads to endDiagnos and the finish limit, 0 leads
     * to refuseDiagnos and the reject limit, and any other value submits nothing.
     */
    private int mDiagStu;
    /**
     * Set only when the last reason of a group is an "other" code; if several groups end that way,
     * it holds the box from the latest one built.
     */
    private EditText mInputOtherReason;
    private long mInquireId;
    private int mServiceType;
    private int mDiagType;
    /**
     * Maximum lengths of the free-text reason, read from server config with 200 as the fallback.
     * They set the hint and the LengthFilter, and submitRequest checks them again.
     */
    int finishReasonTextMaxLength;
    int rejectReasonTextMaxLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddtl_activity_reject_reason);
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to status 0, id -1, service type 1 and diagnosis type 0.
            mDiagStu = intent.getIntExtra("inquiryStatus", 0);
            mInquireId = intent.getLongExtra("diagId", -1);
            mServiceType = intent.getIntExtra("serviceType", 1);
            mDiagType = intent.getIntExtra("diagType", 0);
        }
        // initView runs first so that title and mReasonLayout exist before the reason reply from
        // initData fills them.
        initView();
        initData();
    }


    private void initView() {
        mReasonLayout = (LinearLayout) findViewById(R.id.reasonLayout);
        back = (ImageView) findViewById(R.id.ivBack);
        title = (TextView) findViewById(R.id.tvTitle);
        title.setText("选择原因");
        submit = (TextView) findViewById(R.id.title_submit);


        back.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    /**
     * The toolbar home button goes through onBackPressed, so it also sets HANDLE_FAILED.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initData() {

        finishReasonTextMaxLength = BerlinServerConfig.getInstance().fetchServerIntConfig(
                "inquiryConfig",
                "finishDiagConfig",
                "finishReasonTextMaxLength",
                200
        );
        rejectReasonTextMaxLength = BerlinServerConfig.getInstance().fetchServerIntConfig(
                "inquiryConfig",
                "finishDiagConfig",
                "rejectReasonTextMaxLength",
                200
        );
        LogUtil.d("BaseActivityHandleWithReason", "initData", "finishReasonTextMaxLength = " + finishReasonTextMaxLength + "， rejectReasonTextMaxLength = " + rejectReasonTextMaxLength);

        // Option type for the reason request. It is 12 by default, 13 when diagType is 20022 and
        // status is 1, and 11 for any other type with status 1. For example, diagType 0 with
        // status 1 gives 11, while diagType 20022 with status 0 stays 12.
        int optionType = 12 ;
        if ( mDiagType == 20022){
            if ( mDiagStu == 1 ){ // 退诊
                optionType = 13 ;
            }
        }else{ // 问诊
            if ( mDiagStu == 1 ){ // 完成问诊
                optionType = 11 ;
            }
        }

        Subscription s = DiagServiceRepository.getDiagOptionRequest(optionType, mServiceType, mDiagType).subscribe(new Subscriber<DiagRejectReasonEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
               showErrorTip();
            }

            @Override
            public void onNext(DiagRejectReasonEntity diagRejectReasonEntity) {

                // A null entity, a null list or an empty list all count as failure and show the
                // load-error toast instead of an empty screen.
                if (null != diagRejectReasonEntity
                        && null != diagRejectReasonEntity.endDiagVoList
                        && diagRejectReasonEntity.endDiagVoList.size() != 0) {

                    // The default title set in initView stays unless the server sends a non-empty
                    // one.
                    if (!TextUtils.isEmpty(diagRejectReasonEntity.title)) {
                        title.setText(diagRejectReasonEntity.title);
                    }

                    initView(diagRejectReasonEntity.endDiagVoList);
                } else {
                    showErrorTip();
                }
            }
        });
        // Kept so that onDestroy can cancel the load if it is still pending.
        compositeSubscription.add(s);
    }

    /**
     * Builds the groups in server order. Each group gets an optional header and then a vertical
     * box with one checkbox row per reason. Each checkbox carries its DiagReason as its tag, which
     * onClick and submitRequest read back.
     */
    private void initView(List<DiagReasonEntity> endDiagVoList) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (DiagReasonEntity reasonEntity : endDiagVoList) {
            if (!TextUtils.isEmpty(reasonEntity.title)) {
                TextView headerView = (TextView) inflater.inflate(R.layout.ddtl_layout_reject_reason_header, mReasonLayout, false);
                headerView.setText(reasonEntity.title);
                // fontColor is used only when it starts with "#"; otherwise the header gets the
                // fixed dark grey.
                if (!TextUtils.isEmpty(reasonEntity.fontColor) && reasonEntity.fontColor.startsWith("#")) {
                    headerView.setTextColor(Color.parseColor(reasonEntity.fontColor));
                } else {
                    headerView.setTextColor(Color.parseColor("#323241"));
                }
                mReasonLayout.addView(headerView);
            }

            List<DiagReason> list_reasons = reasonEntity.endDiagReasonList;
            LinearLayout list_reasons_box = new LinearLayout(this);
            list_reasons_box.setBackgroundResource(R.drawable.shape_fff_corner_12dp);
            list_reasons_box.setOrientation(LinearLayout.VERTICAL);
            // A null endDiagReasonList would throw here; an empty one adds an empty box.
            for (int i = 0; i < list_reasons.size(); i++) {
                DiagReason regreasonData = list_reasons.get(i);
                View view = inflater.inflate(R.layout.ddtl_layout_reject_reason, mReasonLayout, false);
                CheckBox cb = (CheckBox) view.findViewById(R.id.reason);
                cb.setText(regreasonData.endDesc);
                cb.setTag(regreasonData);
                cb.setChecked(false);
                cb.setOnClickListener(this);
                list_reasons_box.addView(view);

                // Only the last row of a group hides its divider, and only that row can add the
                // free-text box. So an "other" reason gets the edit box only when it is listed
                // last.
                if (i == list_reasons.size() - 1) {
                    ((View) view.findViewById(R.id.divider)).setVisibility(View.GONE);
                    if (isOtherReason(regreasonData.endStuCode)) {
                        // Inflating with the box as root attaches the edit view at once, so the
                        // findViewById on the box below can find it.
                        inflater.inflate(R.layout.view_reject_reason_other_edit, list_reasons_box);
                        mInputOtherReason = (EditText) list_reasons_box.findViewById(R.id.inputOtherReason);
                        // The hint is formatted with the limit as text, for example "200". Any
                        // status other than 0 or 1 leaves the box with no hint and no filter.
                        if ( mDiagStu == 1 ){ //问诊
                            mInputOtherReason.setHint(getString(R.string.end_reason_hint, "" + finishReasonTextMaxLength));
                            mInputOtherReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(finishReasonTextMaxLength) {
                            }});
                        }else if ( mDiagStu == 0 ){ // 拒诊
                            mInputOtherReason.setHint(getString(R.string.end_reason_hint, "" + rejectReasonTextMaxLength));
                            mInputOtherReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(rejectReasonTextMaxLength) {
                            }});
                        }
                    }
                }
            }
            mReasonLayout.addView(list_reasons_box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    /**
     * Apart from the back and submit views, only the reason checkboxes are given this listener, so
     * the last branch always receives a CheckBox.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        } else if (view.getId() == R.id.title_submit) {
            submitRequest();
        } else {
            // Unchecks the previous box so that one reason stays checked across all groups.
            // Tapping the already-checked box toggles it off, then this code rechecks it, so it
            // stays selected.
            if (null != mCheckedBox) {
                mCheckedBox.setChecked(false);
            }
            mCheckedBox = (CheckBox) view;
            mCheckedBox.setChecked(true);
            DiagReason diagReason = (DiagReason) mCheckedBox.getTag();
            // the input box exists only when the list offers an "other" reason
            if (mInputOtherReason != null) {
                // Hiding the box keeps its text, but submitRequest reads that text only when an
                // "other" reason is submitted.
                if (diagReason != null && isOtherReason(diagReason.endStuCode)) {
                    mInputOtherReason.setVisibility(View.VISIBLE);
                } else {
                    mInputOtherReason.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * For example, endStuCode 18 needs typed text, while a code such as 5 submits its endDesc.
     */
    private boolean isOtherReason(int code) {
        return code == otherReasonCode || code == 18 || code == 56;
    }

    /**
     * With no selection, or with an "other" reason and empty text, shows the prompt toast and
     * sends nothing. Text longer than the limit for the current status shows a toast with the
     * limit; for example, 201 characters against 200 stops here.
     */
    private void submitRequest() {
        if (null == mCheckedBox) {
            showRequireReasonTip();
            return;
        }
        final DiagReason checkedReason = (DiagReason) mCheckedBox.getTag();
        String diagStuDesc = "";
        if (isOtherReason(checkedReason.endStuCode)) {
            if (!TextUtils.isEmpty(mInputOtherReason.getText())) {
                if ( mDiagStu == 1 && mInputOtherReason.getText().length() > finishReasonTextMaxLength){
                    JdToast.toast("输入的原因，不能超过" + finishReasonTextMaxLength + "字");
                    return;
                }
                if ( mDiagStu == 0 && mInputOtherReason.getText().length() > rejectReasonTextMaxLength){
                    JdToast.toast("输入的原因，不能超过" + rejectReasonTextMaxLength + "字");
                    return;
                }
                diagStuDesc = mInputOtherReason.getText().toString();
            } else {
                showRequireReasonTip();
                return;
            }
        } else {
            diagStuDesc = checkedReason.endDesc;
        }

        // Copied into a final local so the anonymous subscriber can read it when it reports
        // success.
        final String requestDiagStuDesc = diagStuDesc ;
        Subscriber<Boolean> subscriber = new Subscriber<Boolean>() {
            @Override
            public void onStart() {
                // onStart runs when subscribe is called, before the request, so the loading dialog
                // appears at once. onCompleted and onError both dismiss it.
                new JdLoadingDialog.Builder(getSupportFragmentManager()).message("请稍等...").build().show();
            }

            @Override
            public void onCompleted() {
                JdLoadingDialog.Companion.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                JdLoadingDialog.Companion.dismiss();
                showErrorTip2();
                // The code is read from any of the three gateway exception types. Other errors
                // leave it null, so only the toast appears and the screen stays open for another
                // try.
                Integer code = null;
                if (e != null && e instanceof ColorCodeException) {
                    code = ((ColorCodeException) e).getCode();
                } else if (e != null && e instanceof ColorHttpException) {
                    code = ((ColorHttpException) e).getCode();
                } else if (e != null && e instanceof ColorEmptyException) {
                    code = ((ColorEmptyException) e).getCode();
                }

                // 7102: the diagnosis order no longer exists
                if (code != null && code == 7102) {
                    Intent intent = new Intent();
                    intent.putExtra("reason", ErrorCode.DIAG_ORDER_NOT_EXISTS.getMsg());
                    setResult(HANDLE_FAILED, intent);
                    finish();
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A null or false reply counts as failure and keeps the screen open. On true, the
                // result carries the submitted text, and a RESUME FlutterEvent is posted before
                // finish.
                if (null != aBoolean && aBoolean) {
                    Intent intent = new Intent();
                    intent.putExtra("reason", requestDiagStuDesc);
                    setResult(HANDLE_SUCCESS, intent);
                    FlutterEvent e = new FlutterEvent();
                    e.setType(FlutterEventType.RESUME);
                    EventBus.getDefault().post(e);
                    finish();
                } else {
                    showErrorTip2();
                }
            }
        };
        // Stays null when the status is neither 0 nor 1, so nothing is sent and nothing is added
        // to the composite.
        Subscription s = null ;
        if ( mDiagStu == 1  ){
             // The request runs on the io scheduler and callbacks arrive on the main thread,
             // because they show toasts and dialogs and finish the activity.
             s = DiagServiceRepository.endDiagnos(checkedReason.endStuCode, requestDiagStuDesc, mInquireId, 11)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
            if (isOtherReason(checkedReason.endStuCode)) {
                String desc = "其他原因：" + diagStuDesc;
            }
        }else if ( mDiagStu == 0 ){
             s = DiagServiceRepository.refuseDiagnos(checkedReason.endStuCode, requestDiagStuDesc, mInquireId, 12)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
        if ( null != s){
            compositeSubscription.add(s);
        }
    }

    /**
     * The prompt depends on the status and, for status 1, on whether diagType is 20022. Any other
     * status shows the initial empty message.
     */
    private void showRequireReasonTip() {
        String msg = "";
        switch (mDiagStu) {
            case 0:
                msg = "请选择完成拒诊原因";
                break;
            case 1:
                if ( mDiagType == 20022){
                    msg = "请选择退诊原因" ;
                }else{
                    msg = "请选择完成诊断原因";
                }
                break;
        }
        ToastUtils.show(getApplicationContext(), msg);
    }

    /**
     * Picks its message the same way as showRequireReasonTip, but for a failed load of the reason
     * list.
     */
    private void showErrorTip() {
        String msg = "";
        switch (mDiagStu) {
            case 0:
                msg = "获取拒诊原因信息失败";
                break;
            case 1:
                if ( mDiagType == 20022){
                    msg = "获取退诊原因信息失败" ;
                }else{
                    msg = "获取完成问诊原因信息失败";
                }
                break;
        }
        ToastUtils.show(getApplicationContext(), msg);
    }

    private void showErrorTip2() {
        ToastUtils.show(getApplicationContext(), R.string.app_request_failed_try_again_later);
    }

    @Override
    public void onBackPressed() {
        // Set before super so the caller receives HANDLE_FAILED rather than the default result.
        setResult(HANDLE_FAILED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery to any request still in flight, so no callback reaches this activity
        // after it is destroyed.
        compositeSubscription.unsubscribe();
    }


}
