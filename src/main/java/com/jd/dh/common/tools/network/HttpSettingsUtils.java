package com.jd.dh.common.tools.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.dh.app.api.DoctorHelperApi;
import com.jd.dh.common.GradleConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/**
 * Function-id calls to the gateway. Each call is sent when the observable is subscribed to, on
 * the subscribing thread, as POST {GradleConfig host}/api?functionId=ID plus the common params
 * (DoctorHelperApi.getBaseMap()) in the query, with the params as a JSON body and the cookie
 * DoctorHelperApi.cookiesKey when it is set. It emits the parsed ColorResponse whatever its code
 * (ColorResponseHandler / ColorHttpHandler check it); a non-2xx status is a ColorHttpException, a
 * failed connection the IOException.
 */
public class HttpSettingsUtils {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    public static <T> Observable<ColorResponse<T>> httpSettingCall(String functionId, Class<T> clazz) {
        return httpSettingCall(functionId, clazz, null);
    }

    public static <T> Observable<ColorResponse<T>> httpSettingCall(String functionId, Class<T> clazz, Map<String, ?> params) {
        return call(functionId, params, clazz);
    }

    /**
     * The data is a list of itemClass; T is that list type.
     */
    public static <T> Observable<ColorResponse<T>> httpSettingListCall(String functionId, Class<?> itemClass) {
        return call(functionId, null, TypeToken.getParameterized(List.class, itemClass).getType());
    }

    public static <T> Observable<ColorResponse<List<T>>> httpSettingListCall(String functionId, Class<T> itemClass, Map<String, ?> params) {
        return call(functionId, params, TypeToken.getParameterized(List.class, itemClass).getType());
    }

    private static <T> Observable<ColorResponse<T>> call(final String functionId, final Map<String, ?> params, final Type dataType) {
        return Observable.fromCallable(new Callable<ColorResponse<T>>() {
            @Override
            public ColorResponse<T> call() throws Exception {
                HttpUrl.Builder url = HttpUrl.get(GradleConfig.getNetworkHost()).newBuilder()
                        .addPathSegment("api")
                        .addQueryParameter("functionId", functionId);
                for (Map.Entry<String, String> param : DoctorHelperApi.getBaseMap().entrySet()) {
                    url.addQueryParameter(param.getKey(), param.getValue());
                }
                String body = GSON.toJson(params != null ? params : new HashMap<String, Object>());
                Request.Builder request = new Request.Builder()
                        .url(url.build())
                        .post(RequestBody.create(JSON, body));
                if (!TextUtils.isEmpty(DoctorHelperApi.cookiesKey)) {
                    request.header("Cookie", DoctorHelperApi.cookiesKey);
                }
                try (Response response = CLIENT.newCall(request.build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new ColorHttpException(response.code(), "HTTP " + response.code() + " " + response.message());
                    }
                    Type responseType = TypeToken.getParameterized(ColorResponse.class, dataType).getType();
                    return GSON.fromJson(response.body().string(), responseType);
                }
            }
        });
    }
}
