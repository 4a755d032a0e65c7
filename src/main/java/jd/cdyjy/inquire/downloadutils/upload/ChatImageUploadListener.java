/*
 * Turns an upload's outcome into updates of chat messages. Each callback first lets the base class
 * drop the upload's registry entry, then applies the result to the single reported id or, when an
 * id list was given, to each id in that list. Failure and cancel write fixed state codes to the
 * stored message and broadcast an error. Success stores the returned URL, sends the message as a
 * chat packet and broadcasts completion.
 */
package jd.cdyjy.inquire.downloadutils.upload;

import android.content.Context;

import com.jd.dh.common.core.QiPaFactory;

import java.util.ArrayList;

import jd.cdyjy.inquire.broadcast.BCLocaLightweight;
import jd.cdyjy.jimcore.db.DbHelper;
import jd.cdyjy.jimcore.db.dbtable.TbChatMessages;

/**
 * 图片上传回调
 */
public class ChatImageUploadListener extends UIProgressRequestListener {
    public Context mContext;

    /**
     * When non-null, every callback ignores the reported id and updates these ids instead, so one
     * uploaded file can complete several messages.
     */
    public ArrayList<String> messages;

    public ChatImageUploadListener(Context context) {
        mContext = context;
    }

    public ChatImageUploadListener(Context context ,ArrayList<String> ms ){
        mContext = context;
        messages = ms;
    }

    /**
     * Progress reports reach this empty method on the main thread and are dropped.
     */
    @Override
    public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
    }

    @Override
    public void onCancled(final String msgID) {
        super.onCancled(msgID);
        // A cancel sends an empty error text.
        if(null == messages){
            imageUploadErr(msgID, "");
        }else{
            for (String msg:messages) {
                imageUploadErr(msg, "");
            }
        }
    }

    @Override
    public void onFailure(final String msgId) {
        super.onFailure(msgId);

        if(null == messages){
            imageUploadErr(msgId, "网络请求发生异常，请确认网络正常");
        }else{
            for (String msg:messages) {
                imageUploadErr(msg, "网络请求发生异常，请确认网络正常");
            }
        }
    }

    @Override
    public void onCompleted(final String msgID,String localPath, final String pathUrl) {
        super.onCompleted(msgID, localPath,pathUrl);
        if(null == messages){
            imageUploadSuccess(msgID,pathUrl,localPath);
        }else{
            for (String msg:messages) {
                imageUploadSuccess(msg,pathUrl,localPath);
            }
        }
    }


    private void imageUploadErr(final String messageId, String errorText){
        TbChatMessages msg = DbHelper.getMsg(messageId);
        if (msg != null) {
            msg.state = 4;
            msg.attachmentState = 2;
            DbHelper.updateMsg2(msg);
        }

        // The broadcast goes out even when no stored message matches the id.
        BCLocaLightweight.notifyImageUpLoadErr(mContext, messageId, errorText);
    }

    /**
     * The row is saved with the remote URL before the packet is built from it, so the packet
     * carries that URL. With no stored row nothing is sent, but the completion broadcast still
     * fires.
     */
    private void imageUploadSuccess(final String msgID,final String pathUrl,String localPath){
        TbChatMessages msg = DbHelper.getMsg(msgID);
        if (msg != null) {
            msg.url = pathUrl;
            msg.attachmentState = 1;
            msg.state = 2;
            DbHelper.updateMsg(msg);

            QiPaFactory.sendChatPacket(msg.convertTbMSGToTcpUpChatMessage());
        }

        BCLocaLightweight.notifyImageUpLoadComplete(mContext, pathUrl, msgID, localPath);
    }
}
