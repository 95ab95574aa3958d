/*
 * Builds an EasyHttp POST request whose collected parameters go into the URL query string rather
 * than the body. addHttpParams stores every parameter in HttpParams regardless of the body
 * strategy. addRequestParams then sets the method with a body and appends the stored parameters to
 * the URL. That body is either one given through body, json or text, or one the strategy builds
 * from an empty parameter set. request wires an OnUpdateListener callback into upload-progress
 * wrapping before handing off to the base class, which builds and sends the request.
 */
package com.teltavik.helper.client.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.EasyUtils;
import com.hjq.http.body.CustomTypeRequestBody;
import com.hjq.http.body.JsonRequestBody;
import com.hjq.http.body.ProgressMonitorRequestBody;
import com.hjq.http.body.TextRequestBody;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpMethod;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class BasePostQueryRequest extends HttpRequest<BasePostQueryRequest> {

    /**
     * Explicit body set by body, json or text; when it is null, addRequestParams asks the strategy
     * for a body built from no parameters.
     */
    private RequestBody mRequestBody;
    /**
     * Set only in request, when the callback is an OnUpdateListener; createRequestBody reads it to
     * add progress monitoring.
     */
    private OnUpdateListener<?> mUpdateListener;

    public BasePostQueryRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Lets the strategy create the body, then wraps it to report contentType when that string
     * parses as a MediaType; an unparseable string is ignored. When mUpdateListener is set, the
     * result is wrapped again for progress, so the progress wrapper is outermost.
     */
    private RequestBody createRequestBody(HttpParams params,
                                          @Nullable String contentType,
                                          IRequestBodyStrategy requestBodyStrategy) {
        RequestBody requestBody = requestBodyStrategy.createRequestBody(this, params);

        if (contentType != null && !contentType.isEmpty()) {
            MediaType charset = MediaType.parse(contentType);
            if (charset != null) {

                CustomTypeRequestBody customTypeRequestBody = new CustomTypeRequestBody(requestBody);
                customTypeRequestBody.setContentType(charset);

                requestBody = customTypeRequestBody;

            }
        }
        if (mUpdateListener != null) {
            requestBody = new ProgressMonitorRequestBody(this,
                    requestBody,
                    getLifecycleOwner(),
                    mUpdateListener);
        }
        return requestBody;
    }

    @Override
    public void addHttpParams(HttpParams httpParams, String key, Object value, IRequestBodyStrategy requestBodyStrategy) {
        // Every key goes into the map unchanged, so nothing is routed into a form or JSON body;
        // addRequestParams later moves the map into the query.
        httpParams.put(key, value);
    }

    /**
     * 将所有参数拼接到url的查询串里面
     */
    @Override
    public void addRequestParams(Request.Builder request,
                                 HttpParams params, @Nullable String contentType,
                                 IRequestBodyStrategy requestBodyStrategy) {

        // 构造body
        RequestBody requestBody;
        if (mRequestBody != null) {
            requestBody = mRequestBody;
        } else {
            requestBody = createRequestBody(new HttpParams(), contentType, requestBodyStrategy);
        }
        // The method and body must be set before build() below, which needs a complete builder;
        // the URL itself must already be set on the builder.
        request.method(getRequestMethod(), requestBody);

        // build tmp 构建完整请求url
        HttpUrl currHttpUrl = request.build().url();
        HttpUrl.Builder builder = currHttpUrl.newBuilder();
        if (!params.isEmpty()) {
            for (String key : params.getKeys()) {
                Object value = params.get(key);

                // Each non-null list item becomes a repeated parameter under the same key: key
                // "ids" with [1, null, 3] gives "ids=1&ids=3".
                if (value instanceof List) {
                    for (Object item : (List<?>) value) {
                        if (item == null) {
                            continue;
                        }
                        builder.addQueryParameter(key, String.valueOf(item));
                    }
                    continue;
                }

                // For a map, each non-null value is added under the outer key and the inner keys
                // are dropped: key "m" with {x=a, y=b} gives "m=a&m=b". Entries with a null key or
                // value are skipped.
                if (value instanceof Map) {
                    Map<?, ?> arrayMap = (Map<?, ?>) value;
                    for (Object itemKey : arrayMap.keySet()) {
                        if (itemKey == null) {
                            continue;
                        }
                        Object itemValue = arrayMap.get(itemKey);
                        if (itemValue == null) {
                            continue;
                        }
                        builder.addQueryParameter(key, String.valueOf(itemValue));
                    }
                    continue;
                }

                // Other values go through String.valueOf, so a null value is sent as the text
                // "null".
                builder.addQueryParameter(key, String.valueOf(value));
            }
        }

        HttpUrl url = builder.build();
        request.url(url);

    }

    /**
     * 设置 Body
     */
    public BasePostQueryRequest body(RequestBody body) {
        // Replaces any body set earlier; the last call among body, json and text wins.
        mRequestBody = body;
        return this;
    }

    @Override
    @NonNull
    public String getRequestMethod() {
        return HttpMethod.POST.toString();
    }

    /**
     * A null map leaves the current body in place instead of clearing it.
     */
    public BasePostQueryRequest json(Map<?, ?> m) {
        if (m == null) return this;
        return body(new JsonRequestBody(m));
    }


    @Override
    public void printRequestLog(Request requestEntity, HttpParams params, HttpHeaders headers, IRequestBodyStrategy requestBodyStrategy) {
        // Logging is skipped entirely unless it is enabled in EasyConfig.
        if (!EasyConfig.getInstance().isLogEnabled()) {
            return;
        }

        // 打印请求链接
        EasyLog.printKeyValue(this, "RequestUrl", String.valueOf(requestEntity.url()));

        // 打印请求方法
        EasyLog.printKeyValue(this, "RequestMethod", getRequestMethod());

        RequestBody requestBody = requestEntity.body();
        if (!headers.isEmpty() || !params.isEmpty()) {
            EasyLog.printLine(this);
        }

        // 打印请求头
        for (String key : headers.getKeys()) {
            EasyLog.printKeyValue(this, key, headers.get(key));
        }

        if (!headers.isEmpty() && !params.isEmpty()) {
            EasyLog.printLine(this);
        }

        // 获取真实的请求体对象
        requestBody = EasyUtils.findRealRequestBody(requestBody);
        // For form and multipart bodies the params map is printed instead: map entries under their
        // inner keys, unlike the query string, and list items as key[index], such as "ids[0]" and
        // "ids[1]".
        if (requestBody instanceof FormBody || requestBody instanceof MultipartBody) {
            // 打印表单参数
            for (String key : params.getKeys()) {
                Object value = params.get(key);
                if (value instanceof Map) {
                    //进行Map打印
                    Map<?, ?> map = (Map<?, ?>) value;
                    for (Object mapKey : map.keySet()) {
                        if (mapKey == null) {
                            continue;
                        }
                        printKeyValue(String.valueOf(mapKey), map.get(mapKey));
                    }
                    continue;
                }

                if (value instanceof List) {
                    //进行List打印
                    List<?> list = (List<?>) value;
                    for (int index = 0; index < list.size(); index += 1) {
                        Object jsonObj = list.get(index);
                        printKeyValue(key + "[" + index + "]", jsonObj);
                    }
                    continue;
                }
                printKeyValue(key, value);
            }
        } else if (requestBody instanceof JsonRequestBody) {
            // 打印 json 参数
            EasyLog.printJson(this, String.valueOf(requestBody));
        } else if (requestBody instanceof TextRequestBody) {
            // 打印纯文本参数
            EasyLog.printLog(this, String.valueOf(requestBody));
        } else if (requestBody != null) {
            // 自定义 RequestBody 子类
            EasyLog.printLog(this, String.valueOf(requestBody));
        }

        if (!headers.isEmpty() || !params.isEmpty()) {
            EasyLog.printLine(this);
        }
    }

    @Override
    public void request(@Nullable OnHttpListener<?> callback) {

        // Must run before super.request, which builds the request and so reaches
        // createRequestBody.
        if (callback instanceof OnUpdateListener) {
            mUpdateListener = (OnUpdateListener<?>) callback;
        }
        // An explicit body is wrapped for progress here, even when mUpdateListener is null,
        // because addRequestParams uses mRequestBody as is and skips createRequestBody.
        if (mRequestBody != null) {
            mRequestBody = new ProgressMonitorRequestBody(this, mRequestBody, getLifecycleOwner(), mUpdateListener);
        }

        super.request(callback);
    }


    /**
     * 设置纯文本参数
     */
    public BasePostQueryRequest text(String s) {
        // A null string keeps any earlier body.
        if (s == null) return this;
        return body(new TextRequestBody(s));
    }

    /**
     * 设置 Json 数组参数
     */
    public BasePostQueryRequest json(List<?> l) {
        if (l == null) return this;
        return body(new JsonRequestBody(l));

    }


    /**
     * 设置 Json 字符串参数
     */
    public BasePostQueryRequest json(String s) {
        if (s == null) return this;
        return body(new JsonRequestBody(s));
    }
}
