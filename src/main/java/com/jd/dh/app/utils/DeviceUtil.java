/*
 * Device and app facts that are reported alongside requests: version name and code, OS version,
 * brand and model, all read from the BaseInfo SDK; the channel read from the manifest meta-data;
 * fixed app-id, client-type and vendor constants; and a coarse network-type label taken from
 * ConnectivityManager and TelephonyManager.
 */
package com.jd.dh.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jd.dh.app.DoctorHelperApplication;
import com.weltetia.sdk.baseinfo.BaseInfo;

/**
 * device相关工具类
 *
 */
public class DeviceUtil {

    public static String getVersionName() {
        String versionName = BaseInfo.getAppVersionName();
        // A null or empty version name is reported as "Unknow".
        if(TextUtils.isEmpty(versionName)){
            return "Unknow";
        } else {
            return versionName;
        }
    }

    public static int getVersionCode() {
        return BaseInfo.getAppVersionCode();
    }

    public static String getChannelName() {
        Bundle meta;
        // Stays null when the package manager, application info or meta-data bundle is missing, or
        // when the package lookup fails.
        String channel=null;
        try {
            PackageManager pm = DoctorHelperApplication.instance.getPackageManager();
            if (pm != null) {
                ApplicationInfo ai = pm.getApplicationInfo(DoctorHelperApplication.instance.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null) {
                    meta = ai.metaData;
                    if (meta != null) {
                        channel = meta.getString("");
                        return channel;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 获取操作系统版本
     */
    public static String getOSVersion() {
        return BaseInfo.getAndroidVersion();
    }

    /**
     * 获取系统品牌
     */
    public static String getOSBRand() {
        return BaseInfo.getDeviceBrand();
    }

    /**
     * 获取系统型号
     */
    public static String getOSModel() {
        return BaseInfo.getDeviceModel();
    }

    public static long getAppIdForVersion() {
        // Fixed values that are returned as they are; nothing here derives them.
        return 3;
    }

    public static String getClientType() {
        return "android";
    }

    public static long getVenderId() {
        return 8888L;
    }

    /**
     * 获取当前网络类型
     *
     * @param context
     */
    public static String getNetworkType(Context context) {
        // Returned as is when there is no active network, and also for active networks that are
        // neither Wi-Fi nor mobile.
        String netType = "nono_connect";// 无网络连接

        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) { // network offline
            return netType;
        }
        int nType = networkInfo.getType();
        // Only Wi-Fi and mobile types are told apart; for a mobile type, the subtype decides the
        // generation label.
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "wifi";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Only LTE while not roaming counts as 4G; LTE while roaming matches none of the
            // branches and ends in the final "2G".
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE
                    && !mTelephony.isNetworkRoaming()) {
                netType = "4G";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    && !mTelephony.isNetworkRoaming()) {
                netType = "3G";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                    || nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                    && !mTelephony.isNetworkRoaming()) {
                netType = "2G";
            } else {
                netType = "2G";
            }
        }
        return netType;
    }


}
