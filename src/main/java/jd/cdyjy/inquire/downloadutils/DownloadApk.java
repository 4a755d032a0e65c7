/*
 * Downloads one APK over HttpURLConnection on a background thread and reports progress, completion
 * or an error message to a DownloadApkStateListener. The caller sets the URL with setDownloadUrl
 * and then calls start, which stores the listener and launches the worker through download. The
 * worker writes to a file under external storage whose folder and name come from
 * DownloadManagerWraper. Both cancle and background mode without Wi-Fi stop the copy loop through
 * the volatile isStop flag, which the worker checks after each read. The static errorInfo is
 * shared by every instance and is cleared at the start of each run.
 */
package jd.cdyjy.inquire.downloadutils;

import android.net.Proxy;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;

import jd.cdyjy.jimcore.App;
import jd.cdyjy.jimcore.core.utils.LogUtils;
import jd.cdyjy.jimcore.core.utils.NetworkUtils;

public final class DownloadApk {
    public static String TAG = DownloadApk.class.getSimpleName();
    public final static int DOWNLOAD_APK_REQUEST_CODE = 15;
    private DownloadApkStateListener listener;
    private String downloadUrl;
    private int mProgress;
    /**
     * Set by cancle on the caller's thread and by the worker itself; volatile so the worker sees a
     * stop made from another thread.
     */
    private volatile boolean isStop = false;
    /**
     * Static, so it is shared by every instance; each worker clears it before connecting.
     */
    private static String errorInfo;
    /**
     * Set only when the copy loop ends without a stop, and cleared again before the result is
     * reported.
     */
    private boolean success = false;
    /**
     * When true, the worker stops the download as soon as the active network is not Wi-Fi.
     */
    private boolean isBackGround = false;

    /**
     * Read once when the class loads, from Android's default proxy settings; an empty or null host
     * means connections go direct.
     */
    static String proxyHost = Proxy.getDefaultHost();
    static int proxyPort = Proxy.getDefaultPort();
    /**
     * Both timeouts are 60 seconds (60 * 1000 ms).
     */
    private static int connectionTimeout = 60 * 1000;
    private static int readTimeout = 60 * 1000;

    /**
     * 获取下载连接
     */
    public static HttpURLConnection getConnection(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }

        // Stays null if URL parsing or openConnection throws, because the catch blocks only print
        // the trace, so the caller then gets null.
        HttpURLConnection connection = null;
        try {
            if (TextUtils.isEmpty(proxyHost)) {
                connection = (HttpURLConnection) new URL(address).openConnection();
            } else {
                // createUnresolved leaves the proxy host name to be resolved when the connection
                // is made rather than here.
                java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
                        InetSocketAddress.createUnresolved(proxyHost, proxyPort));
                connection = (HttpURLConnection) new URL(address).openConnection(proxy);
            }
            connection.setConnectTimeout(connectionTimeout);
            connection.setReadTimeout(readTimeout);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return connection;
    }



    /**
     * Does nothing for an empty URL. isStop is cleared before the thread starts, so a cancel made
     * before this call does not stop the new worker.
     */
    private void download() {

        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        isStop = false;
        new Thread() {
            public void run() {
                StringBuilder sb = new StringBuilder();
                // The directory is the external storage root plus the DownloadManagerWraper path
                // plus '/', created if missing. The same builder then has the APK name appended,
                // so file is the full target path.
                sb.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(DownloadManagerWraper.getInstance().getPath()).append("/");
                File dir = new File(sb.toString());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String file = sb.append(DownloadManagerWraper.getInstance().getAPKName()).toString();

                errorInfo = "";
                HttpURLConnection urlConnection = null;
                try {
                    // A null connection makes getResponseCode throw, and the outer catch reports
                    // that as the generic unknown error.
                    urlConnection = DownloadApk.getConnection(downloadUrl);
                    int code = urlConnection.getResponseCode();
                    // Any status from 200 to 206 is treated as success; any other code is put into
                    // errorInfo.
                    if (code >= 200 && code <= 206) {
                        InputStream input = urlConnection.getInputStream();

                        long contentLength = urlConnection.getContentLength();// 获取文件大小
                        long finishLength = 0;

                        BufferedInputStream bis = new BufferedInputStream(input);
                        // With no positive Content-Length nothing is written and success stays
                        // false, so onErr is delivered with the empty errorInfo set above.
                        if (contentLength > 0) {
                            File resultFile = new File(file);
                            // An earlier copy is deleted so the new file starts empty.
                            if (resultFile.exists()) {
                                resultFile.delete();
                            }
                            try {
                                resultFile.createNewFile();
                                try {
                                    FileOutputStream fileOutput = new FileOutputStream(resultFile);
                                    try {
                                        int length = 0;
                                        byte[] buffer = new byte[4096];
                                        int progress;
                                        while ((length = bis.read(buffer)) != -1) {// 写数据
                                            // A stop closes the file and returns straight out of
                                            // run. The finally block still disconnects, but no
                                            // listener callback is made.
                                            if (isStop) {
                                                fileOutput.flush();
                                                fileOutput.close();
                                                return;
                                            }
                                            fileOutput.write(buffer, 0, length);
                                            finishLength += length;
                                            // The percent comes from bytes so far, and mProgress
                                            // is raised only when the new value is more than one
                                            // point higher. With contentLength 1000, after 15
                                            // bytes progress is 1, which is not above 0 + 1, so
                                            // mProgress stays 0; after 25 bytes progress is 2,
                                            // above 1, so mProgress becomes 2.
                                            progress = (int) (finishLength * 100 / contentLength);
                                            if (progress > mProgress + 1) {
                                                mProgress = progress;
                                            }
                                            // onProgress fires on every chunk with the stored
                                            // mProgress, so repeated values are normal.
                                            if (listener != null) {
                                                listener.onProgress(mProgress);
                                            }

                                            // Checked after each chunk: in background mode, losing
                                            // Wi-Fi sets isStop and the next iteration ends the
                                            // download.
                                            String networkClass = NetworkUtils.getNetworkClass(App.getAppContext());
                                            if((!"ACCESS_TYPE_WIFI".equals(networkClass)) && isBackGround)
                                                isStop = true;
                                        }
                                        if (!isStop) {
                                            success = true;
                                        }


                                    } catch (IOException e) {
                                        // A read failure mid-stream is recorded here, and the
                                        // partial file is still flushed and closed below.
                                        errorInfo = "网络读取异常" + "\n\n" + "异常信息如下：\n" + e.toString();
                                    }

                                    fileOutput.flush();
                                    fileOutput.close();

                                } catch (FileNotFoundException e) {

                                    errorInfo = "写入文件[" + file + "]失败" + "\n\n" + "异常信息如下：\n" + e.toString();
                                }
                            } catch (IOException e) {

                                errorInfo = "文件[" + file + "]创建失败" + "\n\n" + "异常信息如下：\n" + e.toString();
                            }
                        }
                    } else {
                        errorInfo = "服务端返回异常,返回码：" + code;
                    }
                } catch (final Exception e) {
                    if (e instanceof ConnectException) {
                        errorInfo = "连接服务器失败";
                    } else if (e instanceof SocketTimeoutException) {
                        errorInfo = "连接服务器超时";
                    } else if (e instanceof SocketException) {
                        String msg = e.getMessage();
                        if (!TextUtils.isEmpty(msg)) {
                            if (msg.contains("refused")) {
                                errorInfo = "连接服务器被拒绝";
                            } else if (msg.contains("close")) {
                                errorInfo = "连接被关闭";
                            } else if (msg.contains("reset")) {
                                errorInfo = "数据读写出错";
                            } else if (msg.contains("pipe")) {
                                errorInfo = "网络异常";
                            } else {
                                errorInfo = "连接服务器异常";
                            }
                        } else {
                            errorInfo = "未知错误 2";
                        }
                    } else {
                        errorInfo = "未知错误 1 ";
                    }
                    errorInfo += "\n\n" + "异常信息如下：\n" + e.toString();

                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }

                // success is reset before the callback so the next run starts false. mProgress is
                // reset only after onFinish, and only when a listener is set.
                if (success) {
                    success = false;
                    if (listener != null) {

                        LogUtils.d("--------------downloading----success-------");
                        listener.onFinish(file);
                        mProgress = 0;
                    }
                } else {
                    if (listener != null) {
                        listener.onErr(file, errorInfo);
                    }
                }
            }
        }.start();
    }


    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * If a listener is already set, this only swaps it and returns without starting another
     * download. After cancle clears the listener, the next start begins a fresh download.
     */
    public void start(DownloadApkStateListener listener) {
        if (this.listener != null) {
            this.listener = listener;
            return;
        }
        this.listener = listener;
        download();
    }

    public void setListener(DownloadApkStateListener listener) {
        this.listener = listener;
    }

    /**
     * The worker stops at its next chunk, and since the listener is dropped, the stopped worker
     * reports nothing.
     */
    public void cancle() {
        isStop = true;
        listener = null;
        mProgress = 0;
        isBackGround = false;
    }

    public void background(boolean isBackGround){
        this.isBackGround = isBackGround;
    }

    /**
     * onFinish and onErr both receive the full target file path; onProgress receives the percent
     * held in mProgress.
     */
    public interface DownloadApkStateListener {
        void onFinish(String file);

        void onErr(String file, String msg);

        void onProgress(int progress);
    }
}
