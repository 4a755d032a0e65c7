package com.jd.dh.app.floor.network;

import com.jd.dh.common.GradleConfig;
import com.jd.hdhealth.hdnetwork.BaseRequestManager;
import com.jd.hdhealth.hdnetwork.SimpleJsonCommonRespListener;

import java.util.HashMap;

/**
 * Gateway calls of the live-stream floor. Each call builds a fresh instance, then its function id,
 * then its JSON params, and sends it through BaseRequestManager.
 */
public class LivePlayRequestManager extends BaseRequestManager {
    public static final int TIME_OUT = 5;

    /**
     * 预约直播
     */
    public static final String ID_APPOINT_LIVE = "jdd_live_appointChannel";
    /**
     * 取消预约直播
     */
    public static final String ID_CANCEL_APPOINT_LIVE = "jdd_live_cancelAppointChannel";

    private LivePlayRequestManager() {
        getHttpSetting().setReadTimeout(TIME_OUT);
    }

    @Override
    protected String getHost() {
        return GradleConfig.networkHost;
    }

    /**
     * 预约/取消预约直播
     *
     * @param isBuyMake whether the live stream is booked now: true cancels the booking, false
     *                  books it
     * @param channelId the live stream's channel
     */
    public static void toggleAppointment(boolean isBuyMake, long channelId,
                                         SimpleJsonCommonRespListener<Object> listener) {
        LivePlayRequestManager requestManager = new LivePlayRequestManager();
        requestManager.setFunctionId(isBuyMake ? ID_CANCEL_APPOINT_LIVE : ID_APPOINT_LIVE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelId", channelId);
        requestManager.putJsonParams(params);
        requestManager.request(listener);
    }
}
