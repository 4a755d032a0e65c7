package com.jd.dh.app.imgpicker.util;

/**
 * Kinds of files the picker writes, each in its own folder under the app's storage.
 */
public enum StorageType {
    /**
     * Short-lived files such as camera and crop output.
     */
    TYPE_TEMP("temp");

    private final String directoryName;

    StorageType(String directoryName) {
        this.directoryName = directoryName;
    }

    public String getDirectoryName() {
        return directoryName;
    }
}
