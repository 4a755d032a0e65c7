package com.jd.dh.app.net;

public class HttpConstant {

    /** Connect timeout of the Retrofit services' client, in seconds. */
    public static final int DEFAULT_HTTP_CONN_TIMEOUT = 15;

    /** Read timeout of the Retrofit services' client, in seconds. */
    public static final int DEFAULT_HTTP_READ_TIMEOUT = 30;
}
