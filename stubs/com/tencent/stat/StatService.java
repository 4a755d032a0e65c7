// Stand-in for the MTA analytics SDK's (com.tencent.stat) StatService. The analytics server is not
// part of this program: each page and event report is written to the log instead of being sent,
// with the send strategy StatConfig was given.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class StatService {
    private static final String TAG = "MTA";

    /**
     * This stub ignores the app key and never throws MtaSDkException, while the MTA SDK throws it
     * when starting the service fails.
     */
    public static void startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        log("start sdk " + sdkVersion + " prefs " + StatConfig.preferencesFileName + " debug " + StatConfig.debugEnable
                + " autoException " + StatConfig.autoExceptionCaught + " smart " + StatConfig.smartReporting);
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getName());
    }

    public static void reportQQ(Context context, String account) {
        log("qq account " + account);
    }

    public static void trackBeginPage(Context context, String pageName) {
        log("page begin " + pageName);
    }

    public static void trackEndPage(Context context, String pageName) {
        log("page end " + pageName);
    }

    public static void trackCustomEvent(Context context, String eventId, String extra) {
        log("event " + eventId + " " + extra);
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        log("event " + eventId + " " + properties);
    }

    public static void trackCustomBeginEvent(Context context, String eventId, String extra) {
        log("event begin " + eventId + " " + extra);
    }

    public static void trackCustomEndEvent(Context context, String eventId, String extra) {
        log("event end " + eventId + " " + extra);
    }

    public static void postFeedBackFiles(Context context, String content, String img, StatFBDispatchCallback callback) {
        log("feedback " + content + " image " + img);
    }

    private static void log(String msg) {
        Log.d(TAG, "[" + StatConfig.sendStrategy + "] " + msg);
    }
}
