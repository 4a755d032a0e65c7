/*
 * Medicine entry form for a prescription, used both to add a drug and to edit one already on it.
 * processIntentData picks the mode: a medicineId extra means add mode, and the drug details are
 * fetched from OpenRpRepository; without it, the RpEntity passed in the intent is edited.
 * rendererView fills the form. Text watchers and toggle-group listeners keep a set of filled-field
 * flags, which checkPostE turns into the submit button's enabled state. onAddOrupdate validates
 * the input, copies the form into the entity and sends it through RxRepository.addRp or updateRp,
 * finishing with RESULT_OK on a true reply.
 */
package com.jd.dh.app.ui.prescription.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.api.OpenRpRepository;
import com.jd.dh.app.api.RxRepository;
import com.jd.dh.app.api.prescription.OpenRpEntity;
import com.jd.dh.app.api.prescription.RpEntity;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.ui.BaseWhiteToolbarActivity;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.app.widgets.ToggleButtonGroupTableLayout;
import com.jd.dh.common.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Subscription;

public class RpDetailActivity extends BaseWhiteToolbarActivity {

    public static final String REQ_PARAM_MEDICINEID = "medicineId";
    public static final String REQ_PARAM_RX_ID = "rxId";
    public static final String REQ_PARAM_RP_ENTITY = "rpEntity";
    /**
     * Fixed choices for route, timing and frequency. rendererView passes indexOf(stored value) to
     * the matching toggle group, so the order here is what that index means; a value not in the
     * list gives -1 and is shown in the group's free-text field instead.
     */
    private static List<String> useMArr = new ArrayList<>();
    private static List<String> usageArr = new ArrayList<>();
    private static List<String> useFraq = new ArrayList<>();

    static {
        useMArr.add("口服");
        useMArr.add("含服");
        useMArr.add("嚼服");
        useMArr.add("外用");

        usageArr.add("饭前");
        usageArr.add("饭后");
        usageArr.add("必要时");
        usageArr.add("立即");
        usageArr.add("临睡前");

        useFraq.add("一日一次");
        useFraq.add("一日两次");
        useFraq.add("一日三次");
        useFraq.add("一日四次");
        useFraq.add("必要时");
    }

    TextView rpTitle;//药品名称
    TextView rpType;//规格
    TextView rpPackUnit;//包装单位
    TextView rpUseUnit;//使用单位
    EditText rpPackEt;//药品包装<input />
    ToggleButtonGroupTableLayout path;
    ToggleButtonGroupTableLayout usage;
    ToggleButtonGroupTableLayout frequency;
    EditText frequencyOther;
    EditText pathOther;
    EditText usageOther;
    EditText rpUseEt;//单次使用剂量
    EditText rpUseDays;//使用天数
    Button postBtn;//提交
    View otherPathView;
    View otherUsageView;
    View otherFrequencyView;

    /**
     * Only processIntentData sets this; onAddOrupdate calls addRp when it is 0 and updateRp when
     * it is 1.
     */
    private int state = 0; // 0:正常新增模式，1:修改状态
    /**
     * Stays -1 when the intent carries no rxId string, as with the RpEntity launcher; it is copied
     * into the entity on submit.
     */
    long rxId = -1;

    @Inject
    OpenRpRepository openRpRepository;
    @Inject
    RxRepository rxRepository;

    /**
     * Cleared just before a request is sent and set again in both of its callbacks, so taps on
     * submit while a request is in flight are ignored.
     */
    private boolean isCanAdd = true;

    @Override
    protected int toolbarTitleRes() {
        return R.string.title_rp_detail;
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.activity_rp_detail;
    }

    @Override
    protected boolean isCanGoBack() {
        return true;
    }

    /**
     * Filled-field flags read by checkPostE. For route and frequency, either a preset choice or
     * non-empty other-text satisfies the check; drug usage has no flag, so it never blocks
     * submission.
     */
    boolean pathE;//用法
    boolean frequencyE;//用药频次
    boolean rpPackEtE;//用药数量
    boolean rpUseEtE;//单次用药数量
    boolean pathOtherE;//用法其他
    boolean frequencyOtherE;//频次其他


    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        rpTitle = (TextView) findViewById(R.id.rp_detail_name);
        rpType = (TextView) findViewById(R.id.rp_detail_type);
        rpPackUnit = (TextView) findViewById(R.id.rp_detail_pack_unit);
        rpUseUnit = (TextView) findViewById(R.id.rp_detail_use_unit);
        rpPackEt = (EditText) findViewById(R.id.rp_detail_use_pack_unit);
        rpUseEt = (EditText) findViewById(R.id.rp_detail_use_use_unit);
        rpUseDays = (EditText) findViewById(R.id.rp_detail_use_days);
		path = (ToggleButtonGroupTableLayout) findViewById(R.id.rp_detail_path_table);
		pathOther = (EditText) findViewById(R.id.rp_detail_path_other_et);
		usage = (ToggleButtonGroupTableLayout) findViewById(R.id.rp_detail_usage_table);
		usageOther = (EditText) findViewById(R.id.rp_detail_usage_other_et);
		frequency = (ToggleButtonGroupTableLayout) findViewById(R.id.rp_detail_frequency_table);
		frequencyOther = (EditText) findViewById(R.id.rp_detail_frequency_other_et);
		postBtn = (Button) findViewById(R.id.rp_detail_add_or_update);
		otherPathView = findViewById(R.id.rp_detail_path_other);
		otherUsageView = findViewById(R.id.rp_detail_usage_other);
		otherFrequencyView = findViewById(R.id.rp_detail_frequency_other);

		postBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddOrupdate();
            }
        });
        // Injection has to happen before processIntentData, which uses openRpRepository in add
        // mode.
        DoctorHelperApplication.getApplicationComponent().newControllerComponent(new ControllerModule()).inject(this);
        // initMenus and initView run before processIntentData because rendererView sets the intro
        // item's visibility and the field texts. In edit mode the text watchers must already be
        // attached so that setText updates the flags behind the submit button.
        initMenus();
        initView();
        processIntentData();
    }
    
    private void checkPostE() {
        // Example: pack amount '2', single dose '0.5', route '口服' picked (pathE true) and
        // frequency '其他' with text typed (frequencyOtherE true) enables the button; clearing
        // either amount field disables it again.
        if (rpPackEtE && rpUseEtE && (pathE || pathOtherE) && (frequencyE || frequencyOtherE)) {
            postBtn.setEnabled(true);
        } else {
            postBtn.setEnabled(false);
        }
    }

    /**
     * Add-mode launcher. rxId travels as a string, which processIntentData parses back.
     * FLAG_ACTIVITY_FORWARD_RESULT passes the caller's pending result target on, so the RESULT_OK
     * set after a successful add reaches whoever started the caller for a result.
     */
    public static void toRpDetailActivity(Context context, long medicineId, long rxId) {
    	Intent intent = new Intent(context, RpDetailActivity.class);
    	intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    	intent.putExtra(REQ_PARAM_MEDICINEID, medicineId);
    	intent.putExtra(REQ_PARAM_RX_ID, "" + rxId);
    	context.startActivity(intent);
    }
    
    /**
     * Edit-mode launcher: with no medicineId extra, processIntentData reads 0 and switches to edit
     * mode using this serialized entity.
     */
    public static void toRpDetailActivity(Context context, RpEntity rpEntity) {
    	Intent intent = new Intent(context, RpDetailActivity.class);
    	intent.putExtra(REQ_PARAM_RP_ENTITY, rpEntity);
    	context.startActivity(intent);
    }

    private void processIntentData() {
        Intent intent = getIntent();
        // 0 is both the default for a missing extra and the switch to edit mode.
        long medicineId = intent.getLongExtra(REQ_PARAM_MEDICINEID, 0);
        // A missing or empty rxId string becomes -1; a non-numeric one would make parseLong throw.
        rxId = Long.parseLong(TextUtils.isEmpty(intent.getStringExtra(REQ_PARAM_RX_ID)) ? "-1" : intent.getStringExtra(REQ_PARAM_RX_ID));
        if(medicineId == 0) {
        	state = 1; //修改模式
        	RpEntity rpEntity = (RpEntity) intent.getSerializableExtra(REQ_PARAM_RP_ENTITY);
        	rendererView(rpEntity, false);
        } else {
            state = 0; //新增模式
        	managerSubscription(
                    openRpRepository.getMedicineDetail(rxId, medicineId)
                    .subscribe(new DefaultErrorHandlerSubscriber<OpenRpEntity>() {
                        @Override
                        public void onNext(OpenRpEntity openRpEntity) {
                            // The fetched detail is wrapped in an RpEntity and shown with isNew
                            // true, which leaves amount, dose and days empty. Until this arrives,
                            // rpEntityData is null and onAddOrupdate returns early.
                            rendererView(new RpEntity(openRpEntity), true);
                        }

                        @Override
                        public void onErrorCompleted() {

                        }

                        @Override
                        public boolean onErrorHandler(String errorCode, String errorMsg) {
                            // Shows the server's error message as a toast; the screen stays open
                            // with an empty form.
                            ToastUtils.show(RpDetailActivity.this.getApplicationContext(), errorMsg);
                            return true;
                        }
                    }));
        }

    }

    /**
     * Entity currently on screen; rendererView sets it and onAddOrupdate fills it from the form on
     * submit.
     */
    RpEntity rpEntityData;

    /**
     * Shows rpEntity and keeps it as rpEntityData; isNew false restores the stored amount, dose
     * and days, while isNew true leaves those fields as typed.
     */
    private void rendererView(RpEntity rpEntity, boolean isNew) {
    	rpEntityData = rpEntity;
    	rpTitle.setText(rpEntity.drugName);
        Drawable drawableDesc = null;
		// drugSkuType 1 puts the rx label icon at the end of the title; any other value passes
		// null, which clears any earlier icon.
		if (rpEntity.drugSkuType == 1){
			// Context.getDrawable(int) exists from API 21 on; older devices go through Resources.
			if (Build.VERSION.SDK_INT >= 21) {
				drawableDesc =  getDrawable(R.drawable.ic_rx_label);
			} else {
                drawableDesc =  getResources().getDrawable(R.drawable.ic_rx_label);
			}
		}
		rpTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDesc, null);
    	rpType.setText(String.format(Locale.CHINA, "规格：%s", TextUtils.isEmpty(rpEntity.specification)?"":rpEntity.specification));
    	rpPackUnit.setText(rpEntity.drugUnit);
        rpUseUnit.setText(rpEntity.useUnit);
    	if(!isNew) {
    		// A zero amount or day count is shown as an empty field rather than '0'; perDosage is
    		// a string and is shown as is.
    		rpPackEt.setText(rpEntity.drugAmount == 0 ? "" : (rpEntity.drugAmount + ""));
    		rpUseEt.setText(rpEntity.perDosage);
    		rpUseDays.setText(rpEntity.days == 0 ? "" : (rpEntity.days + ""));
    	}
		//用法
		if(!TextUtils.isEmpty(rpEntity.usageMethod)){
            // Example: '含服' is index 1 and selects the second choice; a value not in useMArr gives
            // -1, which is still passed to setCheckedText, and the text goes into pathOther.
            int index = useMArr.indexOf(rpEntity.usageMethod);
			path.setCheckedText(index);
			if (index == -1){
				pathOther.setText(rpEntity.usageMethod);
			}
		}
		//用药方式
		if(!TextUtils.isEmpty(rpEntity.drugUsage)){
            int index = usageArr.indexOf(rpEntity.drugUsage);
			usage.setCheckedText(index);
			if (index == -1){
				usageOther.setText(rpEntity.drugUsage);
			}
		}
		//用药频次
		if(!TextUtils.isEmpty(rpEntity.frequency)){
            int index = useFraq.indexOf(rpEntity.frequency);
			frequency.setCheckedText(index);
			if (index == -1){
				frequencyOther.setText(rpEntity.frequency);
			}
		}
		// rpIntroView stays null if the menu has no intro item or the item has no action view; the
		// intro entry is shown only when the drug has a URL.
		if (rpIntroView!=null){
			rpIntroView.setVisibility(TextUtils.isEmpty(rpEntity.drugSkuUrl)?View.INVISIBLE:View.VISIBLE);
		}

    }

    /**
     * The intro view starts invisible and rendererView reveals it; a tap before any entity is
     * loaded does nothing.
     */
    public void initMenus() {
        toolbar.inflateMenu(R.menu.rx_rp_detail_introduce_menu);
        MenuItem itemIntro = toolbar.getMenu().findItem(R.id.menu_rx_introduce);
        if(itemIntro!=null) {
            rpIntroView = itemIntro.getActionView();
            if(rpIntroView!=null) {
                rpIntroView.setVisibility(View.INVISIBLE);
                rpIntroView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rpEntityData != null) {
                            Navigater.toRxIntroduce(RpDetailActivity.this, rpEntityData.drugSkuUrl);
                        }
                    }
                });
            }
        }
    }

    View rpIntroView;

    /**
     * Caps the digits after the decimal point at DECIMAL_DIGITS. Returning null keeps the typed
     * text, and returning a shorter slice drops the extra characters. Example with 3: dest '1.23'
     * gives diff 2+1-3 = 0, so typing '4' is accepted and makes '1.234'; dest '1.234' gives diff
     * 1, so one typed character is cut to nothing. A trailing dot, as in '1.', splits into one
     * part and is accepted. The check looks only at the current text, not at where the cursor is.
     */
    InputFilter lengthfilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - DECIMAL_DIGITS;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    };

    private final static int DECIMAL_DIGITS = 3;

    private void initView() {
        rpPackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The amount watchers only check for non-empty text; number format and positivity
                // are checked on submit.
                if (s.length()>0){
                    rpPackEtE = true;
                } else {
                    rpPackEtE = false;
                }
                checkPostE();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rpUseEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()>0){
                    rpUseEtE = true;
                } else {
                    rpUseEtE = false;
                }
                checkPostE();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

		path.setOnChildItemCheckedListener(new ToggleButtonGroupTableLayout.OnChildItemCheckedListener() {
			@Override
			public void onChecked(String childString) {
				if(childString.equals("其他")){
					otherPathView.setVisibility(View.VISIBLE);
					pathE = false; //当选择其他的时候需要重新输入，然后根据pathOther输入框内容来判断
				} else {
					otherPathView.setVisibility(View.GONE);
					// Clearing the other-text fires its watcher, which sets pathOtherE false
					// before pathE is set true.
					pathOther.setText("");
					pathE = true;
				}
				checkPostE();
			}
		});
		pathOther.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length()>0){
					pathOtherE = true;
				} else {
					pathOtherE = false;
				}
				checkPostE();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Drug usage only toggles its other field; it sets no flag and does not call checkPostE.
		usage.setOnChildItemCheckedListener(new ToggleButtonGroupTableLayout.OnChildItemCheckedListener() {
			@Override
			public void onChecked(String childString) {
				if(childString.equals("其他")){
					otherUsageView.setVisibility(View.VISIBLE);
				} else {
					otherUsageView.setVisibility(View.GONE);
					usageOther.setText("");
				}
			}
		});
		frequency.setOnChildItemCheckedListener(new ToggleButtonGroupTableLayout.OnChildItemCheckedListener() {
			@Override
			public void onChecked(String childString) {
				if(childString.equals("其他")){
					otherFrequencyView.setVisibility(View.VISIBLE);
					// Same scheme as route: choosing other hands the frequency check over to
					// frequencyOther's text.
					frequencyE = false;
				} else {
					otherFrequencyView.setVisibility(View.GONE);
					frequencyOther.setText("");
					frequencyE = true;
				}
				checkPostE();
			}
		});

		frequencyOther.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length()>0){
					frequencyOtherE = true;
				} else {
					frequencyOtherE = false;
				}
				checkPostE();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

        // Single dose gets the decimal cap plus a 5-character limit, so '12.5' or '0.125' fit but
        // '0.1255' does not.
        InputFilter[] filters = {lengthfilter, new InputFilter.LengthFilter(5)};
        rpUseEt.setFilters(filters);
    }


    MaterialDialog loadingDialog;

    /**
     * One dialog is built on first use and reused for every submit; its text is the same in add
     * and edit mode.
     */
    private void createLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .progress(true, 100)
                    .content("正在添加药品...")
                    .build();
        }
        loadingDialog.show();
    }
    
    //添加或修改
	void onAddOrupdate() {
        // Drops taps while a previous request is still pending.
        if(!isCanAdd) {
            return;
        }
		// 检查数据
        try {
            String perUseUnitStr = rpPackEt.getText().toString().trim();
            // The amount must parse as an int above zero: '3' passes, '0' gets the zero message,
            // and '' or '1.5' get the format message.
            int amount = Integer.parseInt(perUseUnitStr);
            if (amount <= 0) {
                ToastUtils.show(getApplicationContext(), R.string.app_rp_detail_use_pack_unit_zero);
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtils.show(getApplicationContext(), R.string.app_rp_detail_use_pack_error_format);
            return;
        }
        try {
            String perUseUnitStr = rpUseEt.getText().toString().trim();
            // The dose may be fractional: '0.5' passes, '0' or '-1' get the limit message, and ''
            // gets the format message.
            double dosage = Double.parseDouble(perUseUnitStr);
            if (dosage <= 0) {
                ToastUtils.show(getApplicationContext(), R.string.app_rp_detail_use_once_limit);
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtils.show(getApplicationContext(), R.string.app_rp_detail_use_once_error_format);
            return;
        }

        // In add mode the entity exists only after the detail fetch; before that, submit does
        // nothing.
        if (rpEntityData == null) {
            return;
        }
        rpEntityData.rxId = rxId;
        // The logged-in pin is written as both doctor and modifier.
        rpEntityData.doctorPin = UserUtils.getWJLoginHelper().getPin();
        rpEntityData.modifier = UserUtils.getWJLoginHelper().getPin();
        rpEntityData.drugAmount = Integer.parseInt(rpPackEt.getText().toString().trim());
        // When a group's checked text is other, the typed text is sent in its place.
        rpEntityData.usageMethod = path.getCheckedText().equals("其他")? pathOther.getText().toString():path.getCheckedText();
        rpEntityData.drugUsage = usage.getCheckedText().equals("其他")? usageOther.getText().toString():usage.getCheckedText();
        rpEntityData.frequency = frequency.getCheckedText().equals("其他")? frequencyOther.getText().toString():frequency.getCheckedText();
        rpEntityData.perDosage = rpUseEt.getText().toString().trim();
		String daysStr = rpUseDays.getText().toString().trim();
		// Days are optional; empty is sent as 0, which rendererView later shows as an empty field.
		if (!TextUtils.isEmpty(daysStr)) {
			rpEntityData.days = Integer.parseInt(daysStr);
		} else {
			rpEntityData.days = 0;
		}
        Subscription subscription = null;
        isCanAdd = false;
        // processIntentData leaves state at 0 or 1, so one of these branches always sends a
        // request.
        if(state == 0) {
            createLoadingDialog();
            subscription = rxRepository.addRp(rpEntityData)
                .subscribe(new DefaultErrorHandlerSubscriber<Boolean>() {

                    @Override
                    public void onErrorCompleted() {
                        // Both callbacks close the dialog and re-enable submit, so the form can be
                        // sent again after this one runs.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        isCanAdd = true;
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // A false reply closes the dialog but leaves the form open for another
                        // try.
                        if (result) {
                            setResult(RESULT_OK);
                            //通知重新刷新列表
                            finish();
                        }
                        isCanAdd = true;
                    }
                });
        } else if (state == 1) {
            createLoadingDialog();
            // Edit mode sends the same filled entity to updateRp; its callbacks mirror the add
            // branch.
            subscription = rxRepository.updateRp(rpEntityData)
                .subscribe(new DefaultErrorHandlerSubscriber<Boolean>() {

                    @Override
                    public void onErrorCompleted() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        isCanAdd = true;
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if(loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (result) {
                            setResult(RESULT_OK);
                            //通知重新刷新列表
                            finish();
                        }
                        isCanAdd = true;
                    }
                });
        }
        // Handed to managerSubscription from the base activity, as the detail fetch in
        // processIntentData is.
        managerSubscription(subscription);
	}

    @Override
    public void onBackPressed() {
        // Back does not finish the screen directly; it goes through showCancelDialog from the base
        // activity.
        showCancelDialog();
    }
}
