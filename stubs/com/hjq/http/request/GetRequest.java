/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.model.HttpMethod;
import com.hjq.http.model.HttpParams;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET: the parameters go into the query. */
public final class GetRequest extends HttpRequest<GetRequest> {

    public GetRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public String getRequestMethod() {
        return HttpMethod.GET.toString();
    }

    @Override
    protected void addRequestParams(Request.Builder request, HttpParams params, String contentType,
                                    IRequestBodyStrategy strategy) {
        HttpUrl.Builder url = request.build().url().newBuilder();
        for (String key : params.getKeys()) {
            url.addQueryParameter(key, String.valueOf(params.get(key)));
        }
        request.url(url.build()).get();
    }
}
