// Stand-in for the gateway client's GET parameter handler (com.jd.m.andcorelib.network.param):
// takes GET calls and adds the parameters to the query.
package com.jd.m.andcorelib.network.param.handler;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class JDGetParamhandler extends JDParamHandler {

    @Override
    public boolean canHandle(Request request) {
        return "GET".equals(request.method());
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
