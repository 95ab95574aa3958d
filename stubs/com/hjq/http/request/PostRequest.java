/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.body.JsonRequestBody;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.model.HttpMethod;
import com.hjq.http.model.HttpParams;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/** POST: a JSON body when one is given, else the parameters as a form body. */
public final class PostRequest extends HttpRequest<PostRequest> {
    private RequestBody mRequestBody;

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public PostRequest json(Map<?, ?> map) {
        if (map != null) {
            mRequestBody = new JsonRequestBody(map);
        }
        return this;
    }

    public PostRequest json(String json) {
        if (json != null) {
            mRequestBody = new JsonRequestBody(json);
        }
        return this;
    }

    @Override
    public String getRequestMethod() {
        return HttpMethod.POST.toString();
    }

    @Override
    protected void addRequestParams(Request.Builder request, HttpParams params, String contentType,
                                    IRequestBodyStrategy strategy) {
        request.post(mRequestBody != null ? mRequestBody : strategy.createRequestBody(this, params));
    }
}
