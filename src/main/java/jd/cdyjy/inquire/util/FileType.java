package jd.cdyjy.inquire.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * File kinds by the extension of a file name, path or url.
 */
public class FileType {

    private static final int TYPE_UNKNOWN = 0;
    private static final int TYPE_IMAGE = 1;

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    /**
     * The kind of the file the name's extension tells; a query part of a url is ignored.
     */
    public static int getTypeInt(String name) {
        if (TextUtils.isEmpty(name)) {
            return TYPE_UNKNOWN;
        }
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot < name.lastIndexOf('/')) {
            return TYPE_UNKNOWN;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String image : IMAGE_EXTENSIONS) {
            if (image.equals(extension)) {
                return TYPE_IMAGE;
            }
        }
        return TYPE_UNKNOWN;
    }

    public static boolean isImage(int type) {
        return type == TYPE_IMAGE;
    }
}
