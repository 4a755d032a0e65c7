/*
 * Process-wide registry of in-flight downloads keyed by message id, holding each EntityDownLoad so
 * its Call and listener can be found later. The single instance is created lazily with
 * double-checked locking on the volatile field, and every map access is synchronized on the
 * instance.
 */
package jd.cdyjy.inquire.downloadutils.download;

import android.text.TextUtils;

import java.util.HashMap;

public class DownLoadManager {

    private static volatile DownLoadManager mInstance;

    private HashMap<String,EntityDownLoad> mDownLoadMap = new HashMap<>();

    private DownLoadManager(){

    }

    public static DownLoadManager getInstance(){
        if(mInstance == null){
            synchronized (DownLoadManager.class){
                if(mInstance == null){
                    mInstance = new DownLoadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Empty keys are ignored, and a repeated key replaces the earlier entry.
     */
    public synchronized void putDownLoad(String key,EntityDownLoad load){
        if(TextUtils.isEmpty(key)) return;
        mDownLoadMap.put(key,load);
    }

    public synchronized EntityDownLoad getDownLoad(String key){
        if(TextUtils.isEmpty(key)) return null;
        return mDownLoadMap.get(key);
    }

    public synchronized void removeDownLoad(String key){
        mDownLoadMap.remove(key);
    }

    public synchronized void clear(){
        mDownLoadMap.clear();
    }

}
