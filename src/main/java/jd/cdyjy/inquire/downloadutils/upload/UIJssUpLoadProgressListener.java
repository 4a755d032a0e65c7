/*
 * Listens for the outcome of a JSS upload, and on success, failure or cancel only removes an entry
 * from the shared UpLoadManager registry; start and progress are ignored.
 */
package jd.cdyjy.inquire.downloadutils.upload;

import jd.cdyjy.inquire.util.jss.JSSObjectEntity;
import jd.cdyjy.inquire.util.jss.JSSUploadFileUtils;
import jd.cdyjy.jimcore.db.dbtable.TbChatMessages;

/**
 * JSS 文件上传回调
 */
public class UIJssUpLoadProgressListener implements JSSUploadFileUtils.OnUploadListener {

    public JSSObjectEntity jssObjectEntity;

    @Override
    public void onStart(Object obj) {

    }
    @Override
    public void onProgress(String url, int progress, Object obj) {

    }
    @Override
    public void onSuccess(Object obj) {
        // 上传成功，更新up进行中的标识
        if (obj != null) {
            // Success carries no id argument, so the key comes from the message object, and only a
            // TbChatMessages object causes a removal.
            if (obj instanceof TbChatMessages) {
                UpLoadManager.getInstance().remove(((TbChatMessages) obj).msgid);
            }
        }
    }
    @Override
    public void onFail(String msgID, Exception e, Object obj) {
        UpLoadManager.getInstance().remove(msgID);
    }
    @Override
    public void onCancel(String url, Object obj) {
        UpLoadManager.getInstance().remove(url);
    }
}
