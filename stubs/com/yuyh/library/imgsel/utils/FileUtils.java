// Stand-in for the image-selector library's file helper (com.yuyh.library.imgsel.utils.FileUtils).
package com.yuyh.library.imgsel.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /** Whether external storage is mounted for writing. */
    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Creates the file and its folders if missing; false when it cannot be created. */
    public static boolean createFile(File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
