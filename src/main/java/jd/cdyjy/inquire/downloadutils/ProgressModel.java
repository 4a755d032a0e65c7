package jd.cdyjy.inquire.downloadutils;

/**
 * One progress report of an upload or download, handed from the network thread to the UI thread.
 */
public class ProgressModel {

    private final long currentBytes;
    private final long contentLength;
    private final boolean done;

    /**
     * @param currentBytes  bytes moved so far
     * @param contentLength total bytes, -1 when unknown
     * @param done          whether the transfer has ended
     */
    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
