/*
 * Builds a device fingerprint by hashing the Android ID, brand and model with SHA-256 on a new
 * named thread, then stores the result in a static field. Calling initAsync starts the work, and
 * the field stays null until that thread finishes.
 */
package com.jd.dh.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device fingerprint for risk control. The fingerprint is worked out off the main thread, since
 * reading the device's identifiers may block at start-up.
 */
public class DeviceFingerUtils {

    private static final String TAG = "DeviceFingerUtils";

    /**
     * This stays null until the initAsync thread writes it. It is volatile so other threads see
     * the finished value.
     */
    private static volatile String fingerprint;

    public static void initAsync(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String androidId = Settings.Secure.getString(appContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // The parts are joined with "|" to form androidId|brand|model; a null Android ID
                // becomes the text null.
                fingerprint = sha256(androidId + "|" + Build.BRAND + "|" + Build.MODEL);
                Log.d(TAG, "device fingerprint ready: " + fingerprint);
            }
        }, TAG).start();
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lower-case hex digits, so the 32-byte digest gives a
                // 64-character string.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
