/*
 * Logger in which every method does nothing. Its single instance is created lazily through a
 * Singleton holder. Ext hands it out when no debug logger was installed, so those log calls are
 * dropped. Callers such as MaxLengthInputFilter still build their message strings before calling
 * it.
 */
package com.jd.andcomm.log;

import com.jd.andcomm.ext.Singleton;

public class ReleaseLogger implements ILog{
    private static final String TAG = "andcomm";

    /**
     * Private so the holder below is the only source of instances.
     */
    private ReleaseLogger() {

    }

    private static Singleton<ReleaseLogger, Void> sSingleton = new Singleton<ReleaseLogger, Void>() {

        @Override
        protected ReleaseLogger create(Void param) {
            return new ReleaseLogger();
        }
    };

    public static ILog getInstance() {
        // Passes null because the Void parameter carries nothing.
        return sSingleton.get(null);
    }

    @Override
    public void v(String tag, String message) {

    }

    @Override
    public void v(String message) {

    }

    @Override
    public void d(String tag, String message) {

    }

    @Override
    public void d(String message) {

    }

    @Override
    public void i(String tag, String message) {

    }

    @Override
    public void i(String message) {

    }

    @Override
    public void w(String tag, String message) {

    }

    @Override
    public void w(String message) {

    }

    @Override
    public void e(Exception exception) {

    }

    @Override
    public void e(String tag, String message) {

    }

    @Override
    public void e(String message) {

    }
}
