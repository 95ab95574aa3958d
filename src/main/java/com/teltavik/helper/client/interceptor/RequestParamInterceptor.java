/*
 * Rewrites each outgoing OkHttp request so its parameters are sent as the hex string that
 * ShareHelper.encryptToHex produces. intercept picks the path by HTTP method: POST goes through
 * executePostEncodeRequest, and every other method goes through executeGetEncodeRequest, which
 * only touches the query string. For POST, a non-empty query takes priority: it is encrypted and
 * the body is left as sent. Otherwise the body text is read, URL-decoded when it is a form body,
 * encrypted, and sent as the new POST body under the original content type.
 */
package com.teltavik.helper.client.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.measurement.tasks.ShareHelper;

import okio.Buffer;

/**
 * <p>
 * 对相同的api get/post请求做加密
 */
public class RequestParamInterceptor implements Interceptor {

    private Request executeGetEncodeRequest(Request request) {
        String url = request.url().toString();
        String newBodyData;

        if (url.contains("?")) {
            String urlPrefix = url.split("\\?")[0];
            // Everything after the first "?" is kept as the query.
            String urlParamsStr = url.split("\\?", 2)[1];
            if (TextUtils.isEmpty(urlParamsStr)) {
                // 保持原样
            } else {
                newBodyData = ShareHelper.encryptToHex(urlParamsStr, "");
                url = urlPrefix + "?" + newBodyData;
                request = request.newBuilder()
                        .url(url)
                        .build();
            }
        }
        return request;
    }

    /**
     * 以客户端的方式对参数加密
     */
    private Request executePostEncodeRequest(Request request) throws IOException {

        Charset UTF8 = StandardCharsets.UTF_8;
        String url = request.url().toString();
        String newBodyData;
        // Any exception while splitting or encrypting the query is swallowed, and the body is then
        // processed with url holding whatever was assigned before the failing step.
        try {
            if (url.contains("?")) {
                String urlPrefix = url.split("\\?")[0];
                String urlParamsStr = url.split("\\?", 2)[1];
                if (TextUtils.isEmpty(urlParamsStr)) {
                    // 保持原样
                } else {
                    newBodyData = ShareHelper.encryptToHex(urlParamsStr, "");
                    url = urlPrefix + "?" + newBodyData;
                    return request.newBuilder()
                            .url(url)
                            .build();
                }
            }
        } catch (Exception ignore) {

        }

        // With no body there is nothing to encrypt, so the request is only rebuilt with the
        // current url.
        RequestBody requestBody = request.body();
        if (null == requestBody) {
            return request.newBuilder()
                    .url(url)
                    .build();
        }
        MediaType contentType = requestBody.contentType();

        Buffer requestBuffer = new Buffer();
        // writeTo copies the body bytes into a local buffer, which is read as UTF-8 and trimmed;
        // the original body object is replaced below rather than reused.
        requestBody.writeTo(requestBuffer);

        String bodyData = requestBuffer.readString(UTF8).trim();
        // A form body is URL-decoded before encryption, so "a=1&b=x%20y" is encrypted as "a=1&b=x y".
        if (contentType != null && "x-www-form-urlencoded".equalsIgnoreCase(contentType.subtype())) {
            bodyData = URLDecoder.decode(bodyData, "UTF-8");
        }

        // A body that is empty after trimming and decoding is not encrypted.
        if (TextUtils.isEmpty(bodyData)) {
            return request.newBuilder()
                    .url(url)
                    .build();
        }

        newBodyData = ShareHelper.encryptToHex(bodyData, "");

        // The hex string becomes the new body under the original content type, and post() keeps
        // the method as POST.
        requestBody = RequestBody.create(contentType, newBodyData);
        return request.newBuilder()
                .post(requestBody)
                .url(url)
                .build();
    }


    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // The method is lowercased before an equalsIgnoreCase check, so only POST takes the body
        // path; GET, PUT, DELETE and others only have their query encrypted.
        String requestMethod = request.method().toLowerCase(Locale.ROOT).trim();

        if ("post".equalsIgnoreCase(requestMethod)) {
            request = executePostEncodeRequest(request);
        } else {
            request = executeGetEncodeRequest(request);
        }
        return chain.proceed(request);
    }
}
