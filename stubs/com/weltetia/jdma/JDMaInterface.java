// Stand-in for the JDMA analytics SDK (com.weltetia.jdma.JDMaInterface). The analytics server is
// not part of this program: the SDK reports only after the user accepted the privacy protocol, and
// a report is written to the log (when showing logs was asked for) instead of being sent.
package com.weltetia.jdma;

import android.content.Context;
import android.util.Log;

import com.weltetia.jdma.minterface.ClickInterfaceParam;
import com.weltetia.jdma.minterface.MaInitCommonInfo;

public class JDMaInterface {
    private static final String TAG = "JDMA";
    private static boolean protocolAccepted;
    private static boolean showLog;

    public static synchronized void acceptProtocal(boolean accepted) {
        protocolAccepted = accepted;
    }

    public static synchronized void setShowLog(boolean show) {
        showLog = show;
    }

    public static synchronized void init(Context context, MaInitCommonInfo info) {
        log("init site " + info.site_id + " " + info.app_device + " " + info.appv + "(" + info.appc
                + ") channel " + info.channel + " guid " + info.guid);
    }

    public static synchronized void sendClickData(Context context, MaInitCommonInfo info, ClickInterfaceParam param) {
        if (!protocolAccepted) {
            return;
        }
        log("click " + param.event_id + " on " + param.page_name + " by " + param.pin + " (site " + info.site_id + ")");
    }

    private static void log(String msg) {
        if (showLog) {
            Log.d(TAG, msg);
        }
    }
}
