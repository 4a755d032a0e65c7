package jd.cdyjy.inquire.downloadutils.download;

/**
 * Told how a download goes: the bytes read so far, and how it ended.
 */
public interface IProgressResponseListener {

    /**
     * @param bytesRead     bytes read so far
     * @param contentLength total bytes, -1 when the server sends no length
     * @param done          whether the body has been read to its end
     */
    void onResponseProgress(long bytesRead, long contentLength, boolean done);

    void onCancle(String msgId);

    void onFailure(String msgId, String msg);

    /**
     * @param path the file the download was saved to
     */
    void onComplete(String msgId, String path);
}
