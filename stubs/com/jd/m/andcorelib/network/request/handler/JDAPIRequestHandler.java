// Stand-in for the gateway client's request handler type (com.jd.m.andcorelib.network): what
// JDGatewayAPIInterceptor.setDefaultApiRequestHandler takes; it returns the request to send.
package com.jd.m.andcorelib.network.request.handler;

import java.io.IOException;

import okhttp3.Request;

public interface JDAPIRequestHandler {

    Request handle(Request request) throws IOException;
}
