/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http.body;

import com.hjq.gson.factory.GsonFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** A JSON body; toString gives its text. */
public class JsonRequestBody extends RequestBody {
    private final String mJson;

    public JsonRequestBody(Map<?, ?> map) {
        this(GsonFactory.getSingletonGson().toJson(map));
    }

    public JsonRequestBody(List<?> list) {
        this(GsonFactory.getSingletonGson().toJson(list));
    }

    public JsonRequestBody(String json) {
        mJson = json;
    }

    @Override
    public MediaType contentType() {
        return MediaType.get("application/json; charset=utf-8");
    }

    @Override
    public long contentLength() {
        return mJson.getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.writeUtf8(mJson);
    }

    @Override
    public String toString() {
        return mJson;
    }
}
