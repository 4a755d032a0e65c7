/*
 * Reports click events through JDMaInterface. initMaEngine accepts the protocol, turns on logging
 * only when debug is set, and initializes the library with a common-info block. trackClickEvent
 * fills a ClickInterfaceParam with the event id, the current user's pin and the page name, then
 * sends it. Both build a fresh common-info block on each call, so the app version and device id
 * are read at that moment; the class itself keeps no state.
 */
package com.jd.dh.statistics;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jd.dh.app.utils.AppUtils;
import com.jd.dh.common.utils.UserUtils;
import com.weltetia.jdma.JDMaInterface;
import com.weltetia.jdma.minterface.ClickInterfaceParam;
import com.weltetia.jdma.minterface.MaInitCommonInfo;

import jd.cdyjy.jimcore.core.utils.TelephoneUtils;

/**
 * JDMA统计引擎
 *
 */
public class JDStatisticsEngine {

    //site ID
    private static final String JDMA_SITE_ID = "YOUR_JDMA_SITE_ID";
    private static final String CLIENT_TYPE = "ANDROID";
    private static final String CLIENT_BASE_CHANNEL = "Base";

    /**
     * 上报点击事件
     * @param context 上下文
     * @param eventId 事件ID
     * @param pageName 事件所在页面
     */
    public static void trackClickEvent(@NonNull Context context, @NonNull String eventId, @NonNull String pageName) {
        ClickInterfaceParam param = new ClickInterfaceParam();
        param.event_id = eventId;
        // The pin is read on every click, so events sent after a user switch carry the new pin.
        param.pin = UserUtils.getWJLoginHelper().getPin();
        param.page_name = pageName;
        JDMaInterface.sendClickData(context, createCommonInfo(), param);
    }

    private static MaInitCommonInfo createCommonInfo() {
        MaInitCommonInfo info = new MaInitCommonInfo();
        info.site_id = JDMA_SITE_ID;
        info.app_device = CLIENT_TYPE;
        info.appv = AppUtils.getAppVersionName();
        info.appc = String.valueOf(AppUtils.getAppVersionCode());
        info.channel = CLIENT_BASE_CHANNEL;
        info.guid = TelephoneUtils.getDeviceId();
        return info;
    }

    public static void initMaEngine(@NonNull Context context, boolean debug) {
        JDMaInterface.acceptProtocal(true);
        if (debug) {
            JDMaInterface.setShowLog(true);
        }
        JDMaInterface.init(context, createCommonInfo());
    }
}
