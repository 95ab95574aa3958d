/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http.config;

import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/** How parameters become a request body. */
public interface IRequestBodyStrategy {
    /** Parameters as a form body (String.valueOf of each value). */
    IRequestBodyStrategy FORM = (request, params) -> {
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.getKeys()) {
            builder.add(key, String.valueOf(params.get(key)));
        }
        return builder.build();
    };

    RequestBody createRequestBody(HttpRequest<?> httpRequest, HttpParams params);
}
