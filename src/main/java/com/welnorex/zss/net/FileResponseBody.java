/*
 * Wraps a response body so that reading it reports download progress. The type, length and bytes
 * all come from the wrapped body, and source() wraps the wrapped source once. Each read adds its
 * bytes to a running count and passes the length and that count to the callback's onLoading.
 */
package com.welnorex.zss.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Passes a response body through unchanged and reports the bytes read so far to the callback.
 */
public final class FileResponseBody<T> extends ResponseBody {

    private final ResponseBody delegate;
    private final RetrofitCallback<T> callback;
    private BufferedSource source;

    public FileResponseBody(ResponseBody delegate, RetrofitCallback<T> callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built only once and reused, so the running count belongs to one source and is not
        // restarted at 0.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(delegate.source()) {
                long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    // At end of stream super.read returns -1. Skipping it keeps the count
                    // unchanged, so reading 1000 bytes and then -1 still reports 1000.
                    if (count != -1) {
                        read += count;
                    }
                    // This runs on every read, including the final -1 one. contentLength() is -1
                    // when the length is unknown.
                    callback.onLoading(contentLength(), read);
                    return count;
                }
            });
        }
        return source;
    }
}
