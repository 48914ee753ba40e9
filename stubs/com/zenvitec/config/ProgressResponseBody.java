/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: a response body that
 * reports its download progress through the app's DownloadProgressSource. Only the members the app
 * calls.
 */
package com.zenvitec.config;

import app.net.progress.DownloadProgressSource;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {
    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    public final ResponseBody body;
    public final ProgressListener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) source = Okio.buffer(new DownloadProgressSource(this, body.source()));
        return source;
    }
}
