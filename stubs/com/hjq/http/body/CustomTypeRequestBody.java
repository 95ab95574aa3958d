/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** Another body sent under a content type set here. */
public class CustomTypeRequestBody extends RequestBody {
    private final RequestBody mBody;
    private MediaType mContentType;

    public CustomTypeRequestBody(RequestBody body) {
        mBody = body;
        mContentType = body.contentType();
    }

    public void setContentType(MediaType contentType) {
        mContentType = contentType;
    }

    public RequestBody getRequestBody() {
        return mBody;
    }

    @Override
    public MediaType contentType() {
        return mContentType;
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        mBody.writeTo(sink);
    }

    @Override
    public String toString() {
        return mBody.toString();
    }
}
