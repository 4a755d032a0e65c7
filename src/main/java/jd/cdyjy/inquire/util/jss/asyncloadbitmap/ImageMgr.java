package jd.cdyjy.inquire.util.jss.asyncloadbitmap;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jd.cdyjy.inquire.util.LruBitmapCache;
import jd.cdyjy.inquire.util.MemoryUtil;
import jd.cdyjy.jimcore.App;
import jd.cdyjy.jimcore.core.utils.ImageUtils;

/**
 * Images by local path: kept in memory, loaded from their file at the size chat images are sent
 * at when not in memory, and saved to files.
 */
public class ImageMgr {

    private static volatile ImageMgr mInstance;

    private final LruBitmapCache mCache =
            new LruBitmapCache(MemoryUtil.getHeapSize(App.getAppContext()) / 16);

    private ImageMgr() {
    }

    public static ImageMgr getInstance() {
        if (mInstance == null) {
            synchronized (ImageMgr.class) {
                if (mInstance == null) {
                    mInstance = new ImageMgr();
                }
            }
        }
        return mInstance;
    }

    /**
     * The image of the file at path, from memory or else loaded (and then kept); null when there
     * is no such image.
     */
    public Bitmap getBitmapFromCache(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap = mCache.get(path);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = ImageUtils.loadBitmapFromPath(path, ImageUtils.SEND_IMAGE_WIDTH, ImageUtils.SEND_IMAGE_HEIGHT);
            put(path, bitmap);
        }
        return bitmap;
    }

    public void put(String path, Bitmap bitmap) {
        if (!TextUtils.isEmpty(path) && bitmap != null) {
            mCache.put(path, bitmap);
        }
    }

    /**
     * Writes the bitmap to the file at path, as PNG for a ".png" path and as JPEG (quality 80)
     * otherwise, replacing what the file held.
     */
    public void save(String path, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap to save to " + path);
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, 80, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
