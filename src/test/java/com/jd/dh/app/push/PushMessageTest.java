/*
 * Tests push handling end to end under Robolectric. A broadcast of ACTION_PUSH_MESSAGE carrying a
 * JSON message reaches the push receiver, and the test reads the resulting notifications from the
 * shadow NotificationManager. Sending a notification's content PendingIntent starts
 * NotifyProxyActivity, which the test then builds from the captured intent so it can inspect what
 * that activity starts. Two pieces of shared state steer which messages are shown: the process
 * importance set through the shadow ActivityManager and the static chattingActivityForeground
 * flag. setUp therefore puts the app in the background, and tearDown clears the flag.
 */
package com.jd.dh.app.push;

import static com.jd.dh.app.SignedInDoctor.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jd.andcomm.app.BaseActivityLifecycleCallbacks;
import com.jd.dh.app.LaputaMainActivity;
import com.jd.dh.app.NotifyProxyActivity;
import com.jd.dh.app.SignedInDoctor;
import com.jd.dh.app.login.web.WebDesc;
import com.jd.dh.app.login.web.WebViewActivity;
import com.jd.push.lib.MixPushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;


/** A pushed message: notification, tap, and the page NotifyProxyActivity opens for it. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs the main-looper tasks queued while the application started, so they do not run in
        // the middle of the first push.
        ShadowLooper.idleMainLooper();
        // Each test starts with the app reported as cached, not foreground, which is why the
        // tapped intent later carries appForeground false.
        inForeground(false);
    }

    @After
    public void tearDown() {
        // The flag is static and outlives this test instance, so it is cleared even when a test
        // fails midway.
        BaseActivityLifecycleCallbacks.chattingActivityForeground = false;
    }

    /**
     * Replaces the shadow process list with one entry for this package, so code that checks
     * running processes sees the app as either foreground or cached.
     */
    private void inForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    /** The push service delivers msg; returns the notifications now shown. */
    private List<Notification> push(String msg) {
        // The intent names no component, so only a receiver registered for ACTION_PUSH_MESSAGE
        // gets it; the returned list holds every notification shown so far, not just this push's.
        app.sendBroadcast(new Intent(MixPushMessageReceiver.ACTION_PUSH_MESSAGE)
                .putExtra(MixPushMessageReceiver.EXTRA_MSG, msg));
        // Broadcasts are delivered on the main looper, so it must be drained before the
        // notifications are read.
        ShadowLooper.idleMainLooper();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Runs NotifyProxyActivity with the intent a tap gives; returns it. */
    private NotifyProxyActivity open(Intent proxyIntent) throws InterruptedException {
        // setup() drives the activity through create, start and resume, and idle() from the rule
        // then runs its pending work before the caller inspects what it started.
        NotifyProxyActivity proxy = Robolectric.buildActivity(NotifyProxyActivity.class, proxyIntent).setup().get();
        idle();
        return proxy;
    }

    /**
     * Carries the same extras a notification tap gives, msgJson and appForeground, so the proxy
     * can be tested without going through a push first.
     */
    private static Intent proxyIntent(String msg, boolean appForeground) {
        return new Intent(RuntimeEnvironment.getApplication(), NotifyProxyActivity.class)
                .putExtra("msgJson", msg).putExtra("appForeground", appForeground);
    }

    @Test
    public void tappedNotificationMarksTheCentreMessageReadAndOpensTheMessageCentre() throws Exception {
        String msg = "{\"title\":\"资质审核通过\",\"payload\":\"您的医师资格认证已审核通过\","
                + "\"extras\":{\"redirectTag\":\"QUALIFY_APPROVE_PASS\",\"centerMsgId\":880012}}";
        List<Notification> shown = push(msg);
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("com.jd.pet.channel.id", notification.getChannelId());
        assertEquals("资质审核通过", notification.extras.getString(Notification.EXTRA_TITLE));

        // send() fires the PendingIntent as a tap would, and the start it causes is recorded on
        // the application's shadow once the looper is idled.
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent proxyIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyProxyActivity.class.getName(), proxyIntent.getComponent().getClassName());
        // The default is true, so a missing extra would fail here just as a true value would.
        assertFalse(proxyIntent.getBooleanExtra("appForeground", true));

        NotifyProxyActivity proxy = open(proxyIntent);
        // After the proxy runs, the first entry of the gateway store's centerMessages must have
        // readStatus 1.
        assertEquals(1, doctor.gateway().store().getAsJsonArray("centerMessages").get(0).getAsJsonObject().get("readStatus").getAsInt());
        // The proxy's starts are read in order: the message-centre intent with tab position 1
        // comes first, then LaputaMainActivity with no tab extra.
        Intent centre = shadowOf(proxy).getNextStartedActivity();
        Intent under = shadowOf(proxy).getNextStartedActivity();
        assertEquals(LaputaMainActivity.class.getName(), under.getComponent().getClassName());
        assertFalse(under.hasExtra("message_key_tab_pos"));
        assertEquals(1, centre.getIntExtra("message_key_tab_pos", -1));
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void skipsOfflineRepliesAndRxFailuresWhileChatting() {
        // OFFLINE_DOCTOR_REPLY shows nothing even with the app in the background.
        assertTrue(push("{\"title\":\"a\",\"extras\":{\"redirectTag\":\"OFFLINE_DOCTOR_REPLY\"}}").isEmpty());
        inForeground(true);
        BaseActivityLifecycleCallbacks.chattingActivityForeground = true;
        // RX_VERIFY_FAILED is held back only while the app is in the foreground and a chat screen
        // is open; once the flag is cleared, the same tag is shown.
        assertTrue(push("{\"title\":\"b\",\"extras\":{\"redirectTag\":\"RX_VERIFY_FAILED\"}}").isEmpty());
        BaseActivityLifecycleCallbacks.chattingActivityForeground = false;
        assertEquals(1, push("{\"title\":\"c\",\"extras\":{\"redirectTag\":\"RX_VERIFY_FAILED\"}}").size());
        // The count includes earlier notifications, so 2 means the one for c is still up and a
        // message with no extras adds one more.
        assertEquals(2, push("{\"title\":\"d\",\"payload\":\"no extras\"}").size());
    }

    @Test
    public void opensWebPagesAndOpenAppLinksAndFinishesOnBareMessages() throws Exception {
        // A GROUP_MSG with a landPageUrl opens WebViewActivity on exactly that URL, and nothing
        // else is started.
        NotifyProxyActivity web = open(proxyIntent("{\"title\":\"学院动态\",\"extras\":{\"redirectTag\":\"GROUP_MSG\","
                + "\"landPageUrl\":\"https://portal.example/college/news/12\"}}", true));
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example/college/news/12", ((WebDesc) page.getSerializableExtra("mWebDesc")).getUrl());
        assertNull(shadowOf(web).getNextStartedActivity());

        String link = "openapp.jddoctor://virtual?params={\"category\":\"jump\",\"des\":\"graborder\"}";
        // The link's quotes are escaped so it can sit inside the JSON string; an open-app
        // landPageUrl with the app in the background starts an intent that carries the link and
        // the doctor tab.
        NotifyProxyActivity background = open(proxyIntent("{\"extras\":{\"landPageUrl\":\"" + link.replace("\"", "\\\"") + "\"}}", false));
        Intent main = shadowOf(background).getNextStartedActivity();
        assertEquals(link, main.getStringExtra("key_secondary_open_app_url"));
        assertEquals("doctor", main.getStringExtra("key_tab_identification"));

        // A message without extras, and an intent without msgJson, start nothing, but the proxy
        // still finishes.
        NotifyProxyActivity bare = open(proxyIntent("{\"title\":\"e\",\"payload\":\"f\"}", true));
        assertNull(shadowOf(bare).getNextStartedActivity());
        assertTrue(bare.isFinishing());
        NotifyProxyActivity noMessage = open(new Intent(app, NotifyProxyActivity.class));
        assertNull(shadowOf(noMessage).getNextStartedActivity());
        assertTrue(noMessage.isFinishing());
    }
}
