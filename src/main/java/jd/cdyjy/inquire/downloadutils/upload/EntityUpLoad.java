package jd.cdyjy.inquire.downloadutils.upload;

import okhttp3.Call;

/**
 * A running upload kept in UpLoadManager: its call, to cancel it, and its listener.
 */
public class EntityUpLoad {
    public Call mCall;
    public UIProgressRequestListener mUpLoadListener;
}
