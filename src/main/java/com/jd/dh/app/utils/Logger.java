/*
 * Logging wrappers over android.util.Log with a default tag. Each method checks the constant debug
 * flag before writing, so with debug false no output is produced.
 */
package com.jd.dh.app.utils;

import android.util.Log;

public class Logger
{
    private static final String TAG = "com.jd.dh";
    /**
     * Compile-time false, so every branch guarded by it is skipped.
     */
    private static final boolean debug = false;

    public static void print(Throwable throwable){
        if(throwable!=null && debug){
            throwable.printStackTrace();
        }
    }

    public static void e(String msg) {
        // Has no debug check of its own and relies on e(String, String), which has one.
        e(TAG, msg);
    }

    public static void i(String msg) {
        if (debug) {
            i(TAG, msg);
        }
    }

    /**
     * Logs with an empty message, so only the throwable's stack trace carries information.
     */
    public static void e(String tag, Throwable tr) {
        if (debug) {
            Log.e(tag, "", tr);
        }
    }

    public static void d(String msg) {
        if (debug) {
            d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (debug) {
            Log.e(tag, msg, tr);
        }
    }


    /**
     * Log.v
     *
     * @param msg
     */
    public static void v(String msg) {
        if (debug) {
            v(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

}
