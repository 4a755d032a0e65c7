// Stand-in for the health network SDK's SimpleJsonCommonRespListener (com.jd.hdhealth.hdnetwork):
// reads the gateway envelope {"code":0,"msg":"...","data":...}; code 0 gives onSuccessData with the
// data as T (the type argument of the subclass), any other code gives onFailed, a failed call
// onError. The failures are logged.
package com.jd.hdhealth.hdnetwork;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class SimpleJsonCommonRespListener<T> implements HttpGroup.HttpTaskListener {

    private static final String TAG = "SimpleJsonCommonResp";

    protected abstract void onSuccessData(T result);

    public void onFailed(NetErrorException e) {
        Log.w(TAG, "onFailed: " + e);
    }

    @Override
    public void onError(HttpError error) {
        Log.w(TAG, "onError: " + error.getMessage(), error.getCause());
    }

    @Override
    public void onEnd(String response) {
        JsonObject envelope = JsonParser.parseString(response).getAsJsonObject();
        int code = envelope.get("code").getAsInt();
        if (code != 0) {
            JsonElement msg = envelope.get("msg");
            onFailed(new NetErrorException(code, msg == null || msg.isJsonNull() ? null : msg.getAsString()));
            return;
        }
        T data = new Gson().fromJson(envelope.get("data"), dataType());
        onSuccessData(data);
    }

    private Type dataType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
