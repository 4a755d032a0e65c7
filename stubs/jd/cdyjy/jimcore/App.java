// Stand-in for the IM core's (jd.cdyjy.jimcore) App: hands out the application context and says
// whether the IM service runs in a process of its own. Here it runs in the app's process, so its
// broadcasts go through LocalBroadcastManager.
package jd.cdyjy.jimcore;

import android.content.Context;

public class App {
    public static boolean MULTI_PROCESS_MODEM = false;

    /** The running application; null before it exists. */
    public static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
