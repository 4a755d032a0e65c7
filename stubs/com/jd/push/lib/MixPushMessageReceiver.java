// Stand-in for the push SDK's receiver base (com.jd.push.lib.MixPushMessageReceiver): the push
// service delivers to it by broadcast, and it hands each received broadcast on by its action: a
// pushed message to onPushMessage, a tapped vendor notification to onClickMessage, a device token
// to onToken. The message text is in the extra EXTRA_MSG, the code in EXTRA_CODE.
package com.jd.push.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class MixPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.jd.push.lib.PUSH_MESSAGE";
    public static final String ACTION_CLICK_MESSAGE = "com.jd.push.lib.CLICK_MESSAGE";
    public static final String ACTION_TOKEN = "com.jd.push.lib.TOKEN";
    public static final String EXTRA_MSG = "msg";
    public static final String EXTRA_CODE = "code";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String msg = intent.getStringExtra(EXTRA_MSG);
        int code = intent.getIntExtra(EXTRA_CODE, 0);
        if (ACTION_PUSH_MESSAGE.equals(action)) {
            onPushMessage(context, msg);
        } else if (ACTION_CLICK_MESSAGE.equals(action)) {
            onClickMessage(context, msg, code);
        } else if (ACTION_TOKEN.equals(action)) {
            onToken(context, msg, code);
        } else {
            Log.d("MixPushMessageReceiver", "ignored broadcast " + action);
        }
    }

    /** A message pushed through the push channel. */
    public abstract void onPushMessage(Context context, String msg);

    /** A tap on a notification that a phone maker's push channel showed. */
    public abstract void onClickMessage(Context context, String msg, int code);

    /** The device token the push channel gave this device. */
    public abstract void onToken(Context context, String msg, int code);
}
