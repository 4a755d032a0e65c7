/*
 * Application class for the app process. onCreate stores the instance, context and resources in
 * statics. It then runs init at once, or, while the persisted "isFirstAgree" flag is still true,
 * registers with EventBus and waits for a "late_init" string event before calling init. init does
 * nothing outside the main process. In the main process it fills shared request parameters and the
 * login cookie, then starts the SDKs, Dagger, the disk cache, the Laputa floor registrations,
 * open-app routing and push. The static accessors read the stored context and resources, so they
 * work only after onCreate; getApplicationComponent stays null until init has run.
 */
package com.jd.dh.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.huawei.android.hms.agent.HMSAgent;
import com.jd.andcomm.app.AppInitial;
import com.jd.andcomm.app.Ext;
import com.jd.andcomm.helper.RxDraftHelper;
import com.jd.dh.app.api.DoctorHelperApi;
import com.jd.dh.app.floor.cell.FunGroupCell;
import com.jd.dh.app.floor.cell.JdhdChronicAIOfficeCell;
import com.jd.dh.app.floor.cell.JdhdContactServiceCell;
import com.jd.dh.app.floor.cell.JdhdGarbCell;
import com.jd.dh.app.floor.cell.JdhdHomeNotifyCell;
import com.jd.dh.app.floor.cell.JdhdInquiryEntranceCell;
import com.jd.dh.app.floor.cell.JdhdLivePlayCell;
import com.jd.dh.app.floor.cell.JdhdMessageContentCell;
import com.jd.dh.app.floor.cell.JdhdMessageTypeCell;
import com.jd.dh.app.floor.cell.JdhdNearlyAppointmentCell;
import com.jd.dh.app.floor.cell.JdhdPatientMessageItemCell;
import com.jd.dh.app.floor.cell.JdhdPatientNoMessageCell;
import com.jd.dh.app.floor.cell.JdhdProAchievementCell;
import com.jd.dh.app.floor.view.FunGroupView;
import com.jd.dh.app.floor.view.JdhdChronicAIOfficeView;
import com.jd.dh.app.floor.view.JdhdContactServiceView;
import com.jd.dh.app.floor.view.JdhdGarbView;
import com.jd.dh.app.floor.view.JdhdHomeNotifyView;
import com.jd.dh.app.floor.view.JdhdInquiryEntranceView;
import com.jd.dh.app.floor.view.JdhdLivePlayView;
import com.jd.dh.app.floor.view.JdhdMessageContentView;
import com.jd.dh.app.floor.view.JdhdMessageTypeView;
import com.jd.dh.app.floor.view.JdhdNearlyAppointmentView;
import com.jd.dh.app.floor.view.JdhdPatientMessageItemView;
import com.jd.dh.app.floor.view.JdhdPatientNoMessageView;
import com.jd.dh.app.floor.view.JdhdProAchievementView;
import com.jd.dh.app.internal.di.components.ApplicationComponent;
import com.jd.dh.app.internal.di.components.DaggerApplicationComponent;
import com.jd.dh.app.internal.di.modules.AppModule;
import com.jd.dh.app.push.JDPushReceiver;
import com.jd.dh.app.router.PolyvOpenAppDispatcher;
import com.jd.dh.app.router.RouterDispatcher;
import com.jd.dh.app.utils.AppUtils;
import com.jd.dh.app.utils.DeviceUtil;
import com.jd.dh.app.utils.Utils;
import com.jd.dh.common.AppParam;
import com.jd.dh.common.tools.persist.JdPersist;
import com.jd.dh.common.utils.ActivityManagerUtil;
import com.jd.dh.common.utils.DeviceFingerUtils;
import com.jd.dh.common.utils.UserUtils;
import com.jd.dh.data.cache.DiskCacheHepler;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.laputa.platform.Laputa;
import com.jd.push.common.util.RomUtil;
import com.jd.push.lib.MixPushManager;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import jd.cdyjy.jimcore.core.utils.TelephoneUtils;

public class DoctorHelperApplication extends MultiDexApplication {

    /**
     * Prefix of the store name built in getDraftState; each type suffix gets its own draft store.
     */
    private static final String CONFIG_DRAFT_STATE_PRE = "CONFIG_DRAFT_STATE_PRE";
    /**
     * Set in onCreate; context(), assets() and resources() all depend on it being non-null.
     */
    private static Context _context;
    /**
     * Replaced in onConfigurationChanged so that resource lookups follow the current
     * configuration.
     */
    private static Resources _resources;
    public static DoctorHelperApplication instance;
    /**
     * Built only inside init, so it stays null in secondary processes and until deferred init
     * runs.
     */
    private static ApplicationComponent applicationComponent;
    /**
     * Bound to the main Looper when the class loads, so work posted to it runs on the UI thread.
     */
    public static Handler globalUIHandler = new Handler(Looper.getMainLooper());


    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.shieldDetectedAPIDialog();
        // Assigned early because isAppAtForeground and getDraftState read this static.
        instance = this;
        AppParam.application = this;
        ActivityManagerUtil.init(this);
        _context = getApplicationContext();
        _resources = _context.getResources();
        //第一次登录不初始化sdk信息
        if (JdPersist.getBoolean("isFirstAgree", true)) {
            // While the flag keeps its default of true, SDK setup waits for the late_init event;
            // the guard stops this subscriber from registering twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            init();
        }
    }

    /**
     * EventBus delivers String events here on the main thread. Only the exact string "late_init"
     * triggers init; any other string is ignored.
     */
    public void onEventMainThread(String string) {
        if ("late_init".equals(string)) {
            Log.e("gt", "延时初始化");
            init();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unregistering is guarded because the branch that runs init immediately never registers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads resources so that string, dimension and the other helpers return values for the
        // new configuration.
        _resources = _context.getResources();
    }

    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    /**
     * 当前App是否在前台
     *
     * @return
     */
    public static boolean isAppAtForeground() {
        // Returns false when instance is null, when ActivityManager is missing, or when no process
        // named after the package has foreground importance.
        DoctorHelperApplication application = instance;
        if (application == null) { //防止APP未初始化
            return false;
        }
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) { //防止系统Service初始化异常
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.processName.equals(DoctorHelperApplication.instance.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    private void init() {
        // Secondary processes also create this Application; they only log and skip all setup.
        if (isInMainProcess(_context)) {
            Utils.init(context());
            setCookie();

            initCommonParams();

            initDebug();

            // init sdk
            AppInitial.initApp(this, false);

            // dagger
            applicationComponent = DaggerApplicationComponent.builder().appModule(new AppModule())
                    .build();


            DiskCacheHepler.init();

            initLaputa();
            // Two open-app strategies are registered with BerlinOpenApp, which LaputaMainActivity
            // later calls with open-app URLs.
            BerlinOpenApp.getInstance().registerOpenAppStrategy(new RouterDispatcher());
            BerlinOpenApp.getInstance().registerOpenAppStrategy(new PolyvOpenAppDispatcher());

            Ext.getLogger().d("DoctorHelperApplication", "in mainProcess and init");
            initPush();

            // init device fingerprint
            DeviceFingerUtils.initAsync(_context);
        } else {
            Log.d("DoctorHelperApplication", "in otherProcess");
        }
    }
    /**
     * The app's floors: the type name the page data gives, the cell that parses it, the view that shows it.
     */
    private void initLaputa() {
        Laputa laputa = Laputa.getInstance();
        // Each key must match the floor type string in the page data exactly; it maps to one cell
        // class and one view class.
        laputa.registerCell("JDHD_Floor_HomeNotify", JdhdHomeNotifyCell.class, JdhdHomeNotifyView.class);
        laputa.registerCell("JDHD_Floor_InquiryEntrance", JdhdInquiryEntranceCell.class, JdhdInquiryEntranceView.class);
        laputa.registerCell("JDHD_Floor_Garb", JdhdGarbCell.class, JdhdGarbView.class);
        laputa.registerCell("JDHD_Floor_ChronicAIOffice", JdhdChronicAIOfficeCell.class, JdhdChronicAIOfficeView.class);
        laputa.registerCell("JDHD_Floor_NearlyAppointment", JdhdNearlyAppointmentCell.class, JdhdNearlyAppointmentView.class);
        laputa.registerCell("JDHD_Floor_ProAchievement", JdhdProAchievementCell.class, JdhdProAchievementView.class);
        laputa.registerCell("JDHD_Floor_LivePlay", JdhdLivePlayCell.class, JdhdLivePlayView.class);
        laputa.registerCell("JDHD_Floor_MessageType", JdhdMessageTypeCell.class, JdhdMessageTypeView.class);
        laputa.registerCell("JDHD_Floor_MessageContent", JdhdMessageContentCell.class, JdhdMessageContentView.class);
        laputa.registerCell("JDHD_Floor_PatientMessageItem", JdhdPatientMessageItemCell.class, JdhdPatientMessageItemView.class);
        laputa.registerCell("JDHD_Floor_PatientNoMessage", JdhdPatientNoMessageCell.class, JdhdPatientNoMessageView.class);
        laputa.registerCell("JDHD_Floor_ContactService", JdhdContactServiceCell.class, JdhdContactServiceView.class);
        laputa.registerCell("JDHD_Floor_FunGroup", FunGroupCell.class, FunGroupView.class);
    }

    /**
     * @brief description 初始化推送
     */
    private void initPush() {
        // HMSAgent.init runs only when RomUtil.isEMUI() is true and the API level is 23 or higher;
        // MixPushManager registration runs on every device.
        if (RomUtil.isEMUI()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //初始化华为推送
                HMSAgent.init(this);
            }

        }
        MixPushManager.register(this, JDPushReceiver.class);
    }

    private void setCookie() {
        // The result arrives through the callback; on failure DoctorHelperApi.cookiesKey keeps its
        // previous value.
        UserUtils.checkUser(new UserUtils.ICheckUserCallback() {
            @Override
            public void onSuccess() {
                try {
                    String wskey = UserUtils.getWJLoginHelper().getA2();
                    String pin = UserUtils.getWJLoginHelper().getPin();
                    // Both values must be non-empty, otherwise the cookie is left unchanged.
                    if (TextUtils.isEmpty(wskey) || TextUtils.isEmpty(pin)) return;
                    // Only the pin is URL-encoded. For example, pin "ab c" and wskey "k1" give
                    // "pin=ab+c;wskey=k1".
                    DoctorHelperApi.cookiesKey = "pin=" + URLEncoder.encode(pin, "UTF-8") + ";wskey=" + wskey;
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported, so this branch exists only because encode
                    // declares the exception.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    private void initCommonParams() {
        // Device and app details are read once here; the map keeps these strings, so later changes
        // such as a new network type do not show up in it.
        String token = TelephoneUtils.getDeviceId();
        String osVersion = DeviceUtil.getOSVersion();
        String versionCode = String.valueOf(DeviceUtil.getVersionCode());
        String versionName = DeviceUtil.getVersionName();
        String osbRand = DeviceUtil.getOSBRand();
        String osModel = DeviceUtil.getOSModel();
        String networkType = DeviceUtil.getNetworkType(_context);

        DoctorHelperApi.commonParams.put("uuid", token);
        DoctorHelperApi.commonParams.put("osVersion", osVersion);
        DoctorHelperApi.commonParams.put("clientVersionCode", versionCode);
        DoctorHelperApi.commonParams.put("clientVersionName", versionName);
        DoctorHelperApi.commonParams.put("clientType", "android");
        // Float.valueOf(0) + "" produces "0.0", which is the value lon and lat carry.
        DoctorHelperApi.commonParams.put("lon", Float.valueOf(0) + "");
        DoctorHelperApi.commonParams.put("lat", Float.valueOf(0) + "");
        // A null or empty brand or model is stored as ""; uuid, osVersion and networkType are
        // stored as returned.
        DoctorHelperApi.commonParams.put("brand", TextUtils.isEmpty(osbRand) ? "" : osbRand);
        DoctorHelperApi.commonParams.put("model", TextUtils.isEmpty(osModel) ? "" : osModel);
        DoctorHelperApi.commonParams.put("networkType", networkType);
    }

    /**
     * The cast holds because _context comes from getApplicationContext; the method returns null
     * before onCreate.
     */
    public static Application context() {
        return (Application) _context;
    }

    public static Resources resources() {
        return _resources;
    }

    /**
     * This helper and the ones below call resources(), so they throw NullPointerException if
     * called before onCreate.
     */
    public static String[] stringArray(int id) {
        return resources().getStringArray(id);
    }

    public static float dimension(int id) {
        return resources().getDimension(id);
    }

    public static Drawable drawable(int id) {
        return resources().getDrawable(id);
    }

    public static Integer integer(int id) {
        return resources().getInteger(id);
    }

    public static AssetManager assets() {
        return context().getAssets();
    }

    public static String string(int id) {
        return _resources.getString(id);
    }


    /**
     * Looks for this process's pid in the running list and requires its name to equal the package
     * name; a process named "<package>:push" fails the name check.
     */
    public static boolean isInMainProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static DraftState getDraftState(String type) {
        // The store name is the prefix, an underscore and type; type "chat" gives
        // "CONFIG_DRAFT_STATE_PRE_chat". Each call creates a new helper, passing 100 as the third
        // argument.
        RxDraftHelper state = RxDraftHelper.create(instance, CONFIG_DRAFT_STATE_PRE + "_" + type, 100);
        return new DraftState(state);
    }

    /**
     * Thin wrapper that forwards put, get and remove, with long or String ids, to RxDraftHelper;
     * the package-private constructor keeps creation inside getDraftState.
     */
    public static class DraftState {
        private RxDraftHelper helper;

        DraftState(RxDraftHelper helper) {
            this.helper = helper;
        }

        public void put(long id, String key) {
            helper.put(id, key);
        }

        public void put(String id, String key) {
            helper.put(id, key);
        }

        public String get(long id) {
            return helper.get(id);
        }

        public String get(String id) {
            return helper.get(id);
        }

        public void remove(String id) {
            helper.remove(id);
        }

        public void remove(long id) {
            helper.remove(id);
        }
    }

    private void initDebug() {
    }
}
