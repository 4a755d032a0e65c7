/*
 * Starts asynchronous OkHttp downloads keyed by a message id and saves each response to disk.
 * downLoad builds a client carrying the listener's progress interceptor, registers the Call in
 * DownLoadManager and enqueues it. OkHttp's callback then reports a failure or a cancel, or hands
 * the response to DownLoadHelper.saveDownLoadFile.
 */
package jd.cdyjy.inquire.downloadutils.download;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadUtils {

    private final String TAG = DownLoadUtils.class.getSimpleName();

    private static volatile DownLoadUtils mInstance;

    /**
     * Replaced on every downLoad call with a client bound to that call's listener.
     */
    private static OkHttpClient mClient;

    private DownLoadHelper mHelper;

    /**
     * Constructing the helper also builds the base client that addProgressResponseListener needs.
     */
    private DownLoadUtils(){
        mHelper = new DownLoadHelper();
    }

    public static DownLoadUtils getInstance(){
        if(mInstance == null){
            synchronized (DownLoadUtils.class){
                if(mInstance == null){
                    mInstance = new DownLoadUtils();
                }
            }
        }
        return mInstance;
    }

    public Call downLoad(final String msgId, final String url, final UIProgressResponseListener listener){
        // Returns null without starting anything for an empty URL or a null listener; otherwise
        // returns the Call so the caller can cancel it.
        if(TextUtils.isEmpty(url) || listener == null) return null;
        Request request = new Request.Builder().url(url).build();
        mClient = DownLoadHelper.addProgressResponseListener(listener);
        Call call = mClient.newCall(request);
        // Registered before enqueueing. The listener's terminal callbacks remove the entry.
        EntityDownLoad downLoad = new EntityDownLoad();
        downLoad.mCall = call;
        downLoad.mDownLoadListener = listener;
        DownLoadManager.getInstance().putDownLoad(msgId,downLoad);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e){
                // A cancelled call goes to onCancle rather than onFailure.
                if(call != null && call.isCanceled()){
                    listener.onCancle(msgId);
                }else{
                    listener.onFailure(msgId,e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException{
                // The response is saved whatever its status code, and the URL passed is that of
                // the final request.
                mHelper.saveDownLoadFile(msgId,response.request().url().toString(),mHelper.getDownLoadFileName(url),response,listener);
            }

        });
        return call;
    }

}
