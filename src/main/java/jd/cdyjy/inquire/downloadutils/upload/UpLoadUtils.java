/*
 * Uploads a local file to the file server as a multipart form with OkHttp, sending the file as the
 * "upload" part plus appId and pin fields. upLoadBitmap and upLoadFile build the request and hand
 * it to enqueueUpload. enqueueUpload registers the call in UpLoadManager under the message id,
 * runs it asynchronously and maps the result to the listener's end callbacks. syncUploadBitmap
 * builds the same kind of request but runs it on the calling thread and returns the raw Response
 * without registering it.
 */
package jd.cdyjy.inquire.downloadutils.upload;

import android.text.TextUtils;

import com.jd.dh.common.utils.UserUtils;

import java.io.File;
import java.io.IOException;

import jd.cdyjy.inquire.downloadutils.download.DownLoadHelper;
import jd.cdyjy.jimcore.core.http.HttpType;
import jd.cdyjy.jimcore.core.utils.JsonUtils;
import jd.cdyjy.jimcore.core.utils.LogUtils;
import jd.cdyjy.jimcore.http.entities.IepBitmapUpload;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 使用OKHTTP请求进行上传图片和文件
 */
public class UpLoadUtils {
    /**
     * Supplies the OkHttpClient, the form-part builder, the file-name extraction and the
     * request-body wrapper that takes the listener.
     */
    private DownLoadHelper mHelper;
    private OkHttpClient mClient;

    private static volatile UpLoadUtils mInstance;

    private UpLoadUtils() {
        mHelper = new DownLoadHelper();
        mClient = mHelper.getClient();
    }

    /**
     * Lazily created singleton; the volatile field and the second null check inside the lock keep
     * two threads from each building an instance.
     */
    public static UpLoadUtils getInstance() {
        if (null == mInstance) {
            synchronized (UpLoadUtils.class) {
                if (null == mInstance) {
                    mInstance = new UpLoadUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 上传图片
     *
     * @param msgID    上传消息的msgID
     * @param filepath 上传文件的本地路径
     * @param l        上传停止后的回调接口
     */
    public void upLoadBitmap(final String msgID, final String filepath, final UIProgressRequestListener l) {
        final String remoteUpLoadingUrl = fileServer() + "/file/uploadImg.action";

        File f = new File(filepath);
        // OkHttp reads a file body from disk only when the request is written, so the file must
        // still exist when the call runs. The media type stays image/pjpeg whatever the file's
        // real format.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/pjpeg"), f);
        MultipartBody b = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(mHelper.createFormData("upload", mHelper.getFileName(filepath), fileBody))
                .addFormDataPart("appId", "APP_ID_PLACEHOLDER")
                .addFormDataPart("pin", UserUtils.getWJLoginHelper().getPin())
                .build();
        Request.Builder builder2 = new Request.Builder().url(remoteUpLoadingUrl).post(mHelper.addProgressRequestListener(b, l));
        Call call = mClient.newCall(builder2.build());
        enqueueUpload(msgID, filepath, call, l);
    }

    /**
     * Blocks on call.execute(), so it cannot run on the Android main thread. The caller owns the
     * returned Response and must close it. Nothing goes into UpLoadManager, and this method calls
     * none of the listener's end callbacks. Example: type 1 posts to uploadImg.action as
     * image/pjpeg, and type 2 posts to uploadFile.action as application/octet-stream.
     */
    public Response syncUploadBitmap(final String filepath, int type, final UIProgressRequestListener l) throws IOException {
        // type 为 1 时按图片上传，否则按普通文件上传
        String url = type == 1? "/file/uploadImg.action":"/file/uploadFile.action";
        final String remoteUpLoadingUrl = fileServer() + url;
        File f = new File(filepath);
        RequestBody fileBody = RequestBody.create(MediaType.parse(type == 1? "image/pjpeg":"application/octet-stream"), f);
        MultipartBody b = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(mHelper.createFormData("upload", mHelper.getFileName(filepath), fileBody))
                .addFormDataPart("appId", "APP_ID_PLACEHOLDER")
                .addFormDataPart("pin", UserUtils.getWJLoginHelper().getPin())
                .build();
        // The Connection: close header asks the server to close the connection after this response
        // instead of keeping it for reuse.
        Request.Builder builder2 = new Request.Builder().url(remoteUpLoadingUrl).addHeader("Connection", "close").post(mHelper.addProgressRequestListener(b, l));
        Call call = mClient.newCall(builder2.build());
        return call.execute();
    }

    /**
     * 上传文件
     *
     * @param msgID    上传消息的msgID
     * @param filepath 上传文件的本地路径
     * @param l        上传停止后的回调接口
     */
    public void upLoadFile(final String msgID, final String filepath, final UIProgressRequestListener l) {
        final String remoteUpLoadingUrl = fileServer() + "/file/uploadFile.action";
        File f = new File(filepath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), f);
        MultipartBody b = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(mHelper.createFormData("upload", mHelper.getFileName(filepath), fileBody))
                .addFormDataPart("appId", "APP_ID_PLACEHOLDER")
                .addFormDataPart("pin", UserUtils.getWJLoginHelper().getPin())
                .build();
        Request.Builder builder2 = new Request.Builder().url(remoteUpLoadingUrl).post(mHelper.addProgressRequestListener(b, l));
        Call call = mClient.newCall(builder2.build());
        enqueueUpload(msgID, filepath, call, l);
    }

    /**
     * Registers the call in UpLoadManager and sends it; the outcome goes to exactly one of the
     * listener's onCompleted, onFailure or onCancled.
     */
    private void enqueueUpload(final String msgID, final String filepath, Call call, final UIProgressRequestListener l) {
        // Registering before enqueue means the entry exists before any callback runs and calls
        // remove; a msgID already in the registry is overwritten.
        EntityUpLoad upLoad = new EntityUpLoad();
        upLoad.mCall = call;
        upLoad.mUpLoadListener = l;
        UpLoadManager.getInstance().put(msgID, upLoad);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp also reports a cancelled call through onFailure, so isCanceled tells a
                // cancel apart from a network error.
                if (null != call && call.isCanceled()) {
                    if (null != l) {
                        l.onCancled(msgID);
                    }
                } else {
                    if (null != l) {
                        l.onFailure(msgID);
                    }
                }
                LogUtils.e("UpLoadUtils", "------------upload failure = " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                IepBitmapUpload uploaderImageResponse = null;
                try {
                    // These callbacks run on an OkHttp worker thread, not the main thread. The
                    // HTTP status is not checked, so any body that parses into a non-null
                    // IepBitmapUpload counts as success.
                    String str = response.body().string();
                    uploaderImageResponse = (IepBitmapUpload) JsonUtils.getInstance().fromJson(str, IepBitmapUpload.class);
                } catch (Exception e) {
                    LogUtils.e("UpLoadUtils", "------------upload response error = " + e.toString());
                }
                // If reading or parsing fails or yields null, onFailure is called.
                if (null != uploaderImageResponse) {
                    uploaderImageResponse.path = convert2HttpsSchema(uploaderImageResponse.path);
                    if (null != l) {
                        l.onCompleted(msgID, filepath, uploaderImageResponse.path);
                    }
                } else if (null != l) {
                    l.onFailure(msgID);
                }
            }
        });
    }

    /** The file server: the gateway of the dh.gateway setting when it is set, else the file host. */
    private static String fileServer() {
        return System.getProperty("dh.gateway", HttpType.HTTP_TYPE + "file.upload.example");
    }

    private String convert2HttpsSchema(String path) {
        if (!TextUtils.isEmpty(path) && path.startsWith("http://")) {
            return path.replace("http://", "https://");
        } else {
            return path;
        }
    }
}
