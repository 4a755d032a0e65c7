package com.jd.dh.common.helper;

import com.weltetia.sdk.baseinfo.BaseInfo;

/**
 * App and device facts, from the container's device-info SDK.
 */
public class BaseInfoHelper {

    public static String getVersionName() {
        return BaseInfo.getAppVersionName();
    }
}
