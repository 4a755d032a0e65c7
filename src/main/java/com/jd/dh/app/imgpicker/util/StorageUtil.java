package com.jd.dh.app.imgpicker.util;

import android.content.Context;

import com.jd.dh.app.DoctorHelperApplication;

import java.io.File;

/**
 * Where the picker writes its files: the app's own external files folder (no permission needed),
 * or its internal files folder when external storage is not available.
 */
public final class StorageUtil {

    private StorageUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Absolute path for fileName in the folder of the given type; the folder is created if
     * missing. The file itself is not created.
     */
    public static String getWritePath(String fileName, StorageType type) {
        Context context = DoctorHelperApplication.context();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File directory = new File(root, type.getDirectoryName());
        directory.mkdirs();
        return new File(directory, fileName).getAbsolutePath();
    }
}
