// Stand-in for the cloud-storage SDK's (com.jd.jss.sdk) upload listener.
package com.jd.jss.sdk.service;

public interface OnFileUploadListener {
    /** Bytes sent so far. */
    void onProgress(long uploadedBytes);

    /** The upload stopped because it was cancelled. */
    void onStop();
}
