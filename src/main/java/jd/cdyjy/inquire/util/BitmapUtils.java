/*
 * Loads, caches, crops and saves bitmaps for chat images. Loaded bitmaps go into one shared LRU
 * cache keyed by local file path. get and getRawBitmap check that cache first, reload when the
 * entry is missing or recycled, and store the result back. Screen metrics are read once when the
 * class is first used. Together with a sample ratio that formatTargetSize switches by memory
 * state, they give the public target size. formatBitmap crops very wide or tall images and writes
 * display sizes into the message, while the save methods write JPEG or PNG files to disk.
 */
package jd.cdyjy.inquire.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.jd.dh.app.DoctorHelperApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jd.cdyjy.jimcore.core.utils.ImageUtils;
import jd.cdyjy.jimcore.db.dbtable.TbChatMessages;

/**
 * Bitmap处理工具类。
 * */
public class BitmapUtils {
    /**
     * Bitmap本地压缩的采样率。
     * 采样率越大，本地加载的图片越小。
     * */
    private static int mSampleRatio = 2;

    /**
     * 内存缓存。
     * */
    private static LruBitmapCache mCache = new LruBitmapCache(MemoryUtil.getHeapSize(DoctorHelperApplication.context()) / 16);

    /**
     * 屏幕宽度。
     * */
    public static int mScreenWidth;
    /**
     * 屏幕高度。
     * */
    public static int mScreenHeight;
    /**
     * 屏幕密度。
     * */
    public static float mDensity;

    /**
     * Bitmap的加载目标宽度。
     * */
    public static int mTargetWidth;
    /**
     * Bitmap的加载目标高度。
     * */
    public static int mTargetHeight;

    static {
        // This block runs once, on first use of the class, so screen size changes after that are
        // not picked up by these fields.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowMgr = (WindowManager)DoctorHelperApplication.context().getSystemService(Context.WINDOW_SERVICE);
        windowMgr.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mDensity = dm.density;

        // With the initial ratio 2, a 1080x1920 screen gives a 540x960 target.
        mTargetWidth = mScreenWidth / mSampleRatio;
        mTargetHeight = mScreenHeight / mSampleRatio;
    }

    /**
     * 根据当前内存状化更改图片加载缩放比例。
     * */
    private static void formatTargetSize() {
        // Low memory switches the ratio to 5 (a 1080 wide screen gives 216); otherwise it goes
        // back to 2. The public targets are recomputed only when the ratio actually changes.
        if (MemoryUtil.isLowMemory(DoctorHelperApplication.context())) {
            if (mSampleRatio != 5) {
                mSampleRatio = 5;
                mTargetWidth = mScreenWidth / mSampleRatio;
                mTargetHeight = mScreenHeight / mSampleRatio;
            }
        } else {
            if (mSampleRatio != 2) {
                mSampleRatio = 2;
                mTargetWidth = mScreenWidth / mSampleRatio;
                mTargetHeight = mScreenHeight / mSampleRatio;
            }
        }
    }

    /**
     * 获取{@link Bitmap}。
     * @param bitmapPath 本地存储路径。
     * */
    public static Bitmap get (String bitmapPath) {
        Bitmap bitmap;
        bitmap = mCache.get(bitmapPath);
        // A cached bitmap that was recycled elsewhere counts as a miss and is decoded again from
        // disk, bounded by the screen size.
        if (bitmap == null || bitmap.isRecycled()) {
            formatTargetSize();
            bitmap = ImageUtils.loadBitmapFromPath(bitmapPath, mScreenWidth, mScreenHeight);
        }
        // Hits are stored again too, so every successful call refreshes the entry under this path.
        if (bitmap != null) {
            put(bitmapPath, bitmap);
        }
        return bitmap;
    }

    /**
     * 获取按照一定分辨率压缩的{@link Bitmap}。
     * @param path 本地存储路径。
     * @param maxWidth 压缩到最大分辨率。
     * @param maxHeight 压缩到最大分辨率。
     * */
    public static Bitmap getRawBitmap (String path, int maxWidth, int maxHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The cache is keyed by path alone, so a hit is returned whatever maxWidth and maxHeight
        // were asked for; only a miss uses them.
        Bitmap bitmap = mCache.get(path);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = ImageUtils.loadBitmapFromPath(path, maxWidth, maxHeight);
        }
        if (bitmap != null) {
            put(path, bitmap);
        }
        return bitmap;
    }

    /**
     * 返回本地原始的的{@link Bitmap}。
     * @param bitmapPath 本地路径。
     * */
    public static Bitmap getOriginalBitmap(String bitmapPath) {
        if (TextUtils.isEmpty(bitmapPath)) {
            return null;
        }
        // Neither reads nor writes the cache, so each call decodes the file again and the caller
        // holds the only reference.
        formatTargetSize();
        return ImageUtils.loadBitmapFromPath(bitmapPath, mScreenWidth, mScreenHeight);
    }

    /**
     * 向缓存中添加一个Bitmap。
     * */
    private static void put(String key, Bitmap bitmap) {
        mCache.put(key, bitmap);
    }

    /**
     * 从内存中删除改图片。
     * @param key 对应本地图片路径。
     * */
    public static void remove(String key) {
        mCache.remove(key);
    }

    /**
     * 查询缓存中是否包含该{@link Bitmap}。
     * */
    private static boolean containsKey (String key) {
        return mCache.containsKey(key);
    }

    /**
     * 清空内存中的Bitmap。
     * */
    public static void clear() {
        mCache.evictAll();
    }

    /**
     * 保存缩略图到本地。
     * @param bitmapPath 原图本地文件路径。
     * */
    public static String saveThumbalnailToLocal (String bitmapPath) {
        String localPath;
        // A path already inside the thumbnail directory is its own target; any other path maps to
        // a hash-named file there.
        if(FileUtils.isDirThumbnail(bitmapPath)) {
            localPath = bitmapPath;
        } else {
            localPath = formatSendJPGFullPath(bitmapPath);
        }
        File file = new File(localPath);

        // An existing file is reused without decoding. Otherwise the source is decoded at send
        // size, saved as JPEG and cached under the new path. A failed decode or save returns null.
        if (!file.exists()) {
            Bitmap bitmap = ImageUtils.loadBitmapFromPath(bitmapPath, ImageUtils.SEND_IMAGE_WIDTH, ImageUtils.SEND_IMAGE_HEIGHT);
            if (bitmap != null) {
                if(ImageUtils.saveJPEGBitmap(file, bitmap)) {
                    put(localPath, bitmap);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        return localPath;
    }

    /**
     * 格式化发送的图片文件名称和路径。
     * */
    private static String formatCompressedJPGFileName (String bitmapPath) {
        String bitmapName;
        // String.hashCode can be negative, giving names such as "-12345_cp.jpg"; the same source
        // path always yields the same name.
        bitmapName = String.valueOf(bitmapPath.hashCode()) + "_cp.jpg";
        return bitmapName;
    }

    /**
     * 获取图片路径。
     * @param sourceLocalPath 原图路径。
     * */
    public static String formatSendJPGFullPath(String sourceLocalPath) {
        String reFormatname = formatCompressedJPGFileName(sourceLocalPath);
        StringBuffer sb = new StringBuffer();
        // The directory string is used as returned, so it must already end with a separator for
        // the name to land inside it.
        sb.append(FileUtils.getDirThumbnail());
        sb.append(reFormatname);
        String bitmapPath = sb.toString();
        return bitmapPath;
    }

    /**
     * 对于特别长的图片进行切割。
     * */
    public static Bitmap formatBitmap(Bitmap src, TbChatMessages message) {
        Bitmap bitmap = null;
        int height, width;
        int x;
        int y;
        width = src.getWidth();
        height = src.getHeight();

        // Only images at least 3:1 in either direction are cropped. The crop is taken from the
        // full-size local file, then the thumbnail file, and only then from src, so the
        // coordinates below use that bitmap's size.
        if (isNeedReSize(width, height)) {

            Bitmap sourceBitmap = getOriginalBitmap(message.localPath);
            if(sourceBitmap == null){
                sourceBitmap = getOriginalBitmap(message.thumbnailPath);
            }
            if(sourceBitmap == null){
                sourceBitmap = src;
            }
            width = sourceBitmap.getWidth();
            height = sourceBitmap.getHeight();
            if (width > height) {
                x = width / 4;
                y = 0;
                // Wide example: 1200x300 has ratio 4, so x=300, height=(int)(300/1.5)=200 and
                // width=(int)(1200/3.5)=342. Above 5:1, e.g. 1800x300, it keeps full height and
                // takes 600 wide starting at x=450.
                if (width / height > 5) {
                    width = width/3;
                } else {
                    height = (int) (height / 1.5);
                    width = (int) (width / 3.5);
                }
                bitmap = Bitmap.createBitmap(sourceBitmap, x, y, width, height, null, false);
                // A freshly loaded source is not held by the cache, so it is recycled here.
                if (sourceBitmap != src) {
                    sourceBitmap.recycle();
                }
                // Wide crops get a fixed display size of half the screen width by a seventh of its
                // height, whatever the crop size.
                message.showWidth = mScreenWidth / 2;
                message.showHeight = mScreenHeight / 7;
            } else {
                y = 0;
                x = 0;

                // Tall example: 300x1200 has ratio 4, so y=400 and height=800, ending at the
                // bottom edge. Above 5:1, e.g. 300x1800, y=720 and height=360, a strip from the
                // middle.
                if (height / width > 5) {
                    y = (int) (height / 2.5);
                    height = height /5;
                } else {
                    y = height / 3;
                    height = (int) (height / 1.5);

                }
                bitmap = Bitmap.createBitmap(sourceBitmap, x, y, width, height, null, false);
                if (sourceBitmap != src) {
                    sourceBitmap.recycle();
                }
                // Tall crops are shown at a third of the screen in each direction.
                message.showHeight = mScreenHeight / 3;
                message.showWidth = mScreenWidth / 3;
            }

        } else {
            height = src.getHeight();
            width = src.getWidth();
            // Not cropped: src is returned unchanged and only the message's display size is set.
            message.showHeight = message.thumbnailHeight;
            message.showWidth = message.thumbnailWidth;
            // If src exceeds the thumbnail size in both directions, the thumbnail size is used.
            // Otherwise each side is the larger of src and thumbnail: thumbnail 200x200 and src
            // 150x300 give 200 wide and 300 high.
            if (height > message.thumbnailHeight && width > message.thumbnailWidth) {
                message.showHeight = message.thumbnailHeight;
                message.showWidth = message.thumbnailWidth;
            } else {
                message.showHeight = src.getHeight() < message.thumbnailHeight ? message.thumbnailHeight: src.getHeight();
                message.showWidth = src.getWidth() < message.thumbnailWidth ? message.thumbnailWidth : src.getWidth();
            }
            bitmap = src;
        }
        return bitmap;
    }
    /**
     * 把View绘制成Bitmap。
     * Returns a copy of the view's drawing cache as it is drawn now, or null when no cache could
     * be built (e.g. a view not laid out yet).
     * */
    public static Bitmap createBitmapFromView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap cache = view.getDrawingCache();
        // Copied before the cache is disabled, since disabling it drops the cache bitmap.
        Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 把Bitmap保存到本地文件。
     * The format follows the path's extension: PNG for ".png", otherwise JPEG, whose quality is
     * lowered in steps of 5 (down to 5) until the file is at most 100 KB. A file already at the
     * path is replaced. Errors are only printed.
     * */
    public static void createFileFromBitmap(Bitmap bitmap, String filePath) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The extension check is case-insensitive, so ".PNG" also selects PNG, which is lossless
        // and ignores the quality value.
        if (filePath.toLowerCase().endsWith(".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        } else {
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // reset before each retry keeps only the latest encoding in the buffer. From 100 there
            // are at most 19 retries, and the quality 5 result is kept even if it is still above
            // 100 KB.
            while (baos.toByteArray().length > 1024 * 100 && quality > 5) {
                baos.reset();
                quality = Math.max(quality - 5, 5);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
        }
        FileOutputStream out = null;
        try {
            // Encoding is complete in memory before the old file is deleted, and the bytes are
            // written in one call.
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            out = new FileOutputStream(file);
            out.write(baos.toByteArray());
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 是否要重新排版图片。如果图片长宽比例超过3：1则重新排版
     * */
    public static boolean isNeedReSize (int width, int height) {
        // Integer division: 900x300 gives 3 and is resized, while 899x300 gives 2 and is not.
        // Square images are never resized.
        boolean isNeedTail = false;
        if (width > height) {
            if (width/height >= 3) {
                isNeedTail = true;
            }
        } else if (width < height) {

            if (height/width >= 3) {
                isNeedTail = true;
            }
        }
        return isNeedTail;
    }
}
