/*
 * Android screen that lists the user's quick-reply groups and lets them add, rename, delete and
 * reorder those groups through remote calls. init looks up the views, injects dependencies, builds
 * the adapter and drag helper, and may open the add dialog at once; onResume then loads the list
 * through requestData. Every successful insert, rename, delete or reorder calls requestData again,
 * so the screen always redraws from the server's list rather than patching it locally. Edit mode
 * (isEdit), the last loaded group count (manageReplyGroupsSize) and the customDialog field are
 * shared across the handlers. Each remote call shows a loading dialog when it is subscribed,
 * dismisses it on result or error, and is passed to managerSubscription.
 */
package com.jd.dh.app.ui.inquiry.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.api.InquireRepository;
import com.jd.dh.app.api.inquiry.QuickReplyGroupDTO;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.ui.BaseWhiteToolbarActivity;
import com.jd.dh.app.ui.inquiry.adapter.QuickReplyManageGroupAdapter;
import com.jd.dh.app.utils.DpiUtils;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.app.widgets.recyclerview.callback.MyItemTouchHelperGroupCallback;
import com.jd.dh.app.widgets.recyclerview.listener.ItemDragListener;
import com.jd.dh.common.tools.dialog.JdLoadingDialog;
import com.jd.dh.common.tools.network.ColorAction;
import com.jd.dh.common.tools.network.ColorResponse;
import com.jd.dh.common.tools.network.ColorResponseHandler;
import com.jd.dh.common.tools.network.HttpSettingsUtils;
import com.jd.dh.common.tools.toast.JdToast;
import com.jd.dh.common.utils.CommonUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;

import jd.cdyjy.inquire.ui.CustomDialog;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own listener: OnClickListener for the add, select-all and delete views,
 * ItemDragListener so the adapter can ask for a drag to start, and the adapter's item-click
 * listener, which opens the rename dialog.
 */
public class ManageReplyGroupsActivity extends BaseWhiteToolbarActivity implements View.OnClickListener, ItemDragListener
        , QuickReplyManageGroupAdapter.OnItemClickListener {

    /**
     * Filled by the component injection in init, which runs before the adapter is built.
     */
    @Inject
    InquireRepository inquireRepository;
    private String GroupsTitle = "快捷回复";
    private LinearLayout llQuickReplyHeaderLayout;
    private LinearLayout lLQuickReplyFooterLayout;
    private LinearLayout llAllCheck;
    private RelativeLayout rlBottomLayout;
    private RelativeLayout rlQuickReplyDelete;
    /**
     * Group list; initData attaches the ItemTouchHelper and the adapter to it.
     */
    private RecyclerView customWrapRecyclerView;
    /**
     * Built in code rather than inflated, then added to the toolbar by initToolBarRightView; it
     * switches edit mode and is clickable only while at least one group is loaded.
     */
    private TextView tvRightStr;
    private TextView tvQuickReplyEmptyGroup;
    private TextView tvCommonLanguage;
    private TextView tvGroupNum;
    private ImageView cbAllCheck;
    private Button btDelete;
    private Button button;

    /**
     * Edit mode: onStartDrags drags only while this is true, the footer is hidden and the bottom
     * delete bar shown; requestData forces it back to false when the list comes back empty.
     */
    private boolean isEdit = false;
    /**
     * Last select-all state chosen through the select-all row, pushed to the adapter as the check
     * status of every item.
     */
    private boolean isSelected = false;
    private QuickReplyManageGroupAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private QuickReplyGroupDTO quickReplyGroupDTO;
    /**
     * Holds whichever dialog was created last, since both dialog builders assign it; the click
     * listeners read this field when clicked, so they dismiss the most recently created dialog.
     */
    private CustomDialog customDialog;
    private View inputEmptyDataView;
    private FrameLayout emptyView;
    /**
     * Upper limit on groups; shown as the denominator of the header counter, e.g. "(12/30)", and
     * isAddGroup refuses once the loaded count reaches it.
     */
    private static final int GROUP_NUM = 30;
    /**
     * Group count from the last successful load; set on the main thread in requestData's callback
     * and read by isAddGroup to apply the limit.
     */
    private volatile int manageReplyGroupsSize = 0;

    @Override
    public int getLayoutContentId() {
        return R.layout.acitivty_response_reply;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // All views are looked up before initData runs, because initData attaches the drag helper
        // to the recycler view and adds tvRightStr to the toolbar.
        rlBottomLayout = findViewById(R.id.rl_bootm_quick_reply_layout);
        emptyView = findViewById(R.id.fl_frame);
        button = (Button) findViewById(R.id.btn_add_cate);
        //错误提示文字
        tvQuickReplyEmptyGroup = findViewById(R.id.tv_error_tips);
        llQuickReplyHeaderLayout = findViewById(R.id.ll_quick_reply_header_layout);
        lLQuickReplyFooterLayout = findViewById(R.id.ll_quick_reply_footer_layout);
        tvCommonLanguage = findViewById(R.id.tv_common_language);

        // Injection precedes initData, so the injected field is set before any adapter or network
        // callback can run.
        DoctorHelperApplication.getApplicationComponent().newControllerComponent(new ControllerModule()).inject(this);
        customWrapRecyclerView = (RecyclerView) findViewById(R.id.reply_view);
        tvGroupNum = (TextView) findViewById(R.id.tv_group_num);

        // Created here instead of from the layout, because initToolBarRightView places it into the
        // toolbar itself.
        tvRightStr = new TextView(this);
        llAllCheck = (LinearLayout) findViewById(R.id.ll_all_check);
        cbAllCheck = (ImageView) findViewById(R.id.iv_all_check);
        btDelete = (Button) findViewById(R.id.btn_delete);
        rlQuickReplyDelete = findViewById(R.id.rl_quick_reply_delete);
        tvCommonLanguage.setText("+添加分组");

        llAllCheck.setOnClickListener(this);
        cbAllCheck.setOnClickListener(this);
        btDelete.setOnClickListener(this);
        button.setOnClickListener(this);
        rlQuickReplyDelete.setOnClickListener(this);
        lLQuickReplyFooterLayout.setOnClickListener(this);

        // initData must come after the lookups above, and getIntentData after initData, so an
        // immediately opened add dialog finds the adapter and toolbar already set up.
        initData();
        getIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the first load of the list happens here,
        // after init, and the list is refreshed each time the screen is shown again.
        requestData();
    }

    private void getIntentData() {
        // With the boolean extra "empty_data" set, the add dialog opens straight away; this path
        // does not go through the isAddGroup limit check.
        if (getIntent() != null && getIntent().getBooleanExtra("empty_data", false)) {
            //添加分组
            showAddGroupsDialog(true, null, null);
        }
    }

    /**
     * Reload path used by onResume and by every successful change; the callback first resets
     * selection UI (gray delete button, select-all unchecked, no items checked) because the
     * adapter's data is replaced.
     */
    private void requestData() {
        getData(new ResponeSuccess() {
            @Override
            public void requestSuccessData(List<QuickReplyGroupDTO> quickReplyGroupDTOList) {
                btDelete.setBackground(getResources().getDrawable(R.drawable.btn_shape_unable_gray_3dp));
                cbAllCheck.setSelected(false);
                adapter.setData(quickReplyGroupDTOList);
                adapter.setQuickReplyCheckStatus(false);
                // The footer add row is visible only outside edit mode.
                lLQuickReplyFooterLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                // Non-empty list: header counter and stored size are updated. For 5 groups the
                // header reads "(5/30)" and manageReplyGroupsSize becomes 5.
                if (quickReplyGroupDTOList != null && quickReplyGroupDTOList.size() > 0) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("已建分组（").append(quickReplyGroupDTOList != null ?
                            quickReplyGroupDTOList.size() : 0).append("/").append(GROUP_NUM + "）");
                    tvGroupNum.setText(buffer.toString());
                    llQuickReplyHeaderLayout.setVisibility(View.VISIBLE);
                    manageReplyGroupsSize = quickReplyGroupDTOList.size();
                } else {
                    // Empty list: leaves edit mode, hides the delete bar and header, shows the
                    // empty-state texts and resets the toolbar text, so a user cannot stay in edit
                    // mode with nothing to edit.
                    manageReplyGroupsSize = 0;
                    llQuickReplyHeaderLayout.setVisibility(View.GONE);
                    isEdit = false;
                    adapter.setEdit(false);
                    rlBottomLayout.setVisibility(View.GONE);
                    lLQuickReplyFooterLayout.setVisibility(View.VISIBLE);
                    tvQuickReplyEmptyGroup.setText("您还没有添加分组哦～");
                    button.setText("+立即添加分组");
                    tvRightStr.setText("管理");
                }
                // With 0 groups the empty view shows and the toolbar text turns gray and
                // unclickable; with any groups it is hidden and the toolbar text is yellow and
                // clickable.
                emptyView.setVisibility(manageReplyGroupsSize > 0 ? View.GONE : View.VISIBLE);
                tvRightStr.setTextColor(manageReplyGroupsSize > 0
                        ? ContextCompat.getColor(ManageReplyGroupsActivity.this, R.color.yellowColor)
                        : ContextCompat.getColor(ManageReplyGroupsActivity.this, R.color.FFB5B5B5));
                tvRightStr.setClickable(manageReplyGroupsSize > 0);
            }
        });
    }

    /**
     * Checks the limit against the count from the last load, e.g. 30 loaded gives a toast and
     * false, 29 gives true.
     */
    private boolean isAddGroup() {
        if (manageReplyGroupsSize >= GROUP_NUM) {
            ToastUtils.show(ManageReplyGroupsActivity.this, "分组数已达到" + GROUP_NUM + "个上限");
            return false;
        }
        return true;
    }

    /**
     * Builds the adapter with callbacks that keep the select-all icon and the delete button's look
     * in step with the items the user has checked.
     */
    private void initData() {
        adapter = new QuickReplyManageGroupAdapter(ManageReplyGroupsActivity.this, ManageReplyGroupsActivity.this,
                new QuickReplyManageGroupAdapter.ManageQuickReplyInterface() {
                    @Override
                    public void manageQuickReplyDataNullHandle(int size) {
                        ToastUtils.show(ManageReplyGroupsActivity.this, size + "");
                    }

                    @Override
                    public void isCheckAll(boolean checkAll) {
                        // When the adapter reports all items checked, the delete button turns blue
                        // and the select-all icon is checked; otherwise both go back to the
                        // gray/unchecked state.
                        btDelete.setBackground(checkAll ? getResources().getDrawable(R.drawable.btn_shape_able_blue_3dp)
                                : getResources().getDrawable(R.drawable.btn_shape_unable_gray_3dp));
                        cbAllCheck.setSelected(checkAll);
                    }

                    @Override
                    public void getSelectedNum(int selecrtedNum) {
                        // Any selection count above 0 makes the delete button blue, e.g. 1
                        // selected gives blue and 0 gives gray.
                        btDelete.setBackground(selecrtedNum > 0 ? getResources().getDrawable(R.drawable.btn_shape_able_blue_3dp)
                                : getResources().getDrawable(R.drawable.btn_shape_unable_gray_3dp));
                    }
                });
        initToolBarRightView();
        // When a drag finishes, the adapter's list is already in the new order, so saveCurrentData
        // sends that order to the server.
        MyItemTouchHelperGroupCallback callback = new MyItemTouchHelperGroupCallback(adapter, new MyItemTouchHelperGroupCallback.DragInterface() {
            @Override
            public void finishDrag() {
                saveCurrentData();
            }
        });
        // The helper does the dragging; onStartDrags decides when a drag may begin.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(customWrapRecyclerView);
        adapter.setOnItemClickListener(this);
        customWrapRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        customWrapRecyclerView.setAdapter(adapter);
    }

    /**
     * Called by the adapter when a drag is requested on an item; outside edit mode the request is
     * ignored, so rows cannot be reordered in normal view.
     */
    @Override
    public void onStartDrags(RecyclerView.ViewHolder viewHolder) {
        if (isEdit) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    /**
     * toolbar comes from the base activity; if it is null, the manage text is never added and edit
     * mode cannot be entered from here.
     */
    private void initToolBarRightView() {
        if (toolbar != null) {
            tvRightStr.setText("管理");
            tvRightStr.setTextColor(ContextCompat.getColor(this, R.color.yellowColor));
            tvRightStr.setPadding(DpiUtils.dpToPx(1), DpiUtils.dpToPx(13), DpiUtils.dpToPx(15), DpiUtils.dpToPx(13));
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END);
            layoutParams.setMarginEnd(DpiUtils.dpToPx(5));
            toolbar.addView(tvRightStr, layoutParams);
            tvRightStr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips edit mode, passes it to the adapter and toggles the footer
                    // and bottom delete bar in opposite directions; both branches set the text
                    // color back to yellow.
                    isEdit = !isEdit;
                    adapter.setEdit(isEdit);
                    lLQuickReplyFooterLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                    if (isEdit) {
                        tvRightStr.setText("取消");
                        rlBottomLayout.setVisibility(View.VISIBLE);
                        tvRightStr.setTextColor(ContextCompat.getColor(ManageReplyGroupsActivity.this, R.color.yellowColor));
                    } else {
                        tvRightStr.setText("管理");
                        rlBottomLayout.setVisibility(View.GONE);
                        tvRightStr.setTextColor(ContextCompat.getColor(ManageReplyGroupsActivity.this, R.color.yellowColor));
                    }
                }
            });
        }
    }

    /**
     * Collects group ids in the adapter's current display order, which after a drag is the
     * reordered order; relies on the adapter list being non-null.
     */
    private List<Long> getCurrentGroupIds() {
        List<QuickReplyGroupDTO> adapterGroupList = adapter.getQuickReplyGroupList();
        List<Long> currentGroupIds = new LinkedList<>();
        for (QuickReplyGroupDTO groupDTO : adapterGroupList) {
            currentGroupIds.add(groupDTO.getGroupId());
        }
        return currentGroupIds;
    }

    /**
     * Sends the full ordered id list under "groupIds"; an empty list sends nothing. Only a
     * response whose data is true triggers a reload, so after a failure the list keeps its local
     * order.
     */
    private void saveCurrentData() {
        List<Long> currentGroupIds = getCurrentGroupIds();
        if (currentGroupIds.size() > 0) {
            Map<String, List<Long>> reqParams = new HashMap<>();
            reqParams.put("groupIds", currentGroupIds);
            Subscription subscription =
                    HttpSettingsUtils.<Boolean>httpSettingCall("amos_saas_sortByGroupIds", Boolean.class, reqParams)
                            .flatMap(new ColorResponseHandler<>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    // The loading dialog appears when the request is subscribed
                                    // and is dismissed in both the success and the error handler.
                                    new JdLoadingDialog.Builder(getSupportFragmentManager()).build().show();
                                }
                            }).subscribe(new Action1<ColorResponse<Boolean>>() {
                                @Override
                                public void call(ColorResponse<Boolean> booleanColorResponse) {
                                    JdLoadingDialog.Companion.dismiss();
                                    if (booleanColorResponse != null && booleanColorResponse.getData() != null && booleanColorResponse.getData()) {
                                        requestData();
                                    }
                                }

                            }, new ColorAction(){
                                // Error path: dismisses the loading dialog, then leaves the rest
                                // of the error handling to ColorAction.
                                @Override
                                public void afterCall(@NotNull Throwable throwable) {
                                    JdLoadingDialog.Companion.dismiss();
                                    super.afterCall(throwable);
                                }
                            });
            managerSubscription(subscription);
        }
    }

    @Override
    protected int toolbarTitleRes() {
        return R.string.manage_quick_repay;
    }

    /**
     * The add button and the footer row share one path through the group limit; the icon and the
     * delete button forward to their parent views with performClick, so each pair runs a single
     * handler.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_cate || v.getId() == R.id.ll_quick_reply_footer_layout) {
            boolean addedGroup = isAddGroup();
            if (addedGroup) {
                showAddGroupsDialog(true, null, null);
            }
        } else if (v.getId() == R.id.ll_all_check) {
            // Toggles select-all from the checkbox state, and the adapter applies it to every item.
            isSelected = !cbAllCheck.isSelected();
            adapter.setQuickReplyCheckStatus(isSelected);
            cbAllCheck.setSelected(isSelected);
            // Toolbar text turns yellow when everything is selected and gray when the selection is
            // cleared.
            tvRightStr.setTextColor(isSelected
                    ? ContextCompat.getColor(ManageReplyGroupsActivity.this, R.color.yellowColor)
                    : ContextCompat.getColor(ManageReplyGroupsActivity.this, R.color.FFB5B5B5));
            // The delete button takes its look from the checkbox state just set above.
            btDelete.setBackground(cbAllCheck.isSelected()
                    ? getResources().getDrawable(R.drawable.btn_shape_able_blue_3dp)
                    : getResources().getDrawable(R.drawable.btn_shape_unable_gray_3dp));
        } else if (v.getId() == R.id.iv_all_check) {
            llAllCheck.performClick();
        } else if (v.getId() == R.id.rl_quick_reply_delete) {
            deleteGroups();
        } else if (v.getId() == R.id.btn_delete) {
            rlQuickReplyDelete.performClick();
        }
    }

    /**
     * Fetches the group list and hands it to the callback on the main thread. A null response or
     * null data only shows the empty view and skips the callback, so requestData's UI updates do
     * not run; an empty list does reach the callback.
     */
    private void getData(final ResponeSuccess responeSuccess) {
        Subscription subscription = HttpSettingsUtils.<List<QuickReplyGroupDTO>>httpSettingListCall
                ("amos_saas_findGroupByDoctorPin", QuickReplyGroupDTO.class)
                .flatMap(new ColorResponseHandler<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        new JdLoadingDialog.Builder(getSupportFragmentManager()).build().show();
                    }
                })
                .subscribe(new Action1<ColorResponse<List<QuickReplyGroupDTO>>>() {
                    @Override
                    public void call(ColorResponse<List<QuickReplyGroupDTO>> listColorResponse) {
                        JdLoadingDialog.Companion.dismiss();
                        if (listColorResponse != null && listColorResponse.getData() != null) {
                            emptyView.setVisibility(View.GONE);
                            responeSuccess.requestSuccessData(listColorResponse.getData());
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new ColorAction() {
                    @Override
                    public void afterCall(@NotNull Throwable throwable) {
                        JdLoadingDialog.Companion.dismiss();
                        super.afterCall(throwable);
                    }
                });
        managerSubscription(subscription);
    }

    /**
     * Callback for getData; the list it receives is never null, because getData filters null data
     * out first.
     */
    public interface ResponeSuccess {
        void requestSuccessData(List<QuickReplyGroupDTO> quickReplyGroupDTOList);
    }

    /**
     * Opens the dialog in rename mode, prefilled with the group's name and carrying its id as a
     * string.
     */
    @Override
    public void onItemClick(QuickReplyGroupDTO quickReplyGroupDTO, View v, int position) {
        showAddGroupsDialog(false, quickReplyGroupDTO.getGroupName(), String.valueOf(quickReplyGroupDTO.getGroupId()));
    }

    /**
     * Run after an insert or rename returns true; both callers close the dialog and reload the
     * list.
     */
    public interface BuildGroupInterface {
        void buildSuccess();
    }

    /**
     * Builds a fresh dialog on each call. Add mode, or rename with an empty name, shows an empty
     * input; otherwise the name is prefilled, the cursor placed at its end and the submit text
     * colored active.
     */
    private void showAddGroupsDialog(boolean isAddGroupName, String editText, String groupId) {
        inputEmptyDataView = LayoutInflater.from(this).inflate(R.layout.dialog_input_quick_reply, null);
        customDialog = new CustomDialog(this, inputEmptyDataView, R.style.MyDialog);
        final EditText et_input_content = (EditText) inputEmptyDataView.findViewById(R.id.et_input_content);
        final TextView tv_submit = (TextView) inputEmptyDataView.findViewById(R.id.tv_submit);
        final TextView tv_group_title = (TextView) inputEmptyDataView.findViewById(R.id.tv_group_title);
        final ImageView input_closed = (ImageView) inputEmptyDataView.findViewById(R.id.input_closed);
        et_input_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean isFocus) {
                if (isFocus) {
                    // When the input gains focus, the dialog window is set to keep the soft
                    // keyboard shown.
                    customDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // On cancel, the activity's window is set to hide the keyboard again.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        if (isAddGroupName || TextUtils.isEmpty(editText)) {
            tv_group_title.setText("填写组名");
        } else {
            et_input_content.setText(editText);
            et_input_content.setSelection(editText.length());
            tv_submit.setTextColor(ContextCompat.getColor(this, R.color.yellowColor));
            tv_group_title.setText("修改组名");
        }
        inputEmptyDataView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so "  abc " is sent as "abc" and blank input is rejected with
                // a toast while the dialog stays open.
                final String input = et_input_content.getText().toString().trim();
                if (!TextUtils.isEmpty(input)) {
                    if (isAddGroupName) {
                        Properties clickParamMap = new Properties();
                        clickParamMap.setProperty("group", input);
                        insertGroupData(input, new BuildGroupInterface() {
                            @Override
                            public void buildSuccess() {
                                // The dialog closes only when the request reports success, so
                                // after a failure it stays open with the text kept for another
                                // try.
                                customDialog.dismiss();
                                requestData();
                            }
                        });
                    } else {
                        //修改组名
                        Properties clickParamMap = new Properties();
                        clickParamMap.setProperty("group", input);
                        // Rename uses the group id captured when the dialog was opened.
                        updateQuickReplyGroup(input, groupId, new BuildGroupInterface() {
                            @Override
                            public void buildSuccess() {
                                customDialog.dismiss();
                                requestData();
                            }
                        });
                    }
                } else {
                    ToastUtils.show(ManageReplyGroupsActivity.this, "分组名不能为空");
                }
            }
        });
        // The close icon simply dismisses the dialog without any request.
        input_closed.findViewById(R.id.input_closed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        et_input_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_input_content.getText().toString().trim())) {
                    tv_submit.setTextColor(ContextCompat.getColor(ManageReplyGroupsActivity.this, R.color.FFB5B5B5));
                } else {
                    tv_submit.setTextColor(ContextCompat.getColor(ManageReplyGroupsActivity.this, R.color.yellowColor));
                }
            }
        });
        customDialog.show();
    }

    /**
     * 插入新的分组
     *
     * @param groupName 需要插入的分组名
     */
    private void insertGroupData(String groupName, final BuildGroupInterface buildGroupInterface) {
        // Sends only the name; the callback runs only when the response data is true, and a null
        // callback is skipped.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("groupName", groupName);
        Subscription subscription
                = HttpSettingsUtils.<Boolean>httpSettingCall("amos_saas_insertGroup", Boolean.class, paramsMap)
                .flatMap(new ColorResponseHandler<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        new JdLoadingDialog.Builder(getSupportFragmentManager()).build().show();
                    }
                })
                .subscribe(new Action1<ColorResponse<Boolean>>() {
                    @Override
                    public void call(ColorResponse<Boolean> booleanColorResponse) {
                        JdLoadingDialog.Companion.dismiss();
                        if (booleanColorResponse != null && booleanColorResponse.getData() != null && booleanColorResponse.getData()) {
                            if (buildGroupInterface != null) {
                                buildGroupInterface.buildSuccess();
                            }
                        }
                    }
                }, new ColorAction() {
                    @Override
                    public void afterCall(@NotNull Throwable throwable) {
                        JdLoadingDialog.Companion.dismiss();
                        super.afterCall(throwable);
                    }
                });
        managerSubscription(subscription);
    }

    //修改分组
    private void updateQuickReplyGroup(String newName, String groupId, final BuildGroupInterface buildGroupInterface) {
        // Sends the new name together with the group id; as with insert, the callback runs only on
        // a true response.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("groupName", newName);
        paramMap.put("groupId", groupId);
        Subscription subscription =
                HttpSettingsUtils.<Boolean>httpSettingCall("amos_saas_insertGroup", Boolean.class, paramMap)
                        .flatMap(new ColorResponseHandler<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                new JdLoadingDialog.Builder(getSupportFragmentManager()).build().show();
                            }
                        })
                        .subscribe(new Action1<ColorResponse<Boolean>>() {
                            @Override
                            public void call(ColorResponse<Boolean> booleanColorResponse) {
                                JdLoadingDialog.Companion.dismiss();
                                if (booleanColorResponse != null && booleanColorResponse.getData() != null && booleanColorResponse.getData()) {
                                    if (buildGroupInterface != null) {
                                        buildGroupInterface.buildSuccess();
                                    }
                                }
                            }
                        }, new ColorAction() {
                            @Override
                            public void afterCall(@NotNull Throwable throwable) {
                                JdLoadingDialog.Companion.dismiss();
                                super.afterCall(throwable);
                            }
                        });
        managerSubscription(subscription);
    }

    //删除分组
    private void deleteGroups() {
        // Takes the checked ids from the adapter; with none checked the user gets a toast instead
        // of the confirmation dialog.
        if (adapter != null) {
            List<String> selectedList =
                    adapter.getSelectedList();
            if (selectedList != null && selectedList.size() > 0) {
                showAddGroupsDialog(selectedList);
            } else {
                ToastUtils.show(this, "请选择需要删除的分组");
            }
        }
    }

    /**
     * @param groupIds 去删除分组id列表
     */
    private void deleteQuickReplyByGroupIds(final List<String> groupIds) {
        // Ids go under "groupIds"; on a true response the list is reloaded and a success toast
        // shown, otherwise nothing changes on screen.
        Map<String, List<String>> hashMap = new HashMap<>();
        hashMap.put("groupIds", groupIds);
        Subscription subscription =
                HttpSettingsUtils.<Boolean>httpSettingCall("amos_saas_deleteByGroupIds", Boolean.class, hashMap)
                        .flatMap(new ColorResponseHandler<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                new JdLoadingDialog.Builder(getSupportFragmentManager()).build().show();
                            }
                        })
                        .subscribe(new Action1<ColorResponse<Boolean>>() {
                            @Override
                            public void call(ColorResponse<Boolean> booleanColorResponse) {
                                JdLoadingDialog.Companion.dismiss();
                                if (booleanColorResponse != null && booleanColorResponse.getData() != null && booleanColorResponse.getData()) {
                                    requestData();
                                    JdToast.toast("删除成功");
                                }
                            }
                        }, new ColorAction() {
                            @Override
                            public void afterCall(@NotNull Throwable throwable) {
                                JdLoadingDialog.Companion.dismiss();
                                super.afterCall(throwable);
                            }
                        });
        managerSubscription(subscription);
    }

    /**
     * Delete confirmation dialog, an overload of the add dialog's method name; the ids are fixed
     * when it opens.
     */
    private void showAddGroupsDialog(final List<String> groupIds) {
        View inputEmptyDataView = View.inflate(this, R.layout.dialog_delete_view, null);
        customDialog = new CustomDialog(this, inputEmptyDataView, R.style.MyDialog);
        final TextView tv_submit = (TextView) inputEmptyDataView.findViewById(R.id.tv_submit);
        final TextView tv_cancel = (TextView) inputEmptyDataView.findViewById(R.id.tv_cancel);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation clicks for which CommonUtil.isSlowFastDoubleClick returns true are
                // ignored; the dialog closes right after the request starts rather than waiting
                // for its result.
                if (!CommonUtil.isSlowFastDoubleClick()) {
                    deleteQuickReplyByGroupIds(groupIds);
                    customDialog.dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Tells the base activity that back navigation is allowed on this screen.
     */
    @Override
    protected boolean isCanGoBack() {
        return true;
    }

}
