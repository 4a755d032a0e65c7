// Stand-in for the IM core's (jd.cdyjy.jimcore) NetworkConstantEvn: its HTTP time-outs, in ms.
package jd.cdyjy.jimcore.core.utils;

public class NetworkConstantEvn {
    public static final int HTTP_CONNECTION_TIMEOUT = 15000;
    public static final int HTTP_READ_TIMEOUT = 30000;
}
