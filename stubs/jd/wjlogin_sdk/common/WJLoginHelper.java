// Stand-in for the sign-in SDK's helper (jd.wjlogin_sdk), the object that
// com.jd.dh.common.utils.UserUtils.getWJLoginHelper() hands out: it keeps the pin and A2 of the
// signed-in user for the process. Signing in happens in the container's login bundle, which is
// not part of this program; setUser is what that bundle (or a start script) does. The calls that
// would go to the sign-in server answer from what is kept here and log, later, on the main thread,
// as the server's answers come. The jump that signs a web page in is the gateway stand-in's
// /jump path (under the dh.gateway setting), which redirects the tokens issued here.
package jd.wjlogin_sdk.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.ReqJumpTokenResp;

public class WJLoginHelper {
    private static final String TAG = "WJLoginHelper";
    private static final WJLoginHelper INSTANCE = new WJLoginHelper();
    private static final String DEFAULT_JUMP_HOST = "https://login.example";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> jumpTokens = new HashSet<>();

    private String pin;
    private String a2;

    public static WJLoginHelper getInstance() {
        return INSTANCE;
    }

    /** Records the signed-in user; null values sign the user out. */
    public synchronized void setUser(String pin, String a2) {
        this.pin = pin;
        this.a2 = a2;
        Log.d(TAG, "user " + (pin == null ? "signed out" : pin + " signed in"));
    }

    public synchronized String getPin() {
        return pin;
    }

    public synchronized String getA2() {
        return a2;
    }

    /** Signed in while both pin and A2 are kept. */
    public synchronized boolean hasLogin() {
        return !TextUtils.isEmpty(pin) && !TextUtils.isEmpty(a2);
    }

    /**
     * Asks for a one-time token that signs a web page in. json is {"to": pageUrl}. The answer's url
     * is the jump page, the gateway's /jump, and its token a fresh one kept for it. Without a
     * signed-in user it answers onError.
     */
    public void reqJumpToken(String json, OnDataCallback<ReqJumpTokenResp> callback) {
        if (!hasLogin()) {
            Log.d(TAG, "reqJumpToken: not signed in");
            mainHandler.post(() -> callback.onError(new ErrorResult("not signed in")));
            return;
        }
        String to;
        try {
            to = new JSONObject(json).optString("to");
        } catch (JSONException e) {
            mainHandler.post(() -> callback.onError(new ErrorResult("bad jump parameters: " + json)));
            return;
        }
        String token = UUID.randomUUID().toString();
        synchronized (this) {
            jumpTokens.add(token);
        }
        Log.d(TAG, "reqJumpToken to " + to);
        String jump = System.getProperty("dh.gateway", DEFAULT_JUMP_HOST) + "/jump";
        mainHandler.post(() -> callback.onSuccess(new ReqJumpTokenResp(jump, token)));
    }

    /** Whether token is one that reqJumpToken issued and not yet used; it is used up here. */
    public synchronized boolean useJumpToken(String token) {
        return jumpTokens.remove(token);
    }

    /**
     * Finishes a sign-in whose risk check a web page did (SMS verification) and that handed back
     * token. The kept user stays signed in.
     */
    public void h5BackToApp(String token, OnCommonCallback callback) {
        Log.d(TAG, "h5BackToApp token=" + token);
        mainHandler.post(callback::onSuccess);
    }

    /** Binds the account that a third-party sign-in page handed back as token to the kept user. */
    public void bindAccountLogin(String token, OnCommonCallback callback) {
        Log.d(TAG, "bindAccountLogin token=" + token);
        mainHandler.post(callback::onSuccess);
    }
}
