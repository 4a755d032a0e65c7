/*
 * Logs each activity lifecycle event through the shared logger, tagged with the activity's local
 * class name. It also tracks whether an activity whose name contains "ChattingActivity" is in the
 * resumed state. The flag is a static field set on resume and cleared on pause, so other code can
 * read it without a reference to this callback instance.
 */
package com.jd.andcomm.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class BaseActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
  /**
   * True between resume and pause of a matching activity; a pause of any matching activity clears
   * it.
   */
  public static boolean chattingActivityForeground = false;

  @Override
  public void onActivityStopped(Activity activity) {
    Ext.getLogger().d(activity.getLocalClassName(), "onActivityStopped");
  }

  @Override
  public void onActivityStarted(Activity activity) {
    Ext.getLogger().d(activity.getLocalClassName(), "onActivityStarted");
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    Ext.getLogger().d(activity.getLocalClassName(), "onActivitySaveInstanceState");
  }

  @Override
  public void onActivityResumed(Activity activity) {
    // Substring match on the name relative to the app package, so every class whose local name
    // includes this text counts.
    if(activity.getLocalClassName().contains("ChattingActivity")){
      chattingActivityForeground = true;
    }

    Ext.getLogger().d(activity.getLocalClassName(), "onActivityResumed");
  }

  @Override
  public void onActivityPaused(Activity activity) {
    if(activity.getLocalClassName().contains("ChattingActivity")){
      chattingActivityForeground = false;
    }

    Ext.getLogger().d(activity.getLocalClassName(), "onActivityPaused");
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    Ext.getLogger().d(activity.getLocalClassName(), "onActivityDestroyed");
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    Ext.getLogger().d(activity.getLocalClassName(), "onActivityCreated");
  }
}
