/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a request body that
 * reports its upload progress through the app's UploadProgressSink. Only the members the app calls.
 */
package com.zenvitec.config;

import app.net.progress.UploadProgressSink;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

public class ProgressRequestBody extends RequestBody {
    public interface ProgressRequestListener {
        void onRequestProgress(long bytesWritten, long contentLength, boolean done);
    }

    public final RequestBody body;
    public final ProgressRequestListener listener;

    public ProgressRequestBody(RequestBody body, ProgressRequestListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink counted = Okio.buffer(new UploadProgressSink(this, sink));
        body.writeTo(counted);
        counted.flush();
    }
}
