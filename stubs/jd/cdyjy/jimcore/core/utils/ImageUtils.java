// Stand-in for the IM core's (jd.cdyjy.jimcore) ImageUtils: decodes an image file scaled down to a
// bound, and writes a bitmap as a JPEG file; SEND_IMAGE_* bound the images a chat sends.
package jd.cdyjy.jimcore.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    public static final int SEND_IMAGE_WIDTH = 1280;
    public static final int SEND_IMAGE_HEIGHT = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * The image at path, decoded with the power-of-two sample size that brings it within
     * maxWidth x maxHeight; null when the file is not an image.
     */
    public static Bitmap loadBitmapFromPath(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes bitmap to file as a JPEG; false when the file cannot be written. */
    public static boolean saveJPEGBitmap(File file, Bitmap bitmap) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            LogUtils.e("ImageUtils", "saveJPEGBitmap " + file, e);
            return false;
        }
    }
}
