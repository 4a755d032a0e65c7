/*
 * Implements ILog by sending each level straight to android.util.Log, and the overloads without a
 * tag use the fixed TAG. Callers get the one lazily created instance through getInstance, which
 * goes through a Singleton.
 */
package com.jd.andcomm.log;

import android.util.Log;

import com.jd.andcomm.ext.Singleton;

/**
 * Logger used when debug is on. Every level goes to android.util.Log; the untagged forms use the
 * "andcomm" tag.
 */
public class DebugLogger implements ILog {
    private static final String TAG = "andcomm";

    /**
     * The constructor is private, so the only instance is the one sSingleton creates.
     */
    private DebugLogger() {

    }

    /**
     * The parameter type is Void and create ignores it, so get(null) is the only call needed.
     */
    private static Singleton<DebugLogger, Void> sSingleton = new Singleton<DebugLogger, Void>() {

        @Override
        protected DebugLogger create(Void param) {
            return new DebugLogger();
        }
    };

    public static ILog getInstance() {
        return sSingleton.get(null);
    }

    @Override
    public void v(String tag, String message) {
        Log.v(tag, message);
    }

    @Override
    public void v(String message) {
        Log.v(TAG, message);
    }

    @Override
    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void d(String message) {
        Log.d(TAG, message);
    }

    @Override
    public void i(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void i(String message) {
        Log.i(TAG, message);
    }

    @Override
    public void w(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public void w(String message) {
        Log.w(TAG, message);
    }

    @Override
    public void e(Exception exception) {
        // String.valueOf turns a null exception message into the text "null". The exception is
        // still passed as the third argument, so its stack trace is logged.
        Log.e(TAG, String.valueOf(exception.getMessage()), exception);
    }

    @Override
    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void e(String message) {
        Log.e(TAG, message);
    }
}
