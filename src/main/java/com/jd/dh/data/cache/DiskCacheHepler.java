/*
 * Static string cache on disk built on OkHttp's DiskLruCache, with an age for each entry. init
 * must run first; until then set does nothing and get returns null. Each entry is stored under the
 * MD5 of its key with three values: the string, the age in milliseconds and the store time. get
 * reads these back and reports expiry rather than deleting stale entries, so callers decide
 * whether to use old data.
 */
package com.jd.dh.data.cache;

import android.os.Environment;

import com.google.gson.Gson;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.utils.AppUtils;
import com.jd.dh.app.utils.CloseUtils;
import com.jd.dh.app.utils.Md5Encrypt;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class DiskCacheHepler {
    private static String TAG = "DiskCacheHepler";

    public static DiskLruCache cache;

    static Gson gson = new Gson();

    public static void init() {
        File directory = null;
        // External cache storage is used when it is mounted or not removable; otherwise the
        // internal cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            directory = new File(DoctorHelperApplication.context().getExternalCacheDir(), "okhttpCache");
        } else {
            directory = new File(DoctorHelperApplication.context().getCacheDir(), "okhttpCache");
        }
        // A plain file sitting at the directory path is deleted and replaced by a directory.
        if (!directory.isDirectory() && directory.exists()) {
            directory.delete();
            directory.mkdirs();
        }
        // The app version code is the cache version, so DiskLruCache discards entries written by
        // another version; each entry holds 3 values and the cache is capped at 10 MB.
        cache = DiskLruCache.create(FileSystem.SYSTEM, directory, AppUtils.getAppVersionCode(), 3, 10 * 1024 * 1024);
    }

    /**
     * Stores the value at index 0, the age in milliseconds at index 1 and the store time at index 2.
     */
    public static void set(String key, String value, long cacheAge) {
        if (null == cache) {
            return;
        }
        DiskLruCache.Editor editor = null;
        BufferedSink sink = null;
        try {
            // edit returns null while another edit of the same entry is open, and the write is
            // then skipped.
            editor = cache.edit(Md5Encrypt.md5(key));
            if (null == editor) {
                return;
            }
            sink = Okio.buffer(editor.newSink(0));
            sink.writeString(value, Charset.defaultCharset());
            sink.close();


            sink = Okio.buffer(editor.newSink(1));
            // The age arrives in seconds and is stored in milliseconds; for example, 7200 becomes
            // 7,200,000.
            sink.writeLong(cacheAge * 1000);
            sink.close();

            sink = Okio.buffer(editor.newSink(2));
            sink.writeLong(System.currentTimeMillis());
            sink.close();
            // Readers see the new values only after commit, once all three are written.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            CloseUtils.closeIO(sink);
            if (null != editor) {
                try {
                    // Aborting discards the partly written entry.
                    editor.abort();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void setJsonObject(String key, Object value, long cacheAge) {
        // Serialisation failures are swallowed, so such a value is simply not cached.
        try {
            set(key, gson.toJson(value), cacheAge);
        } catch (Exception e) {
        }
    }

    public static CacheWrapper get(String key) {
        if (null == cache) {
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = cache.get(Md5Encrypt.md5(key));
            if (null == snapshot) {
                return null;
            }
            CacheWrapper rst = new CacheWrapper();

            long now = System.currentTimeMillis();

            BufferedSource source = Okio.buffer(snapshot.getSource(2));
            long storeTime = source.readLong();
            BufferedSource ageSource = Okio.buffer(snapshot.getSource(1));
            long age = ageSource.readLong();

            // a non-positive age never expires
            boolean isexp = true;
            if (age > 0) {
                // With an age of 7,200,000 ms, an entry stored 1,000 ms ago is fresh and one
                // stored 7,300,000 ms ago is expired; an elapsed time of zero or less also counts
                // as expired.
                if ((now - storeTime) <= age && (now - storeTime) > 0) {
                    isexp = false;
                }
            } else {
                isexp = false;
            }
            rst.isExpire = isexp;

            BufferedSource valueSource = Okio.buffer(snapshot.getSource(0));
            // readString reads the rest of the value stream, so the whole stored string is
            // returned.
            String str = valueSource.readString(Charset.defaultCharset());

            source.close();
            ageSource.close();
            valueSource.close();
            snapshot.close();
            rst.result = str;

            return rst;
        } catch (IOException e) {
            e.printStackTrace();
            if (null != snapshot) {
                snapshot.close();
            }
        }
        // Null covers a missing cache, an absent key and a read failure alike.
        return null;
    }


    public static void main(String[] args) {
    }
}
