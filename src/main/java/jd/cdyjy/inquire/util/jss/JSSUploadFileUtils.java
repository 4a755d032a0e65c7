/*
 * Uploads one file to the storage service as an AsyncTask and reports the outcome through an
 * OnUploadListener. The task is run with a JSSObjectEntity as its first parameter. doInBackground
 * makes sure a service exists, copies images into a newly saved file and uploads through a
 * StorageObject. On success it stores a link in the entity's jssOutLink. The background step
 * records failure in isError and exception, and onPostExecute reads them to call onFail or
 * onSuccess with the entity.
 */
package jd.cdyjy.inquire.util.jss;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.service.JCSService;
import com.jd.jss.sdk.service.OnFileUploadListener;
import com.jd.jss.sdk.service.model.StorageObject;

import java.io.File;
import java.io.IOException;

import jd.cdyjy.inquire.util.FileType;
import jd.cdyjy.inquire.util.FileUtils;
import jd.cdyjy.inquire.util.jss.asyncloadbitmap.ImageMgr;
import jd.cdyjy.jimcore.App;
import jd.cdyjy.jimcore.core.utils.LogUtils;

/**
 * JCS上传文件
 */
public class JSSUploadFileUtils extends AsyncTask<Object, Integer, Object> {

    /**
     * May be null; each callback checks it before calling.
     */
    private OnUploadListener lister;

    /**
     * The entity passed to execute, kept so the callbacks can hand it back; null until
     * doInBackground runs.
     */
    private Object result = null;
    private boolean isError = false;
    private Exception exception = null;
    private final String TAG = "JSS-SDK";
    private StorageObject storageObject;
    private File originalFile = null;
    private File commpressFile = null;
    private JCSService service = null;
    /**
     * The caller's identifier, passed back unchanged in onFail, onProgress and onCancel.
     */
    private String id;

    public JSSUploadFileUtils(String id, OnUploadListener lister) {
        this.lister = lister;
        this.storageObject = new StorageObject();
        this.id = id;
    }

    public Object getResult() {
        return result;
    }

    @Override
    protected void onPreExecute() {
        isError = false;
        if (lister != null) {
            // On a first run result is still null here, since only doInBackground sets it.
            lister.onStart(result);
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object result) {
        // No callback runs for a cancelled task or a null entity; onCancelled covers the cancel
        // case.
        if(isCancelled() || result == null){
            return;
        }
        // An entity skipped for an empty path or a missing or empty file arrives here with isError
        // false, so onSuccess is called without this run setting jssOutLink.
        if (isError) {
            if (lister != null) {
                lister.onFail(id, exception, result);
            }
        } else {
            if (lister != null) {
                lister.onSuccess(result);
            }
        }
        isError = false;
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled() {
        // Passes the entity, which is null if the task was cancelled before doInBackground set it.
        super.onCancelled();
        if (lister != null) {
            lister.onCancel(id, result);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        result = params[0];
        JSSObjectEntity object = (JSSObjectEntity) result;
        if (object == null) {
            return result;
        }
        // A missing service triggers one reload from the preferences, and an empty key afterwards
        // counts as a failure.
        JCSService service = JSSConfigUtils.getInst().service;
        if (service == null) {
            try {
                JSSConfigUtils.getInst().init(App.getAppContext());
                service = JSSConfigUtils.getInst().service;
                if (TextUtils.isEmpty(JSSConfigUtils.getInst().jssAccessKey)
                        || TextUtils.isEmpty(JSSConfigUtils.getInst().jssSercretkey)) {
                    throw new RuntimeException("读取xml文件中的配置出现问题");
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "JSS Exception:if(service==null){ ", e);
                exception = new Exception("系统获取配置信息出错");
                // isError is not reset later in this method, so once set here the task ends in
                // onFail, even if init built a service before the key check threw.
                isError = true;
            }
        }
        // These early returns leave isError as it is: false unless the configuration step failed.
        if (TextUtils.isEmpty(object.filePath) || service == null) {
            return result;
        }
        originalFile = new File(object.filePath);
        if (!originalFile.exists() || originalFile.length() <= 0) {
            return result;
        }
        // 先对图片进行压缩
        if (FileType.isImage(FileType.getTypeInt(object.filePath))) {//是图片
            try {
                Bitmap bitmap =
                        ImageMgr.getInstance().getBitmapFromCache(object.filePath);
                // The copy is named from the current time plus the original extension, for example
                // /x/photo.jpg at time 12345 becomes the camera dir plus /12345.jpg, and it
                // replaces the original as the upload source.
                String filePath = FileUtils.getCameraDir() + File.separator
                        + String.valueOf(System.currentTimeMillis()) + object.filePath
                        .substring(object.filePath.lastIndexOf('.'));
                ImageMgr.getInstance().save(filePath, bitmap);
                commpressFile = new File(filePath);
                originalFile = commpressFile;
            } catch (IOException e) {
                // If saving fails, originalFile still points at the source file, and that file is
                // uploaded instead.
                e.printStackTrace();
            }
        }
        storageObject.setOnFileUploadListener(new OnFileUploadListener() {
            @Override
            public void onProgress(long uploadedBytes) {
                // The percent is uploadedBytes over the content length times 100, truncated, and
                // only even values are reported: 3 of 8 bytes gives 37 and is dropped, 4 of 8
                // gives 50 and is sent; the listener is called directly, not through
                // publishProgress.
                if (lister != null
                        && (int) ((float) uploadedBytes / (float) storageObject.getContentLength() * 100) % 2
                        == 0) {
                    lister.onProgress(id, (int) ((float) uploadedBytes / (float) storageObject
                            .getContentLength() * 100), result);
                }
                // Cancelling the task reaches the upload only here, by flagging the StorageObject
                // at the next progress report.
                if (isCancelled() && storageObject != null) {
                    storageObject.setCancelFileUploadFlag(true);
                }
            }

            @Override
            public void onStop() {

            }
        });
        // 将文件放到上传列表
        storageObject.AttachFileObject(originalFile);
        // 上传文件
        try {
            // Every file, image or not, goes to the file bucket name.
            storageObject.setBucketName(JSSConfigUtils.getInst().jssFileBucketName);
            service.putObject(storageObject.getBucketName(), storageObject);
        } catch (Exception e) {
            if (e instanceof ServiceException) {
                ServiceException se = (ServiceException) e;
                if (se.getErrorJson() != null) {
                    LogUtils.e("JSS-SDK", se.getErrorJson());
                }
                // A ServiceException with error code "106" is not recorded as a failure, so the
                // task still goes on to create a link.
                if (!"106".equals(((ServiceException) e).getErrorCode())) {
                    exception = se;
                    isError = true;
                }
            } else {
                exception = e;
                isError = true;
            }
        }
        if (!isError) {
            // A link is requested only when no error was recorded; if it comes back empty,
            // jssOutLink is left unchanged.
            String outlink =
                    service.createOutLink(storageObject.getBucketName(), storageObject.getName(), 0);
            if (!TextUtils.isEmpty(outlink)) {
                object.jssOutLink = createJSSOutlink(outlink, object.fileType);
            }
        }
        return result;
    }

    /**
     * Type 1 wraps the link in an HTML anchor around an img tag, using the link as both href and
     * src; types 2 and 3 return it unchanged, and any other type gives null.
     */
    private String createJSSOutlink(String link, int fileType) {
        String result = null;
        switch (fileType) {
            case 3:
                result = link;
                break;
            case 2:
                result = link;
                break;
            case 1://图片
                result = String.format(
                        "<a rel=\"gallery\" title=\"\" href=\"%s\"><img class=\"message-img\" src=\"%s\" /></a>",
                        link, link);
                break;
        }
        return result;
    }

    /**
     * Except onProgress, these are called from the AsyncTask hooks on the UI thread.
     */
    public interface OnUploadListener {
        void onStart(Object result);

        void onSuccess(Object result);

        void onFail(String id, Exception exception, Object result);

        void onProgress(String id, int progress, Object result);

        void onCancel(String id, Object result);
    }
}
