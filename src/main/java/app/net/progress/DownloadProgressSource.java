/*
 * Wraps an okio Source so that each read reports progress to the ProgressResponseBody's listener,
 * with the total bytes read so far, the wrapped body's content length, and whether the stream is
 * exhausted.
 */
package app.net.progress;

import com.zenvitec.config.ProgressResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class DownloadProgressSource extends ForwardingSource {
    public final ProgressResponseBody responseBody;
    public long totalBytesRead = 0;

    public DownloadProgressSource(ProgressResponseBody progressResponseBody, Source source) {
        super(source);
        this.responseBody = progressResponseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // At end of stream read returns -1, which must not be added to the total. For example,
        // reads of 100, 50 and then -1 report totals of 100, 150 and 150, with done true only on
        // the last.
        long bytesRead = 0;
        if (read != -1) {
            bytesRead = read;
        }
        this.totalBytesRead += bytesRead;
        ProgressResponseBody progressResponseBody = responseBody;
        progressResponseBody.listener.update(this.totalBytesRead, progressResponseBody.body.contentLength(), read == -1);
        return read;
    }
}
