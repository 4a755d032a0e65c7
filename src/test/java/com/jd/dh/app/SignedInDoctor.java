package com.jd.dh.app;

import com.jd.dh.common.tools.persist.JdPersist;

import de.greenrobot.event.EventBus;
import gateway.GatewayServer;
import jd.wjlogin_sdk.common.WJLoginHelper;

/**
 * The container's part before this bundle runs: the gateway is up, a doctor is signed in and has
 * agreed to the privacy terms (the privacy screen posts "late_init"), so the application inits.
 */
public final class SignedInDoctor {

    public static final String PIN = "doctor_zhang";

    private SignedInDoctor() {
    }

    public static GatewayServer start() throws java.io.IOException {
        GatewayServer gateway = GatewayServer.start();
        WJLoginHelper.getInstance().setUser(PIN, "a2-session-key");
        JdPersist.putBoolean("isFirstAgree", false);
        EventBus.getDefault().post("late_init");
        return gateway;
    }
}
