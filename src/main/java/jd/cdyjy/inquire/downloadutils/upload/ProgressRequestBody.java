/*
 * Wraps an OkHttp request body so that writing it reports upload progress. writeTo sends the
 * wrapped body's bytes through a buffered, counting ForwardingSink. Each write passed down to the
 * real sink adds its byte count and tells the listener the total so far, the length, and whether
 * the total has reached that length. Type and length come from the wrapped body.
 */
package jd.cdyjy.inquire.downloadutils.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * A request body that reports every write of the wrapped body to the listener.
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final IProgressRequestListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, IProgressRequestListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(sink(sink));
        requestBody.writeTo(bufferedSink);
        // The buffer must be flushed, or the last bytes never reach the network sink.
        bufferedSink.flush();
    }

    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            // Fetched on the first write and kept; while it stays -1 (unknown) it is asked for
            // again on each write, and done is never reported true.
            long contentLength = -1L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (contentLength == -1L) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                if (progressListener != null) {
                    progressListener.onRequestProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
    }
}
