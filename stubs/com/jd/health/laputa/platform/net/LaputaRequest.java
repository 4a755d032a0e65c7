// Stand-in for the health container's floor engine (com.jd.health.laputa): its gateway calls.
// Per the network contract: POST {dh.gateway}/api?functionId=<fid> with the app's common params
// (DoctorHelperApi.commonParams) as query params, the params as a JSON body, the app's cookie
// (DoctorHelperApi.cookiesKey) when set; the reply is the envelope {"code":0,"msg":..,"data":..}.
// The call runs on Laputa's worker; the callback runs on the main thread.
package com.jd.health.laputa.platform.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.jd.dh.app.api.DoctorHelperApi;
import com.jd.health.laputa.platform.Laputa;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LaputaRequest {

    private static final String TAG = "LaputaRequest";
    /** The engine's own host when dh.gateway is not set. */
    private static final String DEFAULT_HOST = "https://gateway.example";
    private static final int TIMEOUT_MS = 15000;

    public interface Callback {
        /** code 0: data is the envelope's data (JSONObject, JSONArray, a value or null). */
        void onSuccess(Object data);

        /** A non-zero envelope code, or -1 when the call or its reply failed. */
        void onFailure(int code, String msg);
    }

    public static void post(final String functionId, final JSONObject params, final Callback callback) {
        final Map<String, String> query = new HashMap<>(DoctorHelperApi.commonParams);
        final String cookie = DoctorHelperApi.cookiesKey;
        final String body = params.toString();
        final Handler main = new Handler(Looper.getMainLooper());
        Laputa.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                Object data = null;
                try {
                    JSONObject envelope = new JSONObject(call(functionId, query, cookie, body));
                    code = envelope.optInt("code", -1);
                    msg = envelope.optString("msg");
                    data = envelope.opt("data");
                } catch (IOException | JSONException e) {
                    Log.w(TAG, functionId + " failed", e);
                    code = -1;
                    msg = String.valueOf(e.getMessage());
                }
                final int resultCode = code;
                final String resultMsg = msg;
                final Object resultData = data == JSONObject.NULL ? null : data;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultCode == 0) {
                            callback.onSuccess(resultData);
                        } else {
                            callback.onFailure(resultCode, resultMsg);
                        }
                    }
                });
            }
        });
    }

    private static String call(String functionId, Map<String, String> query, String cookie, String body)
            throws IOException {
        StringBuilder url = new StringBuilder(System.getProperty("dh.gateway", DEFAULT_HOST))
                .append("/api?functionId=").append(encode(functionId));
        for (Map.Entry<String, String> entry : query.entrySet()) {
            url.append('&').append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            if (!TextUtils.isEmpty(cookie)) {
                connection.setRequestProperty("Cookie", cookie);
            }
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + status + " without a body");
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
