package com.jd.dh.app.net.request.handler;

import android.text.TextUtils;

import com.jd.dh.app.api.DoctorHelperApi;
import com.jd.m.andcorelib.network.request.handler.JDAPIRequestHandler;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Handles the gateway calls that no parameter handler takes (e.g. multipart uploads): the common
 * params go into the query, and the signed-in user's cookie is added.
 */
public class JDDoctorAPIRequestDefaultHandler implements JDAPIRequestHandler {

    @Override
    public Request handle(Request request) {
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> param : DoctorHelperApi.getBaseMap().entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return withCookie(request.newBuilder().url(url.build()).build());
    }

    /**
     * Adds DoctorHelperApi.cookiesKey as the Cookie header when it is set and the call carries no
     * cookie of its own.
     */
    static Request withCookie(Request request) {
        if (TextUtils.isEmpty(DoctorHelperApi.cookiesKey) || !TextUtils.isEmpty(request.header("Cookie"))) {
            return request;
        }
        return request.newBuilder().header("Cookie", DoctorHelperApi.cookiesKey).build();
    }
}
