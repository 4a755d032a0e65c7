/*
 * Static wrappers over the Tencent MTA StatService for page timing, custom events, key-value
 * events, feedback upload and SDK setup. initMta sets the StatConfig options and then starts the
 * service. The other methods pass their context and ids straight to StatService, and some also
 * write a trace line through the app logger at error level. The key-value overloads build a
 * Properties object from a single string, a map or one pair, and then report it with
 * trackCustomKVEvent.
 */
package com.jd.dh.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.jd.andcomm.app.Ext;
import com.jd.dh.app.utils.Logger;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatFBDispatchCallback;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 统计引擎封装类
 */
public class StatisticsEngine {
    @SuppressWarnings("unused")
    private Context mContext;
    @SuppressWarnings("unused")
    private boolean mMtaInit = false;

    public static void onResume(Context aContext) {
        StatService.onResume(aContext);

        // Logs after reporting and names the context's class, not a page string.
        Ext.getLogger().e("页面统计：onResume " + aContext.getClass().getName());
    }

    public static void onPause(Context aContext) {
        StatService.onPause(aContext);

        Ext.getLogger().e("页面统计：onPause " + aContext.getClass().getName());
    }

    public static void reportQQ(Context aContext, String strAccount) {
        StatService.reportQQ(aContext, strAccount);
    }

    public static void trackPageStart(Context aContext, String pageName) {
        // Unlike onResume, this logs before reporting and names the page by the given string.
        Ext.getLogger().e("页面统计：trackPageStart " + pageName);

        StatService.trackBeginPage(aContext, pageName);
    }

    public static void trackPageEnd(Context aContext, String pageName) {
        Ext.getLogger().e("页面统计：trackPageEnd " + pageName);

        StatService.trackEndPage(aContext, pageName);
    }

    public static void trackEvent(Context aContext, String strEventId, String aExtra) {
        Ext.getLogger().e("埋点测试: " + strEventId);

        StatService.trackCustomEvent(aContext, strEventId, aExtra);
    }

    public static void trackSimpleEvent(Context aContext, String strEventId) {
        // Sends an empty string as the extra, never null.
        trackEvent(aContext, strEventId, "");
    }

    public static void trackEventByParam(Context aContext, String strEventId, String aExtra) {
        Properties prop = new Properties();
        // The extra goes under the single key "param". Properties is a Hashtable, so a null aExtra
        // throws NullPointerException here.
        prop.setProperty("param", aExtra);

        StatService.trackCustomKVEvent(aContext, strEventId, prop);
    }

    public static void trackEventByParam(Context aContext, String strEventId, Map<String, Object> params) {
        Properties prop = new Properties();
        // A null or empty map still reports the event, with no properties.
        if (params != null && params.size() > 0) {
            Set<String> allKeys = params.keySet();
            for (String key : allKeys) {
                Object value = params.get(key);
                // A null value becomes "-" because Properties cannot hold null. Other values use
                // toString, so Integer 3 becomes "3".
                if (value == null) {
                    prop.setProperty(key, "-");
                } else {
                    prop.setProperty(key, value.toString());
                }
            }
        }
        StatService.trackCustomKVEvent(aContext, strEventId, prop);
    }

    public static void trackEventByParam(Context aContext, String strEventId, Properties prop) {
        StatService.trackCustomKVEvent(aContext, strEventId, prop);
    }

    public static void trackEventByParam(Context aContext, String strEventId, String key, String value) {
        Properties prop = new Properties();
        // Same Hashtable rule: a null key or value throws before anything is reported.
        prop.setProperty(key, value);

        trackEventByParam(aContext, strEventId, prop);
    }

    public static void trackEventByTitleParam(Context aContext, String strEventId, String value) {
        Properties prop = new Properties();
        // A null or empty title is stored as "", so setProperty never receives null.
        prop.setProperty("title", TextUtils.isEmpty(value) ? "" : value);

        trackEventByParam(aContext, strEventId, prop);
    }

    public static void trackEventBegin(Context aContext, String strEventId, String aExtra) {
        StatService.trackCustomBeginEvent(aContext, strEventId, aExtra);
    }

    public static void trackEventEnd(Context aContext, String strEventId, String aExtra) {
        StatService.trackCustomEndEvent(aContext, strEventId, aExtra);
    }

    public static void postFeedback(Context aContext, String content, String img, StatFBDispatchCallback callback) {
        StatService.postFeedBackFiles(aContext, content, img, callback);
    }

    public static void initMta(Context context, boolean debugMode) {
        // Every StatConfig value is set before startStatService, so the service starts with these
        // settings.
        StatConfig.setMTAPreferencesFileName("dh_helper_1.0.1");
        //debug参数，设为true是为了验证MTA前台联调
        StatConfig.setDebugEnable(debugMode);
        // Debug turns automatic exception capture and smart reporting off; release turns both on.
        StatConfig.setAutoExceptionCaught(!debugMode);
        StatConfig.setEnableSmartReporting(!debugMode);

        // 设置普通事件（如点击、渠道等）和页面访问事件是否开启实时发送功能
        if (debugMode) {
            // Debug sends each event at once for live checking; release sends at app launch.
            StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
        } else {
            StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
        }

        try {
            StatService.startStatService(context, null, "3.3.1");
            Logger.d("MTA", "MTA初始化成功");
        } catch (MtaSDkException e) {
            // A failed start is only logged. Later tracking calls still go to StatService.
            Logger.d("MTA", "MTA初始化失败" + e);
        }
    }
}
