package jd.cdyjy.inquire.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * The inquiry module's files live below "<external storage>/inquire": downloaded files in
 * "file", thumbnails in "thumbnail", photos in "camera", fetched images in "cache". Each
 * directory is made when asked for.
 */
public class FileUtils {

    public static final String DIR_BASE = "inquire";

    private static File dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), DIR_BASE + File.separator + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 下载文件的目录
     */
    public static File getFileCacheDir() {
        return dir("file");
    }

    /**
     * 缩略图目录, ending with "/".
     */
    public static String getDirThumbnail() {
        return dir("thumbnail").getAbsolutePath() + File.separator;
    }

    /**
     * Whether the path is a file in the thumbnail directory; false for null or empty.
     */
    public static boolean isDirThumbnail(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith(getDirThumbnail());
    }

    /**
     * 拍照目录
     */
    public static String getCameraDir() {
        return dir("camera").getAbsolutePath();
    }

    /**
     * The path of a file with this name directly in the base directory.
     */
    public static String getFilePathForBaseDir(String fileName) {
        File base = new File(Environment.getExternalStorageDirectory(), DIR_BASE);
        if (!base.exists()) {
            base.mkdirs();
        }
        return new File(base, fileName).getAbsolutePath();
    }

    /**
     * Where an image fetched from url is kept: the cache directory, named after the url's hash,
     * so the same url always maps to the same file.
     */
    public static String getCacheFilePath(String url) {
        return new File(dir("cache"), String.valueOf(url.hashCode())).getAbsolutePath();
    }

    /**
     * The file's last modification time in ms, 0 when it does not exist.
     */
    public static long getFileModifyTime(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        return new File(path).lastModified();
    }
}
