// Stand-in for the gateway client's JSON POST parameter handler
// (com.jd.m.andcorelib.network.param): takes POST calls with a JSON body and adds the parameters
// to the query, leaving the body as it is.
package com.jd.m.andcorelib.network.param.handler;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;

public class JDPostJSONParamHandler extends JDParamHandler {

    @Override
    public boolean canHandle(Request request) {
        if (!"POST".equals(request.method()) || request.body() == null) {
            return false;
        }
        MediaType type = request.body().contentType();
        return type != null && "json".equals(type.subtype());
    }

    @Override
    public Request addParams(Request request, Map<String, String> params) {
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return request.newBuilder().url(url.build()).build();
    }
}
