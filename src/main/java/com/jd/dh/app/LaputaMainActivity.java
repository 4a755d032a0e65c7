/*
 * Main tabbed Laputa activity. onCreate records the logged-in state, binds the user's pin to the
 * operation SDK, push and IM, then routes the launch intent and runs the audit check. Intents,
 * both at creation and in onNewIntent, can select a tab by id, open the inquiry page at a tab
 * position, or open the message center page, and can also carry an open-app URL. getCustomFragment
 * uses NewInquireManagerFragment for the patient tab route and LaputaFloorFragment for everything
 * else. Back asks for confirmation before closing the task's activities, and onDestroy tells
 * Laputa the app is exiting.
 */
package com.jd.dh.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jd.dh.R;
import com.jd.dh.app.ui.patient.fragment.NewInquireManagerFragment;
import com.jd.dh.common.core.IMUtils;
import jd.cdyjy.inquire.ui.CustomDialog;
import com.jd.dh.common.tools.persist.JdPersist;
import com.jd.dh.common.utils.UserUtils;
import com.jd.framework.json.JDJSONObject;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.berlinlib.tool.serverconfig.BerlinServerConfig;
import com.jd.health.laputa.platform.Laputa;
import com.jd.health.laputa.platform.ui.activity.LaputaTabActivity;
import com.jd.health.laputa.platform.utils.LaputaJumpUtils;
import com.jd.push.lib.MixPushManager;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.lib.operation.JdOMSdk;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;
import com.weltetia.sdk.jdupgrade.JDUpgrade;
import com.weltetia.sdk.jdupgrade.RemindType;
import com.weltetia.sdk.jdupgrade.UpgradeEventListener;
import com.weltetia.sdk.jdupgrade.UpgradeType;

import rx.Subscription;

public class LaputaMainActivity extends LaputaTabActivity {
    //跳转不同的Tab页面
    public static final String KEY_TAB_ID = "key_tab_identification";

    /**
     * Int extra; a value of 0 or more opens the message center page in handleIntent.
     */
    public static final String MESSAGE_KEY_TAB_POS = "message_key_tab_pos";

    //拉起approute 或者 berline openApp的Url
    public static final String KEY_OPEN_APP = "key_secondary_open_app_url";

    private MaterialDialog mExitDialog;    //确认退出Dialog

    private Subscription refreshCookieSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnStatusBarTintUtil.setTransparentStatusBar(this);
        //记录已登录状态
        JdPersist.putBoolean("hasLogin", true);
        // With an empty pin, the operation SDK update and push binding are skipped, but IM login
        // below still receives the same pin.
        String pin = UserUtils.getWJLoginHelper().getPin();
        if (!TextUtils.isEmpty(pin)) {
            JdOMSdk.getConfig().updateUserId(pin);
            // The push client id is the pin in lower case, so "Ab12" is bound as "ab12".
            MixPushManager.bindClientId(getApplicationContext(), pin.toLowerCase());
        }
        IMUtils.login(UserUtils.getWJLoginHelper().getPin());

        handleIntent(getIntent());
        handleAudit();
    }

    /**
     * 审核账号跳转检查
     */
    private void handleAudit() {
        AuditDelegate.handleAudit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push resume and the upgrade check run on every resume, not only the first one.
        MixPushManager.onResume(this);
        initUpgrade();
    }

    private void initUpgrade() {
        JDUpgrade.updateUserId(UserUtils.getWJLoginHelper().getPin());
        // All five callbacks are empty, so this activity reacts to none of the upgrade events.
        JDUpgrade.limitedCheckAndPop(new UpgradeEventListener() {
            @Override
            public void onMessage(String s) {

            }

            @Override
            public void onDownloadStart(boolean isSilence) {

            }

            @Override
            public void onDownloadFinish(boolean isSilence) {

            }

            @Override
            public void onShowRemindDialog(RemindType remindType, UpgradeType upgradeType) {

            }

            @Override
            public void onCloseRemindDialog(RemindType remindType, UpgradeType upgradeType) {

            }
        });
    }

    @Override
    public Fragment getCustomFragment(String url, String pageIdentification, Bundle param) {
        //如果是跳转我的患者，做样式拦截
        if (param != null && !TextUtils.isEmpty(param.getString("routerUrl"))) {
            String url0 = param.getString("routerUrl");
            String[] params = arrSplit(url0, "?");
            if (params != null && params.length >= 2) {
                String routerUrl = params[0];
                if ("tab://patient".equals(routerUrl)) {
                    // 跳转走旧逻辑
                    Bundle newParam = new Bundle();
                    String url1 = params[1];
                    String[] pageIdParamList = arrSplit(url1, "=");
                    // Without an "=" part the fragment still opens, just with empty arguments.
                    if (pageIdParamList != null && pageIdParamList.length >= 2) {
                        String pageIdParams = pageIdParamList[1];
                        JDJSONObject jsonObject = JDJSONObject.parseObject(pageIdParams);
                        String pageId = jsonObject.optString("pageId");
                        newParam.putString("pageId", pageId);
                        newParam.putString("customPageIdentification", pageIdentification);
                    }
                    NewInquireManagerFragment fragment = new NewInquireManagerFragment();
                    fragment.setArguments(newParam);
                    return fragment;
                }
            }
        }
        LaputaFloorFragment laputaFloorFragment = new LaputaFloorFragment();
        // The original param is passed on unchanged, even when it is null.
        laputaFloorFragment.setArguments(param);
        return laputaFloorFragment;
    }

    /**
     * Handles single-character separators only. strSource must not be null, and surrounding
     * whitespace is trimmed before splitting.
     */
    private String[] arrSplit(String strSource, String metaPart) {
        //分隔符放进字符类，避免正则元字符冲突
        return strSource.trim().split("[" + metaPart + "]");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routes intents delivered to an already running instance, so tab selection and open-app
        // links also work then.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // Only the first present value among tab id, KEY_TAB_POS and MESSAGE_KEY_TAB_POS is acted
        // on, in that order. The -1 defaults mean the extra is absent, so position 0 is valid.
        String tabId = intent.getStringExtra(KEY_TAB_ID);
        int tabPos = intent.getIntExtra("KEY_TAB_POS", -1);
        int msgTabPos = intent.getIntExtra(MESSAGE_KEY_TAB_POS, -1);
        if (!TextUtils.isEmpty(tabId)) {
            selectFragment(tabId);
        } else if (tabPos > -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_TAB_POS", tabPos);
            // Passes the position to the inquiry page, started with FLAG_ACTIVITY_NEW_TASK,
            // instead of switching a tab here.
            DeepLinkDispatch.startActivityDirect(LaputaMainActivity.this, "jingdong://bundle-inquiry/InquirePageActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (msgTabPos > -1) {
            // The page id comes from server config; when it is empty, a built-in page id is used.
            String pageId = BerlinServerConfig.getInstance().fetchServerStringConfig("laputaPageIds", "messageCenter", "pageId");
            LaputaJumpUtils.openLaputaActivity(getApplicationContext(), TextUtils.isEmpty(pageId) ? "a554cdb000b34ae983d474f9464c4b27" : pageId);
        }

        // 处理拉起目标页请求
        String openAppUrl = intent.getStringExtra(KEY_OPEN_APP);
        // Checked separately from the tab branches, so one intent can both switch a tab and open a
        // URL.
        if (!TextUtils.isEmpty(openAppUrl)) {
            BerlinOpenApp.getInstance().openApp(getApplicationContext(), openAppUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour. Only confirming closes the app; cancelling or
        // dismissing the dialog keeps it open.
        new CustomDialog.Builder(LaputaMainActivity.this)
                .setMessage(getString(R.string.app_title_inquiry_exit_app))
                .setTitleShow(false)
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity.
                finishAffinity();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // Laputa is told the app is exiting before the activity is torn down.
        Laputa.getInstance().exitApp();
        if (refreshCookieSubscription != null && !refreshCookieSubscription.isUnsubscribed()) {
            refreshCookieSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
