package jd.cdyjy.inquire.downloadutils.upload;

/**
 * Told how an upload goes: the bytes written so far, and how it ended.
 */
public interface IProgressRequestListener {

    /**
     * @param bytesWritten  bytes written so far
     * @param contentLength total bytes, -1 when unknown
     * @param done          whether the whole body has been written
     */
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);

    void onCancled(String msgID);

    void onFailure(String msgID);

    /**
     * @param localPath the uploaded file
     * @param pathUrl   where the server keeps it
     */
    void onCompleted(String msgID, String localPath, String pathUrl);
}
