/*
 * Cache keys and ages for home and discovery data; ages are seconds for DiskCacheHepler.set, so
 * 7200 means two hours and -1 never expires.
 */
package com.jd.dh.data.cache;

public class AppCacheContants {
    public static String DISCOVERY_FHOME_LIST_FIRST = "homelist1";
    public static long DISCOVERY_HOME_LIST_FIRST_AGE = -1;

    public static String HOME_DATA = "homedata";
    public static String DISCOVERY_HOME_CHANNEL = "homechannel";
    public static long DISCOVERY_HOME_CHANNEL_AGE = 60*60*2;
    public static long HOME_DATA_AGE = -1;
}
