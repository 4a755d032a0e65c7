/*
 * Shows a list of quick inquiries for the doctor, fetched one page at a time through the injected
 * InquireRepository, and keeps polling while the list is empty or a request fails. One main-thread
 * Handler drives the shared state: a repeating inquiry task that advances mPageNumber, a retrying
 * white-list check that decides whether the order-receiving switch is shown, and a timer that
 * hides the top tips banner. Lifecycle callbacks, a connectivity BroadcastReceiver, an EventBus
 * reload event and the first-run guide dialog all start or stop these tasks. The mIsLoadingData
 * flag keeps at most one list request in flight.
 */
package com.jd.dh.app.ui.inquiry.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jd.dh.R;
import com.jd.dh.app.Bean.QuickInquiryBean;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.api.Bean.DoctorReceiveBean;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.api.InquireRepository;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.ui.BaseToolbarActivity;
import com.jd.dh.app.ui.inquiry.adapter.QuickInquiryListAdapter;
import com.jd.dh.app.utils.DpiUtils;
import com.jd.dh.app.utils.Logger;
import com.jd.dh.app.utils.PreferencesUtils;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.app.widgets.dialog.AppDialogFactory;
import com.jd.dh.common.extensions.ColorHttpHandler;
import com.jd.dh.common.tools.network.ColorResponse;
import com.jd.dh.common.tools.network.HttpSettingsUtils;
import com.jd.health.laputa.platform.utils.LaputaCellUtils;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.widget.shadow.widget.JDShadowSwitch;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 快问快答列表页
 */

public class QuickInquiryListActivity extends BaseToolbarActivity {

    /**
     * Posted by reloadQuickInquiryList and received by onEventMainThread, which reloads the
     * current page without reading refreshType.
     */
    public static class ReloadQuickInquiryEvent {
        public static final int REFRESH_CURRENT_PAGE = 1; // 更新当前页
        public static final int REFRESH_NEXT_PAGE = 2;    // 更新下一页

        long refreshType;

        public ReloadQuickInquiryEvent(int refreshType) {
            this.refreshType = refreshType;
        }
    }

    private static final String TAG = QuickInquiryListActivity.class.getSimpleName();

    /**
     * Preference key that records whether the guide dialog has been shown; once it is true the
     * dialog is not shown again.
     */
    private static final String KEY_SHOW_QUICK_INQUIRY_GUIDE = "KEY_SHOW_QUICK_INQUIRY_GUIDE_20190531";

    /**
     * Delay in milliseconds before the inquiry list is polled again after an empty result or an
     * error, and before a failed white-list fetch is retried.
     */
    public static final int SCHEDULER_UPDATE_TIMER = 5000;   // 无状态 5000ms 循环请求一次
    /**
     * How long in milliseconds the refresh-count banner stays up before mTopTipsClearRunnable
     * hides it.
     */
    public static final int TOP_TIPS_REMAIN_TIME = 3000;     // 顶部提示信息留存时间

    @Inject
    InquireRepository inquireRepository;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private FrameLayout mErrorFrameView;
    private TextView mErrorFrameTipsView;
    private View mTopTipsFrameView;

    private View touchRefreshView;

    private ImageView mErrorFramePicView;
    private ImageView mTopTipsIconView;
    private TextView mTopTipsIconContent;
    private JDShadowSwitch swReceiveOrder;
    private View llTopSwitchFrame;

    private QuickInquiryListAdapter mInquiryListAdapter;

    /**
     * Declared but not read anywhere in this class; paging runs only on mPageNumber.
     */
    private final int PAGE_INDEX_FIRST = 1;
    /**
     * Next page number to request; it is advanced by the post-increments in mInquiryTaskRunnable
     * and the swipe listener.
     */
    private int mPageNumber = 1;
    private boolean mIsLoadingData = false;        // 接口数据请求中
    private boolean isFirstLoadData = true;

    /**
     * Set once the white-list call succeeds; from then on the white-list task and onStart no
     * longer fetch it again.
     */
    private boolean mIsInWhiteListDataSuccess = false;

    /**
     * Lets the receiver act only when connectivity actually changes, not on every broadcast.
     */
    private boolean mIsNetworkValid;         // Activity 上次获取到的网络状态
    /**
     * While true, onStart and onRestart skip the first load; dismissing the guide dialog triggers
     * it instead.
     */
    private boolean mIsShowingGuideDialog;

    /**
     * Created in init on the main looper, so every runnable posted to it touches views on the UI
     * thread.
     */
    private Handler mSchedulerTaskHandler;

    private Runnable mTopTipsClearRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending copy of this runnable, so the banner is hidden only once.
            mSchedulerTaskHandler.removeCallbacks(this);
            mTopTipsFrameView.setVisibility(View.GONE);
        }
    };

    private Runnable mInquiryTaskRunnable = new Runnable() {
        @Override
        public void run() {
            // 执行周期：5000ms
            mSchedulerTaskHandler.removeCallbacks(this);
            // Post-increment passes the current page and then advances it: with mPageNumber 1 and
            // no load pending, loadData(1) runs and mPageNumber becomes 2. While a load is
            // pending, the page is left unchanged, because loadData rejects the call anyway.
            loadData(mIsLoadingData ? mPageNumber : mPageNumber++);        // 使用接口自增量实现获取多页数据-机制.
        }
    };


    private Runnable mFetchWhiteListTaskRunnable = new Runnable() {
        @Override
        public void run() {
            // 执行周期 5000ms
            mSchedulerTaskHandler.removeCallbacks(this);
            // Skips the request if an earlier fetch has already succeeded.
            if (!mIsInWhiteListDataSuccess) {
                fetchIsWhiteListDoctor();
            }
        }
    };

    /**
     * 监听网络状态，当网络有效无效时，自动进行重试，刷新.
     */
    private BroadcastReceiver mNetworkingChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity broadcasts count; other intents and null intents are ignored.
            if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                boolean isNetworkAvailable = isNetworkAvailable();
                // Nothing happens unless the state flips between online and offline.
                if (mIsNetworkValid != isNetworkAvailable) {
                    mIsNetworkValid = isNetworkAvailable;
                    if (mIsNetworkValid) {
                        mTopTipsFrameView.setVisibility(View.GONE);
                        // On reconnect this runs the inquiry task at once; the white-list check is
                        // posted with no delay if it has not yet succeeded.
                        runOnUiThread(mInquiryTaskRunnable);
                        if (!mIsInWhiteListDataSuccess) {
                            scheduleWhiteListTask(0);
                        }
                    } else {
                        showNetworkErrorTopTips();
                        showNetworkErrorView();
                    }
                }
            }
        }
    };

    /**
     * 执行重新刷新数据
     *
     * @param refreshType
     */
    public static void reloadQuickInquiryList(int refreshType) {
        // Any registered instance reloads through onEventMainThread.
        EventBus.getDefault().post(new ReloadQuickInquiryEvent(refreshType));
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.activity_inquiry_quick_list;
    }

    @Override
    protected int getToolBarStyle() {
        return 1;
    }

    @Override
    protected void initStatusBar() {
        UnStatusBarTintUtil.setTransparentStatusBar(this);
        UnStatusBarTintUtil.setStatusBarLightMode(this);
        int statusBarHeight = UnStatusBarTintUtil.getStatusBarHeight(this);
        // Makes the layout's status_bar view as tall as the system status bar, so content starts
        // below the transparent bar.
        LaputaCellUtils.setHeight(statusBarHeight, findViewById(R.id.status_bar));
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so reload events reach this activity for
        // its whole lifetime.
        EventBus.getDefault().register(this);
        initToolBarRightView();
        // Fills inquireRepository; it must run before any loadData call uses the repository.
        DoctorHelperApplication.getApplicationComponent()
                .newControllerComponent(new ControllerModule())
                .inject(this);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mErrorFrameView = (FrameLayout) findViewById(R.id.fl_error_frame);
        mErrorFramePicView = (ImageView) findViewById(R.id.iv_error_pic);
        mErrorFrameTipsView = (TextView) findViewById(R.id.tv_error_tips);
        mTopTipsFrameView = findViewById(R.id.ll_top_tips_frame);
        mTopTipsIconView = (ImageView) findViewById(R.id.iv_top_tips_icon);
        mTopTipsIconContent = (TextView) findViewById(R.id.tv_top_tips_content);

        touchRefreshView = findViewById(R.id.iv_refresh);
        llTopSwitchFrame = findViewById(R.id.ll_top_switch_frame);

        swReceiveOrder = (JDShadowSwitch) findViewById(R.id.sw_receive_order);
        // Each user toggle sends the new state to the server; failures move the switch back.
        swReceiveOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchReceiveOrderState(isChecked);
            }
        });
        // The refresh icon and the refresh text both run the same inquiry task, so a tap also
        // advances the page.
        touchRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInquiryTaskRunnable.run();
            }
        });
        findViewById(R.id.tv_touch_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInquiryTaskRunnable.run();
            }
        });
        // Created before initViews and showGuideInfoDialog, because their callbacks post to this
        // handler.
        mSchedulerTaskHandler = new Handler(Looper.getMainLooper());
        initViews();
        showGuideInfoDialog();
        // Takes the first connectivity state before registering the receiver, so the receiver only
        // reacts to later changes.
        mIsNetworkValid = isNetworkAvailable();
        if (!mIsNetworkValid) {
            showNetworkErrorTopTips();
            showNetworkErrorView();
        }
        registerReceiver(mNetworkingChangedReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected int toolbarTitleRes() {
        return R.string.quick_inquiry_title;
    }

    @Override
    protected boolean isCanGoBack() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onRestart runs before onStart and calls the same task. When the first request is still
        // pending, this second run is rejected by the mIsLoadingData guard.
        if (mIsNetworkValid && !mIsShowingGuideDialog) {
            scheduleRefreshInquiryTask();
        }
        if (!mIsInWhiteListDataSuccess) {
            fetchIsWhiteListDoctor();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mIsNetworkValid && !mIsShowingGuideDialog) {
            scheduleRefreshInquiryTask();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops both pending tasks while the activity is not visible; onStart and onRestart start
        // them again.
        clearScheduleRefreshTask();
        clearScheduleWhiteListTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mNetworkingChangedReceiver);
    }

    private void initToolBarRightView() {
        // The info button is added only when the base class provides a toolbar.
        if (toolbar != null) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_info_black);
            // 13 dp padding inside a 45 dp square button at the end of the toolbar, with a 5 dp
            // end margin.
            int imageViewMargin = DpiUtils.dpToPx(13);
            imageView.setPadding(imageViewMargin, imageViewMargin, imageViewMargin, imageViewMargin);

            int imageViewDiameter = DpiUtils.dpToPx(45);
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(imageViewDiameter,
                    imageViewDiameter,
                    Gravity.END);
            layoutParams.setMarginEnd(DpiUtils.dpToPx(5));
            toolbar.addView(imageView, layoutParams);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoQuickInquiryInfo();
                }
            });
        }
    }

    public void gotoQuickInquiryInfo() {
        Navigater.gotoQuickInquiryInfo(this);
    }

    private void scheduleRefreshInquiryTask() {
        // Runs the task at once rather than posting it; later repeats come from postDelayed in
        // loadData.
        mInquiryTaskRunnable.run();
    }

    private void clearScheduleRefreshTask() {
        mSchedulerTaskHandler.removeCallbacks(mInquiryTaskRunnable);
    }

    private void scheduleWhiteListTask(long delayMillis) {
        mSchedulerTaskHandler.postDelayed(mFetchWhiteListTaskRunnable, delayMillis);
    }

    private void clearScheduleWhiteListTask() {
        mSchedulerTaskHandler.removeCallbacks(mFetchWhiteListTaskRunnable);
    }

    private void initViews() {
        mInquiryListAdapter = new QuickInquiryListAdapter();
        mInquiryListAdapter.setOnInquiryClickListener(new QuickInquiryListAdapter.OnQuickInquiryClickListener() {
            @Override
            public void onQuickInquiryClick(RecyclerView.Adapter adapter, int position, QuickInquiryBean quickInquiry) {
                // Marks the item as read and redraws the list before opening the detail page for
                // its diagId.
                quickInquiry.readed = true;
                adapter.notifyDataSetChanged();
                Navigater.gotoQuickInquiryDetail(QuickInquiryListActivity.this, quickInquiry.diagId);
            }
        });
        mRecyclerView.requestDisallowInterceptTouchEvent(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mInquiryListAdapter);

        // 初始化 swipeLayout
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 执行下一页数据的获取加载
                loadData(mPageNumber++);
                // Stops the spinner right away instead of waiting for the response. If a load is
                // already pending, loadData rejects the call but mPageNumber has still advanced.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * EventBus delivers to onEventMainThread methods on the main thread, so the view updates in
     * reloadDate need no extra posting.
     */
    public void onEventMainThread(ReloadQuickInquiryEvent event) {
        reloadDate();
    }

    private void reloadDate() {
        // Reloads the current page number without advancing it.
        loadData(mPageNumber);
    }

    private void loadData(final int currentPageNumber) {
        // Offline calls stop the polling loop; the connectivity receiver restarts it when the
        // network returns.
        if (!isNetworkAvailable()) {
            clearScheduleRefreshTask();
            return;
        }

        // mIsLoadingData is cleared only in onCompleted and onErrorCompleted, so a second call
        // before either of them runs is dropped.
        if (mIsLoadingData) {
            Logger.e(TAG, "重复启动加载列表任务，拒绝执行");
            return;
        }

        mIsLoadingData = true;
        // Wraps the ever-growing page counter, for example 32767 becomes 0 and 32768 becomes 1.
        int requestPageNumber = currentPageNumber % 32767;
        managerSubscription(inquireRepository.getQuickInquiryList(requestPageNumber)
                .subscribe(new DefaultErrorHandlerSubscriber<List<QuickInquiryBean>>() {
                    @Override
                    public void onStart() {
                        // Hides any top banner when online, including a refresh-count banner that
                        // is still showing.
                        mTopTipsFrameView.setVisibility(isNetworkAvailable() ? View.GONE : View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(QuickInquiryListActivity.this, R.anim.quick_inquiry_list_refresh_rotate_anim);
                        touchRefreshView.startAnimation(animation);
                    }

                    @Override
                    public void onNext(List<QuickInquiryBean> quickInquiryBeanList) {
                        // A null list and an empty list are both treated as no data.
                        boolean hasData = (quickInquiryBeanList != null && quickInquiryBeanList.size() != 0);
                        mErrorFrameView.setVisibility(hasData ? View.GONE : View.VISIBLE);
                        mInquiryListAdapter.setDataList(quickInquiryBeanList);
                        submitLoadDataResultTrackEvent(hasData);
                        if (!hasData) {
                            // 当拉取空数据时，显示空页面，并且启动定时任务刷新
                            showEmptyDataView();
                            // 空数据，继续定时刷新
                            mSchedulerTaskHandler.postDelayed(mInquiryTaskRunnable, SCHEDULER_UPDATE_TIMER);
                        } else {
                            // 拉取数据成功后，顶部提示刷新了X条记录
                            showRefreshResultTopTips(quickInquiryBeanList.size());
                        }
                    }

                    @Override
                    public void onErrorCompleted() {
                        // This path clears the list, shows the network-error frame and schedules
                        // another poll after SCHEDULER_UPDATE_TIMER.
                        mInquiryListAdapter.setDataList(null);
                        showNetworkErrorView();
                        mSchedulerTaskHandler.postDelayed(mInquiryTaskRunnable, SCHEDULER_UPDATE_TIMER);
                        submitLoadDataResultTrackEvent(true);
                        mIsLoadingData = false;
                        touchRefreshView.clearAnimation();
                    }

                    @Override
                    public void onCompleted() {
                        mIsLoadingData = false;
                        touchRefreshView.clearAnimation();
                    }
                })
        );
    }

    private void switchReceiveOrderState(final boolean isReceive) {
        // When offline, the switch goes back to its previous position without contacting the
        // server.
        if (!isNetworkAvailable()) {
            dealSwitchState(!isReceive);
            return;
        }

        // Disabled until dealSwitchState runs, so the switch cannot be toggled again while a
        // request is pending.
        swReceiveOrder.setEnabled(false);

        Map<String, Object> params = new HashMap<>();
        params.put("switchStatus", isReceive);

        managerSubscription(HttpSettingsUtils.httpSettingCall("jdd_rece_controlDispatchSwitch", Boolean.class, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ColorResponse<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dealSwitchState(!isReceive);
                    }

                    @Override
                    public void onNext(ColorResponse<Boolean> booleanColorResponse) {
                        if (booleanColorResponse != null) {
                            if (booleanColorResponse.getData() != null && booleanColorResponse.getData()) {
                                boolean state = booleanColorResponse.getData();
                                // Reached only when the returned data is true, so this sets the
                                // switch to isReceive. For example, turning on with a true
                                // response keeps it on and shows the toast, and turning off with a
                                // true response leaves it off.
                                dealSwitchState((state == isReceive));
                                if (booleanColorResponse.getData() && isReceive) {
                                    // 开启接受派单成功时，提示信息
                                    ToastUtils.show(QuickInquiryListActivity.this.getApplicationContext(),
                                            TextUtils.isEmpty(booleanColorResponse.getMsg()) ? "接受派单成功" : booleanColorResponse.getMsg());
                                }
                            } else {
                                // 开关回滚
                                dealSwitchState(!isReceive);
                            }
                        } else {
                            // 处理失败时候的结果
                            dealSwitchState(!isReceive);
                        }
                    }
                })
        );
    }

    private void dealSwitchState(boolean isReceive) {
        // This is the single place that re-enables the switch, after every outcome and on the
        // offline path.
        swReceiveOrder.setCheckedNoEvent(isReceive);
        swReceiveOrder.setEnabled(true);
    }

    private void fetchIsWhiteListDoctor() {
        // Offline calls cancel the pending retry; the connectivity receiver schedules a new one
        // when the network returns.
        if (!isNetworkAvailable()) {
            clearScheduleWhiteListTask();
            return;
        }
        managerSubscription(HttpSettingsUtils.httpSettingCall("jdd_rece_isShowDispatchEntry", DoctorReceiveBean.class)
                .flatMap(new ColorHttpHandler<DoctorReceiveBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DoctorReceiveBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retries every SCHEDULER_UPDATE_TIMER ms until a fetch succeeds or onStop
                        // cancels it.
                        scheduleWhiteListTask(SCHEDULER_UPDATE_TIMER);
                    }

                    @Override
                    public void onNext(DoctorReceiveBean bean) {
                        mIsInWhiteListDataSuccess = true;
                        // The switch row is shown only when showSwitch is true, and the switch is
                        // set to the server's assignStatus.
                        llTopSwitchFrame.setVisibility(bean.showSwitch ? View.VISIBLE : View.GONE);
                        swReceiveOrder.setCheckedNoEvent(bean.assignStatus);
                    }
                })
        );
    }

    private void showNetworkErrorTopTips() {
        mTopTipsIconView.setImageResource(R.drawable.ic_top_tips_info);
        mTopTipsIconContent.setText(getString(R.string.tips_top_network_error));
        mTopTipsFrameView.setVisibility(View.VISIBLE);
    }

    private void showRefreshResultTopTips(int count) {
        // Cancels the pending hide first, so the banner stays the full TOP_TIPS_REMAIN_TIME after
        // the latest refresh instead of closing early.
        mSchedulerTaskHandler.removeCallbacks(mTopTipsClearRunnable);
        mTopTipsIconView.setImageResource(R.drawable.ic_top_tips_notice);
        mTopTipsIconContent.setText(getString(R.string.tips_refresh_count_format, count));
        mTopTipsFrameView.setVisibility(View.VISIBLE);
        mSchedulerTaskHandler.postDelayed(mTopTipsClearRunnable, TOP_TIPS_REMAIN_TIME);
    }

    /**
     * Reuses the error frame with the empty-data text and picture; showNetworkErrorView fills the
     * same views.
     */
    private void showEmptyDataView() {
        mErrorFrameView.setVisibility(View.VISIBLE);
        mErrorFrameTipsView.setText(R.string.tips_empty_data);
        mErrorFramePicView.setImageResource(R.drawable.ic_data_empty);
    }

    private void showNetworkErrorView() {
        mErrorFrameView.setVisibility(View.VISIBLE);
        mErrorFrameTipsView.setText(R.string.tips_network_error);
        mErrorFramePicView.setImageResource(R.drawable.ic_network_error);
    }


    /**
     * 检测当前的网络状态
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or a missing or unconnected active network counts as
        // offline.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return (networkInfo != null && networkInfo.isConnected());
        }
        return false;
    }

    private void showGuideInfoDialog() {
        // 只需要在第一次进入页面时，显示快问快答引导页面
        if (!PreferencesUtils.getBoolean(this, KEY_SHOW_QUICK_INQUIRY_GUIDE)) {
            // The flag is saved before the dialog is shown, so the guide appears on one launch
            // only, even if the dialog is never dismissed.
            PreferencesUtils.putBoolean(this, KEY_SHOW_QUICK_INQUIRY_GUIDE, true);
            mIsShowingGuideDialog = true;
            Dialog dialog = AppDialogFactory.showQuickInquiryGuideDialog(this);
            if (dialog != null) {
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The first list load runs after the guide is closed, because onStart
                        // skipped it while the dialog was showing.
                        runOnUiThread(mInquiryTaskRunnable);
                        mIsShowingGuideDialog = false;
                    }
                });
            }
        }
    }

    /**
     * Only clears isFirstLoadData on the first result; isSuccess is not read.
     */
    private void submitLoadDataResultTrackEvent(boolean isSuccess) {
        if (isFirstLoadData) {
            isFirstLoadData = false;
        }
    }
}
