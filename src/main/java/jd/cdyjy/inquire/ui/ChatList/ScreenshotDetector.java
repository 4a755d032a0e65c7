/*
 * Watches the device's external image store and reports a likely screenshot to a single listener.
 * The constructor creates the observer, registerContentObserver and unregisterContentObserver
 * attach and detach it, and setScreenshotObserver or removeScreenshotObserver swap the callback
 * target. On each change the observer queries the changed URI and reads the newest row. It calls
 * the listener only when that file's path contains "screenshot" and the file was added within ten
 * seconds of now.
 */
package jd.cdyjy.inquire.ui.ChatList;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
import android.util.Log;

public class ScreenshotDetector {
    private final String TAG = "ScreenshotDetector";
    // 专门用于匹配来自外部内容提供者的图片地址
    private final String EXTERNAL_CONTENT_URI_MATCHER = Media.EXTERNAL_CONTENT_URI.toString();
    /**
     * DATE_ADDED is in seconds, which is why the current time is divided by 1000 before the two
     * are compared below.
     */
    private final String[] PROJECTION = {Media.DISPLAY_NAME, Media.DATA, Media.DATE_ADDED};
    /**
     * Newest first, so moveToFirst lands on the latest image when the changed URI is the whole
     * collection.
     */
    private final String SORT_ORDER = Media.DATE_ADDED + " DESC";
    // 截屏的时间间隔，单位秒，超出该间隔的截屏图片不作处理
    private final long DEFAULT_DETECT_WINDOW_SECONDS = 10;

    private ContentResolver mContentResolver;
    private ScreenShotObserver mContentObserver;
    private ScreenshotListener mScreenshotObserver;

    public ScreenshotDetector(Context cxt) {
        mContentResolver = cxt.getContentResolver();
        // With a null handler, onChange runs directly on the thread that delivers the notification
        // instead of being posted to a looper.
        mContentObserver = new ScreenShotObserver(null);
    }

    /**
     * notifyForDescendants is true so changes to single image item URIs reach the observer, not
     * only changes to the collection URI.
     */
    public void registerContentObserver() {
        mContentResolver.registerContentObserver(
                Media.EXTERNAL_CONTENT_URI,
                true,
                mContentObserver
        );
    }

    public void unregisterContentObserver() {
        mContentResolver.unregisterContentObserver(mContentObserver);
    }

    public void setScreenshotObserver(ScreenshotListener mScreenshotObserver) {
        this.mScreenshotObserver = mScreenshotObserver;
    }

    public void removeScreenshotObserver() {
        this.mScreenshotObserver = null;
    }

    private class ScreenShotObserver extends ContentObserver {
        public ScreenShotObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.d(TAG, "onChange: " + selfChange + ", " + uri.toString());
            // Skips notifications whose URI does not contain the external images URI, such as
            // internal storage changes.
            if (uri.toString().contains(EXTERNAL_CONTENT_URI_MATCHER)) {
                Cursor cursor = null;
                try {
                    cursor = mContentResolver.query(
                            uri,
                            PROJECTION,
                            null,
                            null,
                            SORT_ORDER
                    );

                    if (cursor != null && cursor.moveToFirst()) {
                        int idxPath = cursor.getColumnIndex(Media.DATA);
                        String path = cursor.getString(idxPath);

                        int idxDateAdded = cursor.getColumnIndex(Media.DATE_ADDED);
                        long dateAdded = cursor.getLong(idxDateAdded);

                        long currentTime = System.currentTimeMillis() / 1000;
                        Log.d(TAG, "path: " + path + ", dateAdded: " + dateAdded + ", currentTime: " + currentTime);
                        // Example: dateAdded 1000 and currentTime 1008 give 8, inside the window,
                        // so the listener fires; currentTime 1011 gives 11 and is ignored. The
                        // absolute value also accepts times up to ten seconds ahead. The path
                        // match ignores case.
                        if (path.toLowerCase().contains("screenshot")
                                && (Math.abs(currentTime - dateAdded) <= DEFAULT_DETECT_WINDOW_SECONDS)) {
                            if (mScreenshotObserver != null) {
                                mScreenshotObserver.screenshotDetect();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the query or the column reads ends up here, so no
                    // callback fires for that change.
                    Log.d(TAG, "open cursor fail");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            super.onChange(selfChange, uri);
        }
    }

    public interface ScreenshotListener {
        void screenshotDetect();
    }
}
