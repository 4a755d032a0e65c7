/*
 * Sets up the shared logger for the build mode, then registers activity lifecycle logging on the
 * application.
 */
package com.jd.andcomm.app;

import android.app.Application;

public class AppInitial {

  public static boolean initApp(Application app, boolean isDebug) {
    Ext.init(isDebug);
    app.registerActivityLifecycleCallbacks(new BaseActivityLifecycleCallbacks());
    return true;
  }
}
