/*
 * Logging contract with verbose, debug, info, warning and error levels, each taking a message with
 * or without a tag; error also accepts an exception.
 */
package com.jd.andcomm.log;

public interface ILog {
    void v(String tag, String message);
    void v(String message);

    void d(String tag, String message);
    void d(String message);

    void i(String tag, String message);
    void i(String message);

    void w(String tag, String message);
    void w(String message);

    void e(Exception exception);
    void e(String tag, String message);
    void e(String message);
}
