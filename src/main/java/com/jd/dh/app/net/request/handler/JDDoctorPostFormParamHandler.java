package com.jd.dh.app.net.request.handler;

import com.jd.m.andcorelib.network.param.handler.JDParamHandler;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Takes form-encoded POST calls (Retrofit's @FormUrlEncoded) and adds the params as form fields
 * after the call's own.
 */
public class JDDoctorPostFormParamHandler extends JDParamHandler {

    @Override
    public boolean canHandle(Request request) {
        return "POST".equals(request.method()) && request.body() instanceof FormBody;
    }

    @Override
    public Request addParams(Request request, Map<String, String> params) {
        FormBody form = (FormBody) request.body();
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.size(); i++) {
            body.addEncoded(form.encodedName(i), form.encodedValue(i));
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue() != null ? param.getValue() : "");
        }
        return request.newBuilder().post(body.build()).build();
    }
}
