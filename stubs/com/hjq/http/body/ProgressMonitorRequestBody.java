/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http.body;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyUtils;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.request.HttpRequest;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;

/** Another body whose upload progress (percent) goes to an OnUpdateListener on the request's thread. */
public class ProgressMonitorRequestBody extends RequestBody {
    private final HttpRequest<?> mHttpRequest;
    private final RequestBody mBody;
    private final LifecycleOwner mLifecycleOwner;
    private final OnUpdateListener<?> mListener;

    public ProgressMonitorRequestBody(HttpRequest<?> httpRequest, RequestBody body,
                                      LifecycleOwner lifecycleOwner, OnUpdateListener<?> listener) {
        mHttpRequest = httpRequest;
        mBody = body;
        mLifecycleOwner = lifecycleOwner;
        mListener = listener;
    }

    public RequestBody getRequestBody() {
        return mBody;
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (mListener == null) {
            mBody.writeTo(sink);
            return;
        }
        // The whole body is copied into memory before anything is sent. It then goes out in
        // 8192-byte slices, each reporting its percent, whereas EasyHttp counts bytes as they
        // stream through the sink.
        Buffer buffer = new Buffer();
        mBody.writeTo(buffer);
        long total = Math.max(1, buffer.size());
        long sent = 0;
        while (!buffer.exhausted()) {
            long count = Math.min(8192, buffer.size());
            sink.write(buffer, count);
            sent += count;
            int progress = (int) (sent * 100 / total);
            EasyUtils.deliver(mHttpRequest.getSchedulers(), mLifecycleOwner,
                    () -> mListener.onUpdateProgressChange(progress));
        }
    }

    @Override
    public String toString() {
        return mBody.toString();
    }
}
