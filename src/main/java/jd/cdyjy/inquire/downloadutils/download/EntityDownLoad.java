package jd.cdyjy.inquire.downloadutils.download;

import okhttp3.Call;

/**
 * A running download kept in DownLoadManager: its call, to cancel it, and its listener.
 */
public class EntityDownLoad {
    public Call mCall;
    public UIProgressResponseListener mDownLoadListener;
}
