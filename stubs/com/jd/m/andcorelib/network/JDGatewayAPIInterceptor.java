// Stand-in for the gateway client's OkHttp interceptor (com.jd.m.andcorelib.network): it hands each
// call to the first added gateway request handler whose parameter handler takes it (else to the
// default handler), then sends it to the gateway host of the dh.gateway setting when that is set,
// keeping path, query and body.
package com.jd.m.andcorelib.network;

import android.content.Context;

import com.jd.m.andcorelib.network.request.handler.JDAPIRequestHandler;
import com.jd.m.andcorelib.network.request.handler.JDGatewayRequestHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class JDGatewayAPIInterceptor implements Interceptor {

    private JDAPIRequestHandler defaultApiRequestHandler;
    private final List<JDGatewayRequestHandler> gatewayRequestHandlers = new ArrayList<>();

    public JDGatewayAPIInterceptor(Context context) {
    }

    public void setDefaultApiRequestHandler(JDAPIRequestHandler handler) {
        defaultApiRequestHandler = handler;
    }

    public void addGatewayRequestHandler(JDGatewayRequestHandler handler) {
        gatewayRequestHandlers.add(handler);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        JDAPIRequestHandler handler = defaultApiRequestHandler;
        for (JDGatewayRequestHandler gatewayHandler : gatewayRequestHandlers) {
            if (gatewayHandler.canHandle(request)) {
                handler = gatewayHandler;
                break;
            }
        }
        if (handler != null) {
            request = handler.handle(request);
        }
        String gateway = System.getProperty("dh.gateway");
        if (gateway != null) {
            HttpUrl host = HttpUrl.get(gateway);
            HttpUrl url = request.url().newBuilder()
                    .scheme(host.scheme()).host(host.host()).port(host.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
