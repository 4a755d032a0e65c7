/*
 * Holds app-wide request settings and builders. The static map of common parameters and the base
 * URLs can be changed at runtime, while the page addresses are fixed. getBaseMap copies the common
 * parameters into a new map and stamps it. getBaseBodyDataMap returns a new empty map for callers
 * to fill.
 */
package com.jd.dh.app.api;

import java.util.HashMap;
import java.util.Map;

public class DoctorHelperApi {
    /**
     * This map is shared across the process, so every later getBaseMap call sees changes made to
     * it.
     */
    public static Map<String, String> commonParams = new HashMap<>();
    public static String cookiesKey = "";
    public static String BASE_URL = "https://api-gateway.example";
    public static String H5_CALLBACK_URL = "https://callback.example";

    public static final String H5_LOGIN_AGREEMENT = "https://articles.example/my/articleDetail?articleId=204551";
    public static final String H5_JD_DOCTOR_ANNUAL_KEY = "annual";
    public static final String H5_JD_CERTIFICATION = "https://mall.example/mall/active/2Wd7rWEAjqo2yJGCq9ztpygWfgaM/index.html";

    public static Map<String, String> getBaseMap() {
        Map<String, String> baseMap = new HashMap<>();
        for (String keys : commonParams.keySet()) {
            baseMap.put(keys, commonParams.get(keys));
        }
        // These keys are put after the copy, so they replace any timestamp or requestId set in
        // commonParams.
        baseMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The request id is the uuid parameter followed by a second clock read; uuid "ab" at 1700
        // ms gives "ab1700", and with no uuid it begins with "null".
        baseMap.put("requestId", baseMap.get("uuid") + String.valueOf(System.currentTimeMillis()));
        return baseMap;
    }

    public static HashMap<String, String> getBaseBodyDataMap() {
        return new HashMap<>();
    }

}
