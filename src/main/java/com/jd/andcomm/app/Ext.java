/*
 * Holds the process-wide logger. init installs the debug logger only when debugging; otherwise
 * getLogger falls back to the release logger on first use. A later init(true) still replaces it.
 */
package com.jd.andcomm.app;

import com.jd.andcomm.log.DebugLogger;
import com.jd.andcomm.log.ILog;
import com.jd.andcomm.log.ReleaseLogger;

public class Ext {
  private static ILog sLogInstance;

  public static void init(boolean isDebug) {
    if (isDebug) {
      sLogInstance = DebugLogger.getInstance();
    }
  }

  public static ILog getLogger() {
    if (sLogInstance != null) {
      return sLogInstance;
    } else {
      sLogInstance = ReleaseLogger.getInstance();
    }

    return sLogInstance;
  }
}
