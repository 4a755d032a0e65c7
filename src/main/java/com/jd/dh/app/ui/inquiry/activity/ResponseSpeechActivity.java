/*
 * Shows the quick-reply phrases of one group and lets the user add, edit, reorder by dragging, and
 * delete selected phrases. init finds the views, injects dependencies, builds the adapter, drag
 * helper and toolbar "管理" toggle in initData, then reads the group from the intent extras. Each
 * onResume fetches the group's phrases through findGroupInfoByGroupId, whose callback refreshes
 * the adapter, the count header and the empty view. The isEdit flag gates dragging and the bottom
 * delete bar, while manageReplyLanguageSize (the count from the last fetch) gates the manage
 * toggle and the add limit. Delete and sort requests run as Rx chains that show a loading dialog
 * and refetch the list when the server returns true.
 */
package com.jd.dh.app.ui.inquiry.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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

import com.google.gson.Gson;
import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.api.InquireRepository;
import com.jd.dh.app.api.inquiry.QuickReplyGroupDTO;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.ui.BaseWhiteToolbarActivity;
import com.jd.dh.app.ui.inquiry.adapter.QuickReplyResponseAdapter;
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

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import jd.cdyjy.inquire.ui.CustomDialog;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 快捷回复
 */
public class ResponseSpeechActivity extends BaseWhiteToolbarActivity implements View.OnClickListener, ItemDragListener, QuickReplyResponseAdapter.OnItemClickListener {
    /**
     * Maximum number of phrases per group: isAddGroup refuses to open the editor once the count
     * reaches it, and the header shows the count against it.
     */
    private static final int GROUP_NUM = 100;
    @Inject
    InquireRepository inquireRepository;

    /**
     * Toolbar title; getIntentData replaces it with the group's name when that name is non-empty.
     */
    private String GroupsTitle = "快捷回复";
    private TextView tvGroupNum, tvQuickReplyEmptyGroup;
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView customWrapRecyclerView;
    private QuickReplyResponseAdapter adapter;
    private LinearLayout llQuickReplyHeaderLayout, lLQuickReplyFooterLayout;
    private QuickReplyGroupDTO quickReplyGroupDTO;
    private RelativeLayout rlBottomLayout, rlQuickReplyDelete;
    /**
     * isEdit is manage mode (drag and bottom delete bar enabled); isSelected mirrors the
     * select-all toggle and is reset after each fetch.
     */
    private boolean isEdit = false, isSelected = false;
    private LinearLayout llAllCheck;
    private ImageView cbAllCheck;
    private Button btDelete;
    private CustomDialog customDialog;
    private FrameLayout emptyView;
    private Button button;
    private TextView tvRightStr;
    /**
     * Phrase count from the last successful fetch; zero greys out and disables the manage toggle,
     * and GROUP_NUM or more blocks adding.
     */
    private volatile int manageReplyLanguageSize = 0;
    /**
     * Group id taken from the intent's group DTO; delete and sort use it to refetch and to build
     * the sort request.
     */
    private Long groupId = null;

    @Override
    public int getLayoutContentId() {
        return R.layout.acitivty_response_reply;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        rlBottomLayout = findViewById(R.id.rl_bootm_quick_reply_layout);
        emptyView = findViewById(R.id.fl_frame);
        button = findViewById(R.id.btn_add_cate);
        tvQuickReplyEmptyGroup = findViewById(R.id.tv_error_tips);
        llQuickReplyHeaderLayout = findViewById(R.id.ll_quick_reply_header_layout);
        tvGroupNum = findViewById(R.id.tv_group_num);
        lLQuickReplyFooterLayout = findViewById(R.id.ll_quick_reply_footer_layout);
        DoctorHelperApplication.getApplicationComponent().newControllerComponent(new ControllerModule()).inject(this);
        customWrapRecyclerView = findViewById(R.id.reply_view);
        llAllCheck = findViewById(R.id.ll_all_check);
        cbAllCheck = findViewById(R.id.iv_all_check);
        btDelete = findViewById(R.id.btn_delete);
        rlQuickReplyDelete = findViewById(R.id.rl_quick_reply_delete);
        llAllCheck.setOnClickListener(this);
        cbAllCheck.setOnClickListener(this);
        btDelete.setOnClickListener(this);
        button.setOnClickListener(this);
        rlQuickReplyDelete.setOnClickListener(this);
        lLQuickReplyFooterLayout.setOnClickListener(this);
        // initData must run after the views above are resolved, because it attaches the drag
        // helper to the recycler view and its callbacks touch the delete button and checkbox.
        initData();
        getIntentData();
    }

    /**
     * Parses the group JSON stored under "quick_reply_title" and returns silently at each missing
     * step, so the default title and a null group id remain. When "empty_edit_data_tag" is true,
     * it opens the editor straight away in mode 1 with no content, which is the same mode the add
     * buttons use.
     */
    private void getIntentData() {
        if (getIntent() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String quickReplyJsonStr = bundle.getString("quick_reply_title");
        if (TextUtils.isEmpty(quickReplyJsonStr)) {
            return;
        }
        quickReplyGroupDTO = new Gson().fromJson(quickReplyJsonStr, QuickReplyGroupDTO.class);
        if (quickReplyGroupDTO != null) {
            boolean tag = bundle.getBoolean("empty_edit_data_tag");
            GroupsTitle = TextUtils.isEmpty(quickReplyGroupDTO.getGroupName()) ? "快捷回复" : quickReplyGroupDTO.getGroupName();
            groupId = quickReplyGroupDTO.getGroupId();
            if (tag) {
                Navigater.gotoEditCommonUseActivity(this, String.valueOf(groupId), null, 1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means phrases added or edited in the editor screen show up
        // when the user comes back.
        findGroupInfoByGroupId(quickReplyGroupDTO.getGroupId());
    }

    /**
     * 通过快捷回复组Id获取组信息
     */
    private void findGroupInfoByGroupId(final Long groupId) {
        // A group id of 0 means there is nothing to fetch, so the list and header keep their
        // current state.
        if (groupId == 0) {
            return;
        }
        // The String overload only calls this callback when the response carries a non-null list,
        // so an empty list still reaches the else branch below.
        findGroupInfoByGroupId(String.valueOf(groupId), new ResponeSuccess() {
            @Override
            public void requestSuccessData(List<QuickReplyGroupDTO.QuickReplyContentDTO> date) {
                //请求成功刷新数据
                adapter.setData(date);
                //重置选中状态
                adapter.setQuickReplyCheckStatus(false);
                isSelected = false;
                // For example, seven phrases set the count to 7 and the header to "已设常用语（7/100）".
                if (date != null && date.size() > 0) {
                    //已设置常用词放开
                    manageReplyLanguageSize = date.size();
                    StringBuffer groupNum = new StringBuffer();
                    groupNum.append("已设常用语（").append(date != null ? date.size() : "0").append("/").append(GROUP_NUM).append("）");
                    tvGroupNum.setText(groupNum.toString());
                    llQuickReplyHeaderLayout.setVisibility(View.VISIBLE);
                } else {
                    // An empty group forces the screen out of manage mode: the adapter leaves edit
                    // mode, the bottom delete bar hides, the add footer shows and the toggle text
                    // goes back to "管理".
                    manageReplyLanguageSize = 0;
                    llQuickReplyHeaderLayout.setVisibility(View.GONE);
                    isEdit = false;
                    adapter.setEdit(false);
                    rlBottomLayout.setVisibility(View.GONE);
                    lLQuickReplyFooterLayout.setVisibility(View.VISIBLE);
                    tvRightStr.setText("管理");
                }
                //无常用语时管理无法点击标灰
                tvRightStr.setTextColor(manageReplyLanguageSize > 0 ? ContextCompat.getColor(ResponseSpeechActivity.this, R.color.yellowColor) : ContextCompat.getColor(ResponseSpeechActivity.this, R.color.FFB5B5B5));
                tvRightStr.setClickable(manageReplyLanguageSize > 0 ? true : false);
            }
        });
    }

    private void initData() {
        // The adapter reports selection changes through these callbacks, and the delete button
        // gets the blue "able" background only while at least one phrase, or all of them, is
        // selected.
        adapter = new QuickReplyResponseAdapter(this, new QuickReplyResponseAdapter.ManageQuickReplyInterface() {
            @Override
            public void getSelectedNum(int selectedNum) {
                btDelete.setBackground(selectedNum > 0 ? getResources().getDrawable(R.drawable.btn_shape_able_blue_3dp) : getResources().getDrawable(R.drawable.btn_shape_unable_gray_3dp));
            }

            @Override
            public void isCheckAll(boolean checkAll) {
                btDelete.setBackground(checkAll ? getResources().getDrawable(R.drawable.btn_shape_able_blue_3dp) : getResources().getDrawable(R.drawable.btn_shape_unable_gray_3dp));
                cbAllCheck.setSelected(checkAll);
            }

            @Override
            public void manageQuickReplyDataNullHandle(int selectedNum) {

            }
        });
        adapter.setOnItemClickListener(this);
        initToolBarRightView();
        // When a drag ends, the adapter's current order is sent to the server through
        // saveCurrentData.
        MyItemTouchHelperGroupCallback myItemTouchHelperGroupCallback = new MyItemTouchHelperGroupCallback(adapter, new MyItemTouchHelperGroupCallback.DragInterface() {
            @Override
            public void finishDrag() {
                //拖拽结束保存快捷回复顺序
                saveCurrentData();
            }
        });
        itemTouchHelper = new ItemTouchHelper(myItemTouchHelperGroupCallback);
        // The helper only starts drags when onStartDrags is called, and that method lets them
        // through only in manage mode.
        itemTouchHelper.attachToRecyclerView(customWrapRecyclerView);
        customWrapRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        customWrapRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onStartDrags(RecyclerView.ViewHolder viewHolder) {
        // Outside manage mode, drag requests from the adapter are ignored, so the order cannot
        // change.
        if (isEdit) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    @Override
    protected int toolbarTitleRes() {
        return R.string.app_title_manage;
    }

    @Override
    protected String toolBarTitleStr() {
        return GroupsTitle;
    }

    @Override
    public void onClick(View v) {
        // The empty-view button and the footer both add a phrase: the editor opens in mode 1 with
        // no content, unless the count has already reached the limit.
        if (v.getId() == R.id.btn_add_cate || v.getId() == R.id.ll_quick_reply_footer_layout) {
            if (isAddGroup()) {
                Navigater.gotoEditCommonUseActivity(this, String.valueOf(quickReplyGroupDTO.getGroupId()), null, 1);
            }
        } else if (v.getId() == R.id.ll_all_check) {
            // Select-all flips isSelected and pushes it to the adapter's check marks, the
            // checkbox, the toggle's colour and the delete button's background.
            isSelected = !isSelected;
            //切换全选状态
            adapter.setQuickReplyCheckStatus(isSelected);
            cbAllCheck.setSelected(isSelected);
            tvRightStr.setTextColor(isSelected ? ContextCompat.getColor(ResponseSpeechActivity.this, R.color.yellowColor) : ContextCompat.getColor(ResponseSpeechActivity.this, R.color.FFB5B5B5));
            btDelete.setBackground(cbAllCheck.isSelected() ? getResources().getDrawable(R.drawable.btn_shape_able_blue_3dp) : getResources().getDrawable(R.drawable.btn_shape_unable_gray_3dp));
        } else if (v.getId() == R.id.iv_all_check) {
            // Clicks on the checkbox image are forwarded to the row, so the select-all logic lives
            // only in the ll_all_check branch; the delete button forwards to the delete row the
            // same way.
            llAllCheck.performClick();
        } else if (v.getId() == R.id.rl_quick_reply_delete) {
            deleteGroups();
        } else if (v.getId() == R.id.btn_delete) {
            rlQuickReplyDelete.performClick();
        }
    }

    /**
     * Works from the last fetched count: at 100 phrases it shows the limit toast and returns
     * false, while at 99 it returns true and the editor opens.
     */
    private boolean isAddGroup() {
        if (manageReplyLanguageSize >= GROUP_NUM) {
            ToastUtils.show(this, "常用语数已达到" + GROUP_NUM + "条上限");
            return false;
        }
        return true;
    }

    /**
     * 删除选中的常用语
     */
    private void deleteGroups() {
        // Deletes by the content ids the adapter reports as selected; with none selected it only
        // shows a toast, otherwise it asks for confirmation first.
        if (adapter != null) {
            List<String> contentIdList = adapter.getSelectedList();
            if (contentIdList != null && contentIdList.size() > 0) {
                showAddGroupsDialog(contentIdList);
            } else {
                ToastUtils.show(this, "请选择需要删除的内容");
            }
        }
    }

    private void showAddGroupsDialog(List<String> contentIds) {
        // Each call builds a new dialog and stores it in customDialog, which both button listeners
        // dismiss.
        View view = View.inflate(this, R.layout.dialog_delete_view, null);
        customDialog = new CustomDialog(this, view, R.style.MyDialog);
        TextView submit = (TextView) view.findViewById(R.id.tv_submit);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除选中的常用语
                List<String> idsStr = contentIds;
                // Confirming sends the ids captured when the dialog was built, then closes the
                // dialog before the request completes.
                deleteQuickReplyByCommonIds(idsStr);
                customDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * 根据常用语id数组删除常用语
     *
     * @param commonContentIds
     */
    private void deleteQuickReplyByCommonIds(List<String> commonContentIds) {
        // The server expects the selected ids as a list under "commonContentIds".
        Map<String, Object> map = new HashMap<>();
        map.put("commonContentIds", commonContentIds);
        // The response is unwrapped by ColorResponseHandler, the request runs on the io scheduler
        // and results arrive on the main thread, and a loading dialog is shown when the chain is
        // subscribed.
        managerSubscription(HttpSettingsUtils.httpSettingCall("amos_saas_deleteByContentIds", Boolean.class, map)
                .flatMap(new ColorResponseHandler<Boolean>())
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
                                   // Only a true result triggers the refresh; a false or null
                                   // result just dismisses the loading dialog and leaves the
                                   // selection as it was.
                                   if (booleanColorResponse != null && booleanColorResponse.getData() != null) {
                                       if (booleanColorResponse.getData()) {
                                           //重新拉取数据
                                           findGroupInfoByGroupId(groupId);
                                           //全选取消选择
                                           btDelete.setBackground(getResources().getDrawable(R.drawable.btn_shape_unable_gray_3dp));
                                           // The refetch also resets the adapter's check marks and
                                           // isSelected, and the checkbox and delete button are
                                           // cleared here to match.
                                           cbAllCheck.setSelected(false);
                                           JdToast.toast("删除内容成功");
                                           findGroupInfoByGroupId(quickReplyGroupDTO.getGroupId());
                                       }
                                   }
                               }
                           }
                        , new ColorAction() {
                            @Override
                            public void afterCall(@NotNull Throwable e) {
                                // On error, the loading dialog is dismissed before the default
                                // ColorAction handling runs.
                                JdLoadingDialog.Companion.dismiss();
                                super.afterCall(e);
                            }
                        })

        );
    }

    /**
     * 根据组别id查询组别信息
     *
     * @param groupId
     */
    private void findGroupInfoByGroupId(final String groupId, final ResponeSuccess responeSuccess) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        managerSubscription(HttpSettingsUtils.httpSettingListCall("amos_saas_findGroupInfoByGroupId", QuickReplyGroupDTO.QuickReplyContentDTO.class, map)
                .flatMap(new ColorResponseHandler<List<QuickReplyGroupDTO.QuickReplyContentDTO>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        new JdLoadingDialog.Builder(getSupportFragmentManager()).build().show();
                    }
                })
                .subscribe(new Action1<ColorResponse<List<QuickReplyGroupDTO.QuickReplyContentDTO>>>() {
                               @Override
                               public void call(ColorResponse<List<QuickReplyGroupDTO.QuickReplyContentDTO>> listColorResponse) {
                                   JdLoadingDialog.Companion.dismiss();
                                   if (listColorResponse != null) {
                                       //查到数据显示customWrapRecyclerView,否则显示emptyView
                                       List<QuickReplyGroupDTO.QuickReplyContentDTO> dateList = listColorResponse.getData();
                                       // A null or empty list hides the recycler view and shows
                                       // the empty view, and the two visibilities are always
                                       // opposite.
                                       customWrapRecyclerView.setVisibility(dateList != null && dateList.size() > 0 ? View.VISIBLE : View.GONE);
                                       emptyView.setVisibility(dateList != null && dateList.size() > 0 ? View.GONE : View.VISIBLE);
                                       if (dateList == null || dateList.size() == 0) {
                                           tvQuickReplyEmptyGroup.setText("您还没有添加常用语哦～");
                                           button.setText("+立即添加常用语");
                                       }
                                       // The add footer stays hidden while in manage mode, so
                                       // adding and deleting are not both offered at once.
                                       lLQuickReplyFooterLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                                       if (dateList != null) {
                                           responeSuccess.requestSuccessData(dateList);
                                       }
                                   }
                               }
                           }
                        , new ColorAction() {
                            @Override
                            public void afterCall(@NotNull Throwable e) {
                                JdLoadingDialog.Companion.dismiss();
                                super.afterCall(e);
                            }
                        })
        );
    }

    /**
     * Callback through which the phrase fetch hands a non-null list back to its caller on the main
     * thread.
     */
    public interface ResponeSuccess {
        void requestSuccessData(List<QuickReplyGroupDTO.QuickReplyContentDTO> dateList);
    }

    @Override
    public void onItemClick(QuickReplyGroupDTO.QuickReplyContentDTO quickReplyContentDTO, View v, int position) {
        // Tapping a phrase opens the editor in mode 2 with that phrase, in contrast to mode 1 used
        // for adding.
        Navigater.gotoEditCommonUseActivity(this, String.valueOf(quickReplyGroupDTO.getGroupId()), quickReplyContentDTO, 2);
    }

    /**
     * 初始化切换管理状态
     */
    private void initToolBarRightView() {
        {
            if (toolbar != null) {
                if (tvRightStr == null) {
                    tvRightStr = new TextView(this);
                }
                tvRightStr.setText("管理");
                tvRightStr.setPadding(DpiUtils.dpToPx(1), DpiUtils.dpToPx(13), DpiUtils.dpToPx(15), DpiUtils.dpToPx(13));
                Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END);
                layoutParams.setMarginEnd(DpiUtils.dpToPx(5));
                toolbar.addView(tvRightStr, layoutParams);
                tvRightStr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (manageReplyLanguageSize > 0) {
                            // Entering manage mode hides the add footer and shows the bottom
                            // delete bar, and leaving it reverses both.
                            isEdit = !isEdit;
                            lLQuickReplyFooterLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                            adapter.setEdit(isEdit);
                            if (isEdit) {
                                tvRightStr.setText("取消");
                                rlBottomLayout.setVisibility(View.VISIBLE);
                            } else {
                                tvRightStr.setText("管理");
                                rlBottomLayout.setVisibility(View.GONE);
                                //取消编辑状态非删除,清空选项
                                isSelected = false;
                                cbAllCheck.setSelected(false);
                                btDelete.setBackground(getResources().getDrawable(R.drawable.btn_shape_unable_gray_3dp));

                            }
                            tvRightStr.setTextColor(ContextCompat.getColor(ResponseSpeechActivity.this, R.color.yellowColor));
                        }
                    }
                });
            }
        }
    }

    /**
     * 保存当前排序
     */
    private void saveCurrentData() {
        List<Long> currentContentIds = getCurrentContentIds();
        Map<String, Object> params = new HashMap<>();
        if (groupId == 0) {
            return;
        }
        if (currentContentIds.size() < 1) {
            return;
        }
        params.put("commonContentIds", currentContentIds);
        params.put("groupId", groupId);
        managerSubscription(HttpSettingsUtils.httpSettingCall("amos_saas_sortByContentIds", Boolean.class, params)
                .flatMap(new ColorResponseHandler<Boolean>())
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
                        //清空选择
                        btDelete.setBackground(getResources().getDrawable(R.drawable.btn_shape_unable_gray_3dp));
                        cbAllCheck.setSelected(false);
                        if (booleanColorResponse != null && booleanColorResponse.getData() != null) {
                            if (booleanColorResponse.getData()) {
                                //重新拉取数据
                                findGroupInfoByGroupId(groupId);
                            }
                        }
                    }
                }, new ColorAction() {
                    @Override
                    public void afterCall(@NotNull Throwable e) {
                        JdLoadingDialog.Companion.dismiss();
                        super.afterCall(e);
                    }
                })
        );
    }

    /**
     * Reads the content ids in the adapter's current display order; for example, rows with ids 5,
     * 2 and 9 from top to bottom give [5, 2, 9], and an empty adapter gives an empty list.
     */
    private List<Long> getCurrentContentIds() {
        List<QuickReplyGroupDTO.QuickReplyContentDTO> quickReplyContentList = adapter.getQuickReplyContentList();
        List<Long> idString = new LinkedList<>();
        if (quickReplyContentList.size() > 0) {
            for (final QuickReplyGroupDTO.QuickReplyContentDTO contentDTO : quickReplyContentList) {
                idString.add(contentDTO.getCommonContentId());
            }
        }
        return idString;
    }

    @Override
    protected boolean isCanGoBack() {
        return true;
    }
}
