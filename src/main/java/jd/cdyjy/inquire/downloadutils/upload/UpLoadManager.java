/*
 * Process-wide registry of running uploads keyed by message id. The single instance is built
 * lazily with double-checked locking on a volatile field. Every map access synchronizes on that
 * instance, so upload and callback threads can put, get and remove concurrently.
 */
package jd.cdyjy.inquire.downloadutils.upload;

import java.util.HashMap;

/**
 * 文件上传管理类
 */

public class UpLoadManager {

    private HashMap<String, EntityUpLoad> mUploadMgr = new HashMap<>();

    private static volatile UpLoadManager mInstance;


    private UpLoadManager() {

    }

    public static UpLoadManager getInstance() {
        if (null == mInstance) {
            synchronized (UpLoadManager.class) {
                if (null == mInstance) {
                    mInstance = new UpLoadManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * 存
     * @param key
     * @param entity
     */
    public synchronized void put(String key, EntityUpLoad entity) {
        // Reusing a key replaces the earlier entry, so a later get on that key returns only the
        // newer one.
        mUploadMgr.put(key, entity);
    }

    /**
     * 取
     * @param key
     * @return
     */
    public synchronized EntityUpLoad get(String key) {
        return mUploadMgr.get(key);
    }

    /**
     * 移除该key
     * @param key
     */
    public synchronized void remove(String key) {
        mUploadMgr.remove(key);
    }

}
