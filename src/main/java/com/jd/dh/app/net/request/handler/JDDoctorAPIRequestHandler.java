package com.jd.dh.app.net.request.handler;

import com.jd.dh.app.api.DoctorHelperApi;
import com.jd.m.andcorelib.network.param.handler.JDParamHandler;
import com.jd.m.andcorelib.network.request.handler.JDGatewayRequestHandler;

import java.io.IOException;

import okhttp3.Request;

/**
 * Handles the gateway calls of one parameter encoding: its parameter handler adds the common
 * params, and the signed-in user's cookie is added.
 */
public class JDDoctorAPIRequestHandler extends JDGatewayRequestHandler {

    public JDDoctorAPIRequestHandler(JDParamHandler paramHandler) {
        super(paramHandler);
    }

    @Override
    public Request handle(Request request) throws IOException {
        Request withParams = paramHandler.addParams(request, DoctorHelperApi.getBaseMap());
        return JDDoctorAPIRequestDefaultHandler.withCookie(withParams);
    }
}
