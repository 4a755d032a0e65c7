/*
 * Receives messages from the mixed push library and turns in-app pushes into system notifications.
 * onPushMessage defers to the global UI handler, which parses the JSON and posts a notification
 * whose tap broadcasts the same JSON to JDPushClickReceiver. Taps on notifications shown by the
 * phone vendor's push (onClickMessage) send that broadcast directly. Both paths send only
 * "msgJson", so the click receiver handles them in its non-chat branch.
 */
package com.jd.dh.app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.jd.andcomm.app.BaseActivityLifecycleCallbacks;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.common.R;
import com.jd.push.lib.MixPushMessageReceiver;

import jd.cdyjy.jimcore.core.utils.LogUtils;

public class JDPushReceiver extends MixPushMessageReceiver {
    /**
     * Used both as the channel id and as its user-visible name on Android 8.0 and later.
     */
    private static final String CHANNEL = "com.jd.pet.channel.id";

    /**
     * Serves as both the PendingIntent request code and the notification id, so each notification
     * gets its own id and its own PendingIntent. Reusing one request code with FLAG_UPDATE_CURRENT
     * would overwrite the extras of earlier notifications. Being static, it restarts at 1 when the
     * process restarts.
     */
    private static int noticeId = 1;

    /**
     * 通知回调接口
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onPushMessage(Context context, String msg) {
        // Posting defers parsing and display to the handler's thread instead of doing them inside
        // the callback.
        DoctorHelperApplication.globalUIHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("gt", "push message:" + msg);
                postNotification(context, msg);
            }
        });
    }

    @Override
    public void onToken(Context context, String msg, int code) {

    }

    @Override
    public void onClickMessage(Context context, String msg, int code) {
        LogUtils.e("gt", "厂商 push message:" + msg);
        Intent intent = new Intent(context, JDPushClickReceiver.class);
        intent.putExtra("msgJson", msg);
        context.sendBroadcast(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void postNotification(Context context, String msg) {
        showNotification(context, msg);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(Context context, String msg) {

        JDPushMessage pushMessage = new Gson().fromJson(msg, JDPushMessage.class);
        // Offline doctor replies never produce a notification.
        if (pushMessage.extras != null && "OFFLINE_DOCTOR_REPLY".equals(pushMessage.extras.redirectTag)) {
            return;
        }
        // Prescription-verification failures are suppressed only while the app and the chatting
        // screen are both in the foreground; otherwise they are shown.
        if (DoctorHelperApplication.isAppAtForeground() && BaseActivityLifecycleCallbacks.chattingActivityForeground) {
            if (pushMessage.extras != null && "RX_VERIFY_FAILED".equals(pushMessage.extras.redirectTag)) {
                return;
            }
        }
        NotificationManager notificationManager = null;
        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, JDPushClickReceiver.class);
        intent.putExtra("msgJson", msg);
        // Request code equals the id passed to notify below, before that id is incremented.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, noticeId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        // Android 8.0 and later requires a channel. Re-creating an existing channel is a no-op, so
        // this runs on every notification. The channel's lights and vibration stand in for
        // DEFAULT_ALL on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);
            if (null != notificationManager) {
                notificationManager.createNotificationChannel(channel);
            }
            notification =
                    new Notification.Builder(context, CHANNEL).setSmallIcon(R.drawable.app_icon)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setWhen(System.currentTimeMillis())
                            .setContentTitle(pushMessage.title)
                            .setContentText(pushMessage.payload)
                            .setTicker("您有一条新消息！")
                            .build();
        } else {
            notification =
                    new NotificationCompat.Builder(context).setSmallIcon(R.drawable.app_icon)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setWhen(System.currentTimeMillis())
                            .setContentTitle(pushMessage.title)
                            .setContentText(pushMessage.payload)
                            .setTicker("您有一条新消息！")
                            .build();
        }

        if (null != notificationManager) {
            // Post-increment: the first notification uses id 1 and the next uses 2. The counter
            // advances only when a manager was obtained.
            notificationManager.notify(noticeId++, notification);
        }
    }

}
