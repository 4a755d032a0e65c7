/*
 * Supplies the OkHttp pieces used for file transfer, plus the logic that turns a download response
 * into a local file. Constructing an instance builds the shared static client. The static
 * addProgressResponseListener derives per-download clients from that client, so an instance must
 * exist before it is called. saveDownLoadFile streams a Response body to a path from
 * getDownLoadFilePath and reports progress and the outcome to a UIProgressResponseListener. The
 * upload helpers wrap request bodies for progress and build multipart parts.
 */
package jd.cdyjy.inquire.downloadutils.download;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import jd.cdyjy.inquire.downloadutils.upload.ProgressRequestBody;
import jd.cdyjy.inquire.downloadutils.upload.UIProgressRequestListener;
import jd.cdyjy.inquire.util.FileType;
import jd.cdyjy.inquire.util.FileUtils;
import jd.cdyjy.jimcore.core.utils.NetworkConstantEvn;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Http请求辅助类
 */
public class DownLoadHelper {

    /**
     * Static but assigned in the constructor, so each new instance replaces the client that every
     * caller sees.
     */
    private static OkHttpClient mClient;

    public DownLoadHelper(){
        // Timeouts come from NetworkConstantEvn in milliseconds; retryOnConnectionFailure lets
        // OkHttp retry after a failed connection attempt.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(NetworkConstantEvn.HTTP_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS )
                .readTimeout(NetworkConstantEvn.HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * 获取OkHttpClient实例
     */
    public OkHttpClient getClient(){
        return mClient;
    }

    /**
     * 在okhttp的拦截器中实现进度监听
     */
    public static OkHttpClient addProgressResponseListener(final IProgressResponseListener progressListener){
        // Needs mClient to be set by the constructor first. The returned client keeps the base
        // settings and adds a network interceptor that swaps each response body for a
        // ProgressResponseBody bound to this listener.
        return mClient.newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(),progressListener))
                                .build();
                    }
                }).build();
    }

    /**
     * 刷新UI进度监听
     */
    public ProgressRequestBody addProgressRequestListener(RequestBody requestBody, UIProgressRequestListener listener){
        // Upload progress reaches the listener only if the returned wrapper, not the original
        // body, is the one sent.
        return new ProgressRequestBody(requestBody,listener);
    }

    public MultipartBody.Part createFormData(String name,String fileName,RequestBody body){
        // An empty name throws. The header becomes "form-data;name=<name>" plus
        // ";filename=\"<fileName>\"" when a file name is given: the file name is quoted (quotes and
        // line breaks in it escaped as %22, %0D, %0A) and may hold non-ASCII characters.
        if(TextUtils.isEmpty(name)) throw new NullPointerException("upLoad file name is null");
        StringBuilder disposition = new StringBuilder("form-data;");
        disposition.append("name=");
        disposition.append(name);
        if(!TextUtils.isEmpty(fileName)){
            disposition.append(";filename=");
            disposition.append('"').append(fileName.replace("\"", "%22").replace("\r", "%0D").replace("\n", "%0A")).append('"');
        }
        return MultipartBody.Part.create(new Headers.Builder().addUnsafeNonAscii("Content-Disposition",disposition.toString()).build(),body);
    }

    public String encodeGB(String string)
    {
        //对路径的每一段按GB2312编码，空格转为%20
        String[] strlist = string.split("/");
        for(int i=1;i<strlist.length;i++){
            try {
                strlist[i] = URLEncoder.encode(strlist[i],"GB2312");
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            strlist[0]+="/"+strlist[i];
        }
        // Runs after joining, so a '+' that the encoder made from a space becomes %20, while a
        // literal '+' in the input was already encoded as %2B and is left alone.
        strlist[0] = strlist[0].replaceAll("\\+", "%20");
        return strlist[0];
    }

    /**
     * Creates <external storage>/<FileUtils.DIR_BASE>/ if needed and returns that directory plus
     * the last path segment of the encoded URL as parsed by Uri.
     */
    public String getDownLoadFileName(String url){
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/").append(FileUtils.DIR_BASE).append("/");
        File dir = new File(sb.toString());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Uri uri = Uri.parse(encodeGB(url));
        return sb.append(uri.getLastPathSegment()).toString();
    }

    /**
     * Copies the body in 2048-byte chunks, calling onThreadResponseProgress on the current thread
     * after each chunk with done always false; totalLength is -1 when the body length is unknown.
     * Returns true only after the whole copy and onComplete have finished.
     */
    public boolean saveDownLoadFile(String msgId,String url,String file,Response response,UIProgressResponseListener listener){
        InputStream input = null;
        boolean success = false;
        FileOutputStream fileOutput = null;
        try {
            input =  response.body().byteStream();
            final long totalLength = response.body().contentLength();
            final String mFilePath = getDownLoadFilePath(url,file);
            File file1 = new File(mFilePath);
            // Any existing file at the path is removed first.
            if (file1.exists()) {
                file1.delete();
            }

            fileOutput = new FileOutputStream(file1);

            int length;
            long finishLength = 0;
            byte[] buffer = new byte[2048];
            while ((length = input.read(buffer)) != -1) {// 写数据
                fileOutput.write(buffer, 0, length);
                finishLength += length;
                listener.onThreadResponseProgress(finishLength, totalLength, false);
            }
            fileOutput.flush();
            listener.onComplete(msgId,mFilePath);
            success = true;
        } catch (Exception e) {
            String error = "";
            boolean mCancle = false;
            if(e instanceof ConnectException){
                error = "连接服务器失败";
                mCancle = false;
            }else if(e instanceof SocketTimeoutException){
                error = "连接服务器超时";
                mCancle = false;
            }else if(e instanceof SocketException){
                String msg = e.getMessage();
                if(!TextUtils.isEmpty(msg)){
                    if(msg.contains("refused")){
                        error = "连接服务器被拒绝";
                        mCancle = false;
                    }else if(msg.contains("close")){
                        error = "连接被关闭";
                        mCancle = true;
                    }else if(msg.contains("reset")){
                        error = "数据读写出错";
                        mCancle = false;
                    }else if(msg.contains("pipe")){
                        error = "网络异常";
                        mCancle = false;
                    }else{
                        error = "连接服务器异常";
                    }
                }else{
                    error = "未知错误 2";
                    mCancle = false;
                }
            }else{
                error = "未知错误 1 ";
            }
            error +=("\n\n" + "异常信息如下：\n" + e.toString());
            if(mCancle){
                listener.onCancle(msgId);
            }else{
                listener.onFailure(msgId,error);
            }
        } finally {
            // Both streams are closed whatever the outcome, and close failures are ignored.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (fileOutput != null) {
                try {
                    fileOutput.close();
                } catch (IOException e) {
                }
            }
        }
        return success;
    }

    /**
     * Returns the text after the last '/' only when that slash is past index 0. "a/b.png" gives
     * "b.png", but "/b.png" and "b.png" come back whole, and null returns null.
     */
    public final String getFileName(String url){
        if(url == null) return url;
        String m = "/";
        int index = url.lastIndexOf(m);
        return index>0?url.substring(index+1):url;
    }

    public String getDownLoadFilePath(String url,String param){
        //新的下载JSS地址
        boolean isNewJss = isNewJSS(url);
        //是否为图片
        boolean isPic = FileType.isImage(FileType.getTypeInt(isNewJss ?
                getFileName(url.split("\\?")[0]) : url));
        String bigURL = null;
        if (isNewJss){
            bigURL=url.split("\\?")[0];
        }
        String baseUrl = FileUtils.getFileCacheDir().getAbsolutePath()+File.separator;
        String loadUrl;

        if(isNewJss){
            if (!TextUtils.isEmpty(bigURL)){
                param=bigURL.substring(bigURL.lastIndexOf('/') + 1, bigURL.length());
            }
            loadUrl = isPic?baseUrl+param:baseUrl+param;
        }else{
            if(!TextUtils.isEmpty(param)){
                param=url.substring(url.lastIndexOf('/') + 1, url.length());
            }
            loadUrl = isPic?baseUrl+param:baseUrl+param;
        }
        return loadUrl;
    }

    /**
     * True only when the URL contains all three of Expires=, AccessKey= and Signature=; an empty
     * or null URL gives false.
     */
    public boolean isNewJSS(String url){
        if(TextUtils.isEmpty(url)) return false;
        return url.contains("Expires=")&&url.contains("AccessKey=") && url.contains("Signature=");
    }
}
