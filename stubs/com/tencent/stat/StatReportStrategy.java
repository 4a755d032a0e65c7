// Stand-in for the MTA analytics SDK's (com.tencent.stat) report strategy: when reports are sent.
package com.tencent.stat;

public enum StatReportStrategy {
    /** Each report at once. */
    INSTANT,
    /** The reports gathered, when the app starts. */
    APP_LAUNCH
}
