// Stand-in for the IM core's (jd.cdyjy.jimcore) HttpType: the scheme its HTTP calls put before a host.
package jd.cdyjy.jimcore.core.http;

public class HttpType {
    public static final String HTTP_TYPE = "https://";
}
