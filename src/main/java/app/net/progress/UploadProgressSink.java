/*
 * Wraps an okio Sink so each write goes to the delegate first and is then reported to the
 * ProgressRequestBody's listener, with the bytes written so far, the total length and a done flag.
 */
package app.net.progress;

import com.zenvitec.config.ProgressRequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public class UploadProgressSink extends ForwardingSink {
    public final ProgressRequestBody requestBody;
    public long bytesWritten = 0;
    public long contentLength = 0;

    public UploadProgressSink(ProgressRequestBody progressRequestBody, Sink sink) {
        super(sink);
        this.requestBody = progressRequestBody;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        delegate().write(source, byteCount);
        // The length is fetched on the first write and cached, but while it stays 0 it is fetched
        // again on every write.
        if (this.contentLength == 0) {
            this.contentLength = requestBody.contentLength();
        }
        this.bytesWritten += byteCount;
        ProgressRequestBody.ProgressRequestListener progressRequestListener = requestBody.listener;
        long total = this.contentLength;
        // Done is true only when the running count equals the length exactly; for example, writes
        // of 4096 and 904 against a length of 5000 report false and then true.
        progressRequestListener.onRequestProgress(this.bytesWritten, total, this.bytesWritten == total);
    }
}
