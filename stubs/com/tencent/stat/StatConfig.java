// Stand-in for the MTA analytics SDK's (com.tencent.stat) settings: kept, and read by StatService.
package com.tencent.stat;

public class StatConfig {
    static String preferencesFileName;
    static boolean debugEnable;
    static boolean autoExceptionCaught;
    static boolean smartReporting;
    /**
     * Here the strategy only labels each log line, while the MTA SDK uses it to decide when
     * reports are sent.
     */
    static StatReportStrategy sendStrategy = StatReportStrategy.APP_LAUNCH;

    public static synchronized void setMTAPreferencesFileName(String name) {
        preferencesFileName = name;
    }

    public static synchronized void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static synchronized void setAutoExceptionCaught(boolean caught) {
        autoExceptionCaught = caught;
    }

    public static synchronized void setEnableSmartReporting(boolean enable) {
        smartReporting = enable;
    }

    public static synchronized void setStatSendStrategy(StatReportStrategy strategy) {
        sendStrategy = strategy;
    }
}
