/*
 * Screen for creating a new common phrase or editing an existing one, chosen by the edit_build
 * extra: 1 creates, any other value edits. init injects dependencies, adds a save label to the
 * toolbar and, when editing, fills the editor from the intent. Each text change updates the live
 * character count and the colors of the counter and save label, and can show a one-time warning
 * once the length passes 349. Saving trims the text and sends it with the group id, plus the
 * content id when editing, through a remote call; a true reply closes the screen.
 */
package com.jd.dh.app.ui.inquiry.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.api.InquireRepository;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.ui.BaseWhiteToolbarActivity;
import com.jd.dh.app.utils.DpiUtils;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.common.tools.dialog.JdLoadingDialog;
import com.jd.dh.common.tools.network.ColorAction;
import com.jd.dh.common.tools.network.ColorResponse;
import com.jd.dh.common.tools.network.ColorResponseHandler;
import com.jd.dh.common.tools.network.HttpSettingsUtils;

import java.util.HashMap;
import java.util.Properties;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 新建或编辑常用语
 */
public class EditCommonUseActivity extends BaseWhiteToolbarActivity {

    /**
     * Set by the injector that init calls.
     */
    @Inject
    InquireRepository inquireRepository;

    private TextView tvRightStr;  //保存
    private EditText idEditorDetail; //内容编辑
    private TextView idEditorDetailFontCount;//输入字符数
    private TextView tvInputTextNum; //字符数 （随着输入可以变）
    private static final int INPUT_MAX_NUM = 350;//输入字符
    private static final int INPUT_NUM = 349;//输入字符
    /**
     * Armed when the length reaches exactly INPUT_NUM and cleared by the over-limit toast. This
     * keeps the toast to one per crossing.
     */
    private boolean islMaxCount = false;//是否输入达到 349 字
    private boolean isEdit = false;//是否修改过内容

    /**
     * Stays empty for a new phrase. When editing it comes from the contentId extra and is sent as
     * commonContentId.
     */
    private String commomId = "";
    private String commonContent;//常用语的内容
    /**
     * Comes from the group_id extra and may be null. A new phrase is not saved without it.
     */
    private String groupId = "";
    /**
     * Stays -1 when the intent has no edit_build extra, and -1 takes the edit path.
     */
    private int fromTag = -1;//1 新建，其他为编辑已有常用语
    @Override
    public int getLayoutContentId() {
        return R.layout.activiy_edit_commonuse_layout;
    }

    @Override
    protected int toolbarTitleRes() {
        return R.string.edit_common_language;
    }

    @Override
    protected boolean isCanGoBack() {
        return true;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        DoctorHelperApplication.getApplicationComponent().newControllerComponent(new ControllerModule()).inject(this);
        // The save label is created before the editor gets its text, because the text watcher
        // recolors it on every change.
        initToolBarRightView();
        idEditorDetail = (EditText) findViewById(R.id.id_editor_detail);
        idEditorDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editTextDetailChange(s);

            }
        });
        // Both counters are looked up before the prefill below, since setText fires
        // afterTextChanged, which writes to them.
        tvInputTextNum = (TextView) findViewById(R.id.tv_input_text_num);
        idEditorDetailFontCount = (TextView) findViewById(R.id.id_editor_detail_font_count);
        if (getIntent() != null) {
            fromTag = getIntent().getIntExtra("edit_build", -1);
            groupId = getIntent().getStringExtra("group_id");
            // Only editing fills in text. For a new phrase the watcher first runs on the first
            // keystroke, so until then the counters show whatever the layout gives them.
            if (fromTag != 1) {
                //编辑时回填已有内容
                commonContent = getIntent().getStringExtra("quick_reply_content");
                commomId = getIntent().getStringExtra("contentId");
                idEditorDetail.setText(commonContent);
                // Puts the cursor after the filled-in text, or at 0 when the content is null or
                // empty.
                idEditorDetail.setSelection(TextUtils.isEmpty(commonContent) ? 0: commonContent.length());
            }
        }

    }

    /**
     * 每改变一次都要及时计算字数
     *
     * @param s
     */
    public void editTextDetailChange(Editable s) {
        // The counter shows the raw length, including spaces that saving would trim. An empty
        // editor uses the FFB5B5B5 and FFC6C7CE colors; any text switches to yellowColor and
        // black.
        int inputSize = s.length();
        tvInputTextNum.setText(String.valueOf(inputSize));
     if(s.length()==0){
          tvRightStr.setTextColor(ContextCompat.getColor(EditCommonUseActivity.this, R.color.FFB5B5B5));
          tvInputTextNum.setTextColor(ContextCompat.getColor(this, R.color.FFC6C7CE));
     }else{
         tvRightStr.setTextColor(ContextCompat.getColor(EditCommonUseActivity.this, R.color.yellowColor));
         tvInputTextNum.setTextColor(ContextCompat.getColor(this, R.color.black));

     }
        tvRightStr.setText("保存");

        //输入字数
        idEditorDetailFontCount.setText("/" + INPUT_MAX_NUM);
        // Example: typing up to 349 characters arms the flag, and the 350th character shows the
        // toast and clears it. Typing further gives no new toast until the length returns to
        // exactly 349.
        if (inputSize == INPUT_NUM) {
            islMaxCount = true;
        }
        if (inputSize > INPUT_NUM) {
            if (islMaxCount) {
                ToastUtils.show(this,"超出350字限制，请精简后保存");
                islMaxCount = false;
            }
        }
    }

    /**
     * 初始化保存按钮
     */
    private void initToolBarRightView() {
        // The save label, and its click handling, exist only when the base class provides a
        // toolbar.
        if (toolbar != null) {
            tvRightStr = new TextView(this);
            tvRightStr.setText("保存");
            tvRightStr.setTextColor(ContextCompat.getColor(EditCommonUseActivity.this, R.color.yellowColor));
            tvRightStr.setPadding(DpiUtils.dpToPx(1), DpiUtils.dpToPx(13), DpiUtils.dpToPx(15), DpiUtils.dpToPx(13));
            Toolbar.LayoutParams rightLayoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END);
            rightLayoutParams.setMarginEnd(DpiUtils.dpToPx(5));
            toolbar.addView(tvRightStr, rightLayoutParams);
            tvRightStr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //保存的埋点
                    Properties properties = new Properties();
                    properties.setProperty("phrase", !TextUtils.isEmpty(idEditorDetail.getText().toString().trim()) ? idEditorDetail.getText().toString().trim() :"");
                    // fromTag chooses the path: 1 inserts, any other value updates.
                    updateByContentId(fromTag);
                }
            });
        }
    }

    /**
     * 保存常用语
     *
     * @param tag 1 新建语句，其他 更新已有语句
     */
    private void updateByContentId(int tag) {
        // Text made only of whitespace trims to empty, so it gets the toast and is not sent.
        String updateContent = idEditorDetail.getText().toString().trim();

        if ((TextUtils.isEmpty(updateContent))) {
            ToastUtils.show(this, "请输入常用语");
        } else {
            if (tag == 1) {
                // A new phrase with no group id returns silently, with no request and no message.
                if(TextUtils.isEmpty(groupId)){
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("contentName", updateContent);
                params.put("groupId", groupId);
                // The request runs on the IO scheduler and its result arrives on the main thread.
                // The loading dialog appears at subscribe time and is dismissed on both success
                // and error.
                Subscription insertContent = HttpSettingsUtils.httpSettingCall("amos_saas_insertContent", Boolean.class, params).flatMap(new ColorResponseHandler()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        new JdLoadingDialog.Builder(getSupportFragmentManager()).build().show();
                    }
                }).subscribe(new Action1<ColorResponse<Boolean>>() {
                    @Override
                    public void call(ColorResponse<Boolean> booleanColorResponse) {
                        JdLoadingDialog.Companion.dismiss();
                        // The screen closes only on a non-null true reply. A false or missing
                        // value leaves it open with the dialog already dismissed.
                        if (booleanColorResponse != null && booleanColorResponse.getData() != null && booleanColorResponse.getData()) {
                            finish();
                        }
                    }
                }, new ColorAction() {
                    @Override
                    public void afterCall(@NotNull Throwable throwable) {
                        JdLoadingDialog.Companion.dismiss();
                        // Once the dialog is gone, hands the error to ColorAction's own handling.
                        super.afterCall(throwable);
                    }
                });
                managerSubscription(
                        insertContent
                );

            } else {
                //更新
                HashMap<String, String> params = new HashMap<>();
                params.put("contentName", updateContent);
                params.put("groupId", groupId);
                params.put("commonContentId", commomId);
                // Uses the same remote call name as the insert path. The update differs only by
                // the commonContentId it adds.
                Subscription insertContent = HttpSettingsUtils.httpSettingCall("amos_saas_insertContent", Boolean.class, params).flatMap(new ColorResponseHandler()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        new JdLoadingDialog.Builder(getSupportFragmentManager()).build().show();
                    }
                }).subscribe(new Action1<ColorResponse<Boolean>>() {
                    @Override
                    public void call(ColorResponse<Boolean> booleanColorResponse) {
                        JdLoadingDialog.Companion.dismiss();
                        if (booleanColorResponse != null && booleanColorResponse.getData() != null && booleanColorResponse.getData()) {
                            finish();

                        }
                    }
                }, new ColorAction() {
                    @Override
                    public void afterCall(@NotNull Throwable throwable) {
                        JdLoadingDialog.Companion.dismiss();
                        super.afterCall(throwable);
                    }
                });
                managerSubscription(
                        insertContent
                );

            }

        }
    }


}
