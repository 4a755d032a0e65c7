// Stand-in for Huawei's HMS agent (com.huawei.android.hms.agent.HMSAgent), which connects an app
// to Huawei Mobile Services for Huawei push. Those services are not part of this program: init
// logs and reports that no connection was made.
package com.huawei.android.hms.agent;

import android.app.Application;
import android.util.Log;

public class HMSAgent {

    public static boolean init(Application app) {
        Log.d("HMSAgent", "init for " + app.getPackageName() + ": no Huawei Mobile Services here");
        return false;
    }
}
