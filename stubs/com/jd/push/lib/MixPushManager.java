// Stand-in for the push SDK's manager (com.jd.push.lib.MixPushManager). register() registers the
// app's MixPushMessageReceiver in this process for the push broadcasts, so a message broadcast
// with MixPushMessageReceiver's actions reaches it. The push server is not part of this program:
// the client id bound to the device is kept, and the reports to the server are logged.
package com.jd.push.lib;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

public class MixPushManager {
    private static final String TAG = "MixPushManager";

    private static MixPushMessageReceiver receiver;
    private static String clientId;

    public static synchronized void register(Context context, Class<? extends MixPushMessageReceiver> receiverClass) {
        Context app = context.getApplicationContext();
        try {
            receiver = receiverClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("push receiver " + receiverClass.getName() + " needs a public no-arg constructor", e);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(MixPushMessageReceiver.ACTION_PUSH_MESSAGE);
        filter.addAction(MixPushMessageReceiver.ACTION_CLICK_MESSAGE);
        filter.addAction(MixPushMessageReceiver.ACTION_TOKEN);
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
        Log.d(TAG, "registered " + receiverClass.getName());
    }

    /** Binds the device to the user's client id (the lower-cased pin), so pushes to it arrive here. */
    public static synchronized void bindClientId(Context context, String id) {
        clientId = id;
        Log.d(TAG, "bound client id " + id);
    }

    /** Tells the push service the app came to the front. */
    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getClass().getName());
    }

    /** Reports to the push server that the user opened the message msgJson. */
    public static void openPushInfo(Context context, String msgJson) {
        Log.d(TAG, "opened push message " + msgJson);
    }
}
