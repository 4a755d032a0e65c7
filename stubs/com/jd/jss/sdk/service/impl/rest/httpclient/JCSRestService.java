// Stand-in for the cloud-storage SDK's (com.jd.jss.sdk) REST service. The storage server is not
// part of this program: putObject records the object's file under bucket/name for the process
// (reporting its whole length as sent, or stopping when the object was cancelled) and logs, and
// createOutLink makes the link on the configured host for a recorded object.
package com.jd.jss.sdk.service.impl.rest.httpclient;

import android.util.Log;

import com.jd.jss.sdk.security.JCSCredentials;
import com.jd.jss.sdk.service.JCSService;
import com.jd.jss.sdk.service.OnFileUploadListener;
import com.jd.jss.sdk.service.config.ConfigManager;
import com.jd.jss.sdk.service.model.StorageObject;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JCSRestService implements JCSService {
    private static final String TAG = "JCSRestService";
    private static final Map<String, File> OBJECTS = new ConcurrentHashMap<>();

    private final JCSCredentials credentials;

    public JCSRestService(JCSCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public void putObject(String bucketName, StorageObject object) {
        OnFileUploadListener listener = object.getOnFileUploadListener();
        if (object.getCancelFileUploadFlag()) {
            if (listener != null) {
                listener.onStop();
            }
            return;
        }
        OBJECTS.put(bucketName + "/" + object.getName(), object.getFile());
        Log.d(TAG, "put " + bucketName + "/" + object.getName() + " (" + object.getContentLength()
                + " bytes) as " + credentials.getAccessKey());
        if (listener != null) {
            listener.onProgress(object.getContentLength());
        }
    }

    @Override
    public String createOutLink(String bucketName, String key, long expires) {
        if (!OBJECTS.containsKey(bucketName + "/" + key)) {
            return null;
        }
        return ConfigManager.getInstance().getHost() + "/" + bucketName + "/" + key;
    }
}
