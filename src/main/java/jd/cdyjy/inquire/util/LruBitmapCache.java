package jd.cdyjy.inquire.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps by local path, at most maxSize bytes of pixels; the least recently used go first.
 */
public class LruBitmapCache extends LruCache<String, Bitmap> {

    public LruBitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }

    public boolean containsKey(String key) {
        return key != null && snapshot().containsKey(key);
    }
}
