// Stand-in for the health network SDK's BaseRequestManager (com.jd.hdhealth.hdnetwork): a
// subclass sets the function id and JSON params, then request(listener) sends
// POST {host}/api?functionId=<id> with the params as a JSON body to the host its getHost()
// returns (its scheme, host and port replaced by the dh.gateway setting when that is set) and
// answers the listener on the main thread. App id and secret key are kept; the stand-in signs
// nothing with them.
package com.jd.hdhealth.hdnetwork;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequestManager {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final HttpSetting httpSetting = new HttpSetting();
    private final Map<String, Object> jsonParams = new LinkedHashMap<>();
    private String functionId;
    private String appId;
    private String secretKey;

    protected abstract String getHost();

    public HttpSetting getHttpSetting() {
        return httpSetting;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public void putJsonParams(Map<String, ?> params) {
        jsonParams.putAll(params);
    }

    public void request(final HttpGroup.HttpTaskListener listener) {
        HttpUrl host = HttpUrl.get(getHost());
        String gateway = System.getProperty("dh.gateway");
        if (gateway != null) {
            HttpUrl gatewayUrl = HttpUrl.get(gateway);
            host = host.newBuilder().scheme(gatewayUrl.scheme()).host(gatewayUrl.host()).port(gatewayUrl.port()).build();
        }
        HttpUrl url = host.newBuilder().addPathSegment("api").addQueryParameter("functionId", functionId).build();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, new Gson().toJson(jsonParams)))
                .build();
        OkHttpClient client = CLIENT.newBuilder().readTimeout(httpSetting.getReadTimeout(), TimeUnit.SECONDS).build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(new HttpError(e.toString(), e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int status = response.code();
                final String body = response.body().string();
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status / 100 == 2) {
                            listener.onEnd(body);
                        } else {
                            listener.onError(new HttpError("HTTP " + status + ": " + body, null));
                        }
                    }
                });
            }
        });
    }
}
