// Stand-in for the gateway client's per-encoding request handler (com.jd.m.andcorelib.network):
// what JDGatewayAPIInterceptor.addGatewayRequestHandler takes; it takes the calls its parameter
// handler can handle.
package com.jd.m.andcorelib.network.request.handler;

import com.jd.m.andcorelib.network.param.handler.JDParamHandler;

import okhttp3.Request;

public abstract class JDGatewayRequestHandler implements JDAPIRequestHandler {

    protected final JDParamHandler paramHandler;

    public JDGatewayRequestHandler(JDParamHandler paramHandler) {
        this.paramHandler = paramHandler;
    }

    public boolean canHandle(Request request) {
        return paramHandler.canHandle(request);
    }
}
