/*
 * Handles a tap on a push notification, which arrives as a broadcast carrying the raw message JSON
 * in "msgJson". When "fromDD" is true, the JSON is parsed as a chat message and the chat screen
 * opens through a proxy activity. If the app is in the background, the main screen is stacked
 * underneath it. Otherwise the JSON goes to the push library and, if non-empty, to a notification
 * proxy activity together with the foreground flag. The private builders only assemble intents,
 * and onReceive launches each set with a single startActivities call.
 */
package com.jd.dh.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.LaputaMainActivity;
import com.jd.dh.common.AppParam;
import com.jd.push.lib.MixPushManager;

import jd.cdyjy.jimcore.db.dbtable.TbChatMessages;

public class JDPushClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String msgJson = intent.getStringExtra("msgJson");
        // Defaults to false; the broadcasts sent by JDPushReceiver put only "msgJson", so they
        // always take the else branch below.
        boolean fromDD = intent.getBooleanExtra("fromDD", false);
        boolean appForeground = DoctorHelperApplication.isAppAtForeground();
        if (fromDD) {
            Gson gson = new Gson();
            TbChatMessages tbChatMessages = gson.fromJson(msgJson, TbChatMessages.class);
            long diagId = 0;
            // An empty diag_id leaves diagId at 0; a non-numeric one makes Long.parseLong throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(tbChatMessages.diag_id)) {
                diagId = Long.parseLong(tbChatMessages.diag_id);
            }
            Intent[] intents;
            // In the foreground only the chat intent is started. In the background the main screen
            // comes first in the array, so the chat screen ends up on top and Back returns to the
            // main screen's first tab.
            if (appForeground) {
                Intent intent1 = buildIMIntent(context, diagId, tbChatMessages.patient.getPatientId(), tbChatMessages.sid);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intents = new Intent[]{intent1};
            } else {
                intents = new Intent[]{
                        buildInquirePageIntent(context), buildIMIntent(context, diagId, tbChatMessages.patient.getPatientId(), tbChatMessages.sid)
                };
            }
            context.startActivities(intents);
        } else {
            MixPushManager.openPushInfo(context, msgJson);
            // The push library is told about the open even for empty JSON; the proxy activity is
            // launched only when there is content to forward.
            if (!TextUtils.isEmpty(msgJson)) {
                Intent[] intents = new Intent[]{
                        buildNotifyProxyIntent(context, msgJson, appForeground)
                };
                context.startActivities(intents);
            }
        }
    }

    private Intent buildNotifyProxyIntent(Context context, String msgJson, boolean appForeground) {
        Intent intent = new Intent();
        intent.setClassName(AppParam.application.getPackageName(), "com.jd.dh.app.NotifyProxyActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("msgJson", msgJson);
        intent.putExtra("appForeground", appForeground);
        return intent;
    }


    private Intent buildLaputaMainIntent(Context context) {
        Intent intent = new Intent(context, LaputaMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private Intent buildInquirePageIntent(Context context) {
        Intent intent = new Intent(context, LaputaMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tab position 0 selects the first tab of the main screen.
        intent.putExtra("KEY_TAB_POS", 0);
        return intent;
    }

    /**
     * Targets the proxy activity by class-name string within this app's package. It sets no flags
     * itself; the foreground branch adds them after building.
     */
    private Intent buildIMIntent(Context context, long diagId, long patientId, String sid) {
        Intent intent = new Intent();
        intent.setClassName(AppParam.application.getPackageName(),
                "com.jd.dh.chatting_shougang.activity.IMProxyActivity");
        Bundle bundle = new Bundle();
        bundle.putLong("diagId", diagId);
        bundle.putLong("patientId", patientId);
        bundle.putString("sid", sid);
        intent.putExtras(bundle);
        return intent;
    }

}
