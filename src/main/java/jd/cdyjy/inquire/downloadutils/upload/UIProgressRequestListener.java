/*
 * Base upload listener that moves progress reports from the uploading thread to the Android main
 * thread and clears the upload's UpLoadManager entry when the upload ends. onRequestProgress wraps
 * each report in a ProgressModel and posts it to a main-looper Handler, which unpacks it into
 * onUIResponseProgress. Subclasses that override the end callbacks need to call super, as
 * ChatImageUploadListener does, or the entry stays in the registry.
 */
package jd.cdyjy.inquire.downloadutils.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import jd.cdyjy.inquire.downloadutils.ProgressModel;

/**
 * 上传进度回调，在主线程中分发进度
 */
public abstract class UIProgressRequestListener implements IProgressRequestListener {

    private static final int RESPONSE_UPDATE = 2;

    /**
     * Bound to the main looper when the listener is constructed, so handleMessage runs on the main
     * thread whichever thread posted. It does not check msg.what and expects msg.obj to be a
     * ProgressModel.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProgressModel model = (ProgressModel) msg.obj;
            UIProgressRequestListener.this.onUIResponseProgress(model.getCurrentBytes(),
                    model.getContentLength(),
                    model.isDone());
        }
    };

    @Override
    public void onRequestProgress(long bytesRead, long contentLength, boolean done) {
        ProgressModel items = new ProgressModel(bytesRead, contentLength, done);
        Message message = Message.obtain();
        message.obj = items;
        message.what = RESPONSE_UPDATE;
        mHandler.sendMessage(message);
    }
    /**
     * Activity 界面回调
     *
     * @param bytesRead
     * @param contentLength
     * @param done
     */
    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);

    /**
     * 取消时，移除msgID
     * @param msgID
     */
    @Override
    public void onCancled(String msgID) {
        UpLoadManager.getInstance().remove(msgID);
    }

    /**
     * 失败时，移除msgID
     * @param msgID
     */
    @Override
    public void onFailure(String msgID) {
        UpLoadManager.getInstance().remove(msgID);
    }

    /**
     * 成功时，移除msgID
     * @param msgID
     */
    @Override
    public void onCompleted(String msgID,String localPath, String pathUrl) {
        UpLoadManager.getInstance().remove(msgID);
    }
}
