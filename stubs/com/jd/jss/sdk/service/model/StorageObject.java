// Stand-in for the cloud-storage SDK's (com.jd.jss.sdk) object to upload: a file, its name (the
// file's name) and length, its bucket, a progress listener and a cancel flag.
package com.jd.jss.sdk.service.model;

import com.jd.jss.sdk.service.OnFileUploadListener;

import java.io.File;

public class StorageObject {
    private File file;
    private String name;
    private long contentLength;
    private String bucketName;
    private OnFileUploadListener listener;
    private volatile boolean cancelFlag;

    public void AttachFileObject(File file) {
        this.file = file;
        this.name = file.getName();
        this.contentLength = file.length();
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public OnFileUploadListener getOnFileUploadListener() {
        return listener;
    }

    public void setOnFileUploadListener(OnFileUploadListener listener) {
        this.listener = listener;
    }

    public boolean getCancelFileUploadFlag() {
        return cancelFlag;
    }

    public void setCancelFileUploadFlag(boolean cancel) {
        this.cancelFlag = cancel;
    }
}
