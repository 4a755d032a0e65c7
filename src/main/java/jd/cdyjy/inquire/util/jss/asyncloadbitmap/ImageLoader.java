/*
 * Downloads images over HTTP on a lazily created pool of three threads and reports each result to
 * the Handler given at construction. start wraps a URL, the cache path FileUtils derives from it
 * and an optional cookie in a BitmapDownloader and queues it. The downloader decodes the response,
 * hands the bitmap to ImageMgr under that path and posts one Message. The pool and the handler are
 * shared by all downloads until stop discards both.
 */
package jd.cdyjy.inquire.util.jss.asyncloadbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import jd.cdyjy.inquire.util.FileUtils;
import jd.cdyjy.jimcore.core.utils.LogUtils;

public class ImageLoader {

    public static String TAG = "ImageLoader";
    public Context mContext;
    /**
     * Keys of the Bundle a Message carries whenever no Bitmap travels in msg.obj; retCode is 0 on
     * success and -1 on failure.
     */
    public static String HANDLE_KEY_URL = "url";
    public static String HANDLE_KEY_PATH = "path";
    public static String HANDLE_KEY_RETCODE = "retCode";
    public Handler handler;
    public ImageLoader(Context context, Handler handler) {
        mContext = context;
        this.handler = handler;
    }

    public void start(String url) {
        LogUtils.d(TAG,"start=>>url is->" + url);
        if(url != null) {
            executeRunnable(new BitmapDownloader(url, FileUtils.getCacheFilePath(url)));
        }
    }

    public void start(String url, String cookie) {
        LogUtils.d(TAG,"start=>>url is->" + url);
        if(url != null) {
            executeRunnable(new BitmapDownloader(url, FileUtils.getCacheFilePath(url), cookie));
        }
    }


    /**
     * shutdownNow interrupts running downloads and discards queued ones, and nulling the handler
     * keeps later results from being posted. A later start builds a new pool, but its results go
     * nowhere unless handler is set again.
     */
    public void stop() {
        if (executorServicel != null) {
            executorServicel.shutdownNow();
            executorServicel = null;
        }
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private ExecutorService executorServicel;
    /**
     * Creates the pool on first use or after stop; a task the pool rejects runs on a thread of its
     * own instead.
     */
    public void executeRunnable(Runnable runnable) {
        if(runnable == null) {
            throw new NullPointerException();
        }
        if(executorServicel == null) {
            executorServicel = Executors.newFixedThreadPool(3);
        }
        try {
            executorServicel.execute(runnable);
        } catch (RejectedExecutionException e) {
            new Thread(runnable).start();
        }
    }

    //run in child thread
    public class BitmapDownloader implements Runnable {

        private String url;
        private String cookie;
        private String path;
        /**
         * Non-null at the end of run only when there was no path to store under, which decides the
         * message form.
         */
        private Bitmap bitmap;

        public BitmapDownloader(String url, String file) {
            this.url = url;
            this.path = file;
        }

        public BitmapDownloader(String url, String file, String cookie) {
            this.url = url;
            this.path = file;
            this.cookie = cookie;
        }
        @Override
        public void run() {
            LogUtils.d(TAG, "run()=>>");
            // Stays -1 until a download and decode finish; 0 ends the loop and is reported as
            // success.
            int mRetCode = -1;
            HttpURLConnection conn = null;
            // Post-decrement runs the loop with 3, 2 and 1 left, so three passes at most.
            int retryTime = 3;
            Map<String, List<String>> props = null;
            // There are at most three attempts, and only a failure to open the connection leads to
            // a retry; an IOException after opening ends the attempts and reports retCode -1, and
            // any other exception after opening returns from run without sending a message.
            while (-1 == mRetCode && retryTime-- > 0) {
                try {
                    conn = (HttpURLConnection) new URL(this.url).openConnection();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    conn = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    conn = null;
                }
                if (conn != null) {
                    try {
                        if(!TextUtils.isEmpty(cookie)) {
                            conn.addRequestProperty("Cookie",cookie);
                        }
                        conn.setDoInput(true);
                        BitmapFactory.Options ops = new BitmapFactory.Options();
                        // decodeStream returns null for data it cannot decode, and the steps below
                        // then run with that null.
                        bitmap = BitmapFactory.decodeStream(conn.getInputStream(), null, ops);
                        LogUtils.d(TAG,"download was finished->"+url+"  file->"+path);
                        props = conn.getHeaderFields();
                        if (!props.isEmpty()) {
                            Set<String> propKeys = props.keySet();
                            for (String propKey : propKeys) {
                                if (!TextUtils.isEmpty(propKey)) {

                                }
                            }
                        }
                        // With a path the receiver gets only url, path and retCode and must read
                        // the image from ImageMgr itself; without one the bitmap goes in msg.obj.
                        if (this.path != null) {
                            ImageMgr.getInstance().save(this.path, this.bitmap);
                            ImageMgr.getInstance().put(this.path,this.bitmap);
                            //将bitmap值重置为null.反正是进桶去的东西,它回不来了,bitmap就不要再留着了.
                            bitmap = null;
                        }
                        mRetCode = 0;
                    }
                    catch (IOException e) {
                        LogUtils.d(TAG,"IOException->"+url+"  file->"+path+"   ->exception>>"+e.toString());
                        break;
                    }
                    catch (Exception e) {
                        LogUtils.d(TAG,"Exception->"+url+"  file->"+path+"   ->exception>>"+e.toString());
                        return;
                    }finally {
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            }

            // Copied to a local so a stop on another thread between the null check and sendMessage
            // cannot cause a NullPointerException.
            Handler h = handler;
            if(h != null)
            {
                Message msg = h.obtainMessage();
                // Example: a successful download with a path clears bitmap, so the Message carries
                // url, path and retCode 0; a failed one carries retCode -1.
                if(bitmap == null)
                {
                    Bundle bd = new Bundle();
                    bd.putString(HANDLE_KEY_URL, url);
                    bd.putString(HANDLE_KEY_PATH, path);
                    bd.putInt(HANDLE_KEY_RETCODE, mRetCode);
                    msg.setData(bd);
                }
                else
                    msg.obj = bitmap;
                h.sendMessage(msg);
            }
        }
    }
}
