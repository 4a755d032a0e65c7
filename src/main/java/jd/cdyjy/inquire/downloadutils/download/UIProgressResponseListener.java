/*
 * Progress listener that delivers each response-progress event twice: at once on the calling
 * thread through onThreadResponseProgress, and on the main thread through onUIResponseProgress via
 * a Handler. The terminal callbacks only remove the download's entry from DownLoadManager, so a
 * subclass that overrides them must keep that removal to keep the registry accurate.
 */
package jd.cdyjy.inquire.downloadutils.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import jd.cdyjy.inquire.downloadutils.ProgressModel;

/**
 * UI更新的实现类
 *
 */
public abstract class UIProgressResponseListener implements IProgressResponseListener {

    private static final int REQUEST_UPDATE = 0x01;

    /**
     * Bound to the main looper, so the listener can be created on any thread. handleMessage does
     * not check what, so every message is treated as a ProgressModel.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProgressModel progressModel = (ProgressModel) msg.obj;
            onUIResponseProgress(progressModel.getCurrentBytes(),progressModel.getContentLength(),progressModel.isDone());
        }
    };

    /**
     * 重写调用抽象方法
     */
    @Override
    public void onResponseProgress(long bytesRead, long contentLength, boolean done) {
        // The UI update is only queued here, while the thread callback below runs at once.
        Message msg = Message.obtain();
        ProgressModel progressModel = new ProgressModel(bytesRead,contentLength,done);
        msg.obj = progressModel;
        msg.what = REQUEST_UPDATE;
        mHandler.sendMessage(msg);

        onThreadResponseProgress(progressModel.getCurrentBytes(),progressModel.getContentLength(),progressModel.isDone());
    }

    @Override
    public void onCancle(String msgId){
        DownLoadManager.getInstance().removeDownLoad(msgId);
    }

    @Override
    public void onFailure(String msgId,String msg){
        DownLoadManager.getInstance().removeDownLoad(msgId);
    }

    @Override
    public void onComplete(String msgId,String path){
        DownLoadManager.getInstance().removeDownLoad(msgId);
    }


    public abstract void onThreadResponseProgress(long bytesRead, long contentLength, boolean done);

    /**
     * UI界面回调进度监听回调抽象方法
     */
    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}
