package com.jd.dh.app;

import static org.junit.Assert.assertTrue;

import com.jd.dh.common.tools.persist.JdPersist;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import gateway.GatewayServer;
import jd.wjlogin_sdk.common.WJLoginHelper;

/**
 * The container's part before this bundle runs: the gateway is up, a doctor is signed in and has
 * agreed to the privacy terms (the privacy screen posts "late_init"), so the application inits.
 * Use as {@code @Rule public final SignedInDoctor doctor = new SignedInDoctor();}; the gateway
 * stops after each test.
 */
public final class SignedInDoctor extends ExternalResource {

    public static final String PIN = "doctor_zhang";

    private GatewayServer gateway;

    @Override
    protected void before() throws java.io.IOException {
        gateway = GatewayServer.start();
        WJLoginHelper.getInstance().setUser(PIN, "a2-session-key");
        JdPersist.putBoolean("isFirstAgree", false);
        EventBus.getDefault().post("late_init");
    }

    @Override
    protected void after() {
        gateway.stop();
    }

    /** The gateway stand-in started for this test. */
    public GatewayServer gateway() {
        return gateway;
    }

    /** Lets the calls on the io threads answer and their main-thread parts run (about 1 s). */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Idles until done holds; fails with "timed out" after about 5 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
