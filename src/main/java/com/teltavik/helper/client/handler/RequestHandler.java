/*
 * Converts an OkHttp response into the type the EasyHttp caller asked for, testing the type in a
 * fixed order: raw Response, Headers, ResponseBody, byte array, InputStream, Bitmap, String, and
 * then Gson parsing. For every type except Response, a non-2xx status, a missing body or an
 * exception while reading or parsing comes back as an HttpData with code 500, not as a thrown
 * error. When the parsed model is an HttpData, the response headers are copied into it.
 */
package com.teltavik.helper.client.handler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.exception.HttpException;
import com.hjq.http.request.HttpRequest;

import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RequestHandler implements IRequestHandler {

    @NonNull
    @Override
    public Object requestSuccess(@NonNull HttpRequest<?> httpRequest,
                                 @NonNull Response response,
                                 @NonNull Type type) {

        try {
            // Asking for the raw Response yields the response itself.
            if (Response.class.equals(type)) {

                // This test comes before the status check, so a caller asking for Response gets
                // 4xx and 5xx responses unchanged.
                return response;

            }

            // isSuccessful is true only for codes 200 to 299.
            if (!response.isSuccessful()) {
                return defaultErrorResponse();
            }



            // 如果这是 Headers 类型，就直接返回
            if (Headers.class.equals(type)) {
                return response.headers();
            }

            ResponseBody body = response.body();
            if (body == null) {
                return defaultErrorResponse();
            }

            // 如果这是 ResponseBody 类型，就直接返回
            if (ResponseBody.class.equals(type)) {
                return body;

            }

            // 如果这是 byte[] 类型，就直接返回
            if (type instanceof GenericArrayType &&
                    byte.class.equals(((GenericArrayType) type).getGenericComponentType())) {
                return body.bytes();
            }

            // 如果这是 InputStream 类型，就直接返回
            if (InputStream.class.equals(type)) {
                return body.byteStream();
            }

            // 如果这是 Bitmap 类型
            if (Bitmap.class.equals(type)) {
                // 返回 Bitmap 对象
                return BitmapFactory.decodeStream(body.byteStream());
            }

            // string() reads and closes the body, which is why every branch that returns the body
            // or its stream comes before this line.
            String text = body.string();

            // 打印这个 Json 或者文本
            EasyLog.printJson(httpRequest, text);

            // 如果这是 String 类型，就直接返回
            if (String.class.equals(type)) {
                return text;
            }

            Gson gson = GsonFactory.getSingletonGson();

            TypeToken<?> typeToken = TypeToken.get(type);
            Object model = (text == null ? null : gson.fromJson(new StringReader(text), typeToken));

            // Each header name maps to a single value, and a repeated name keeps its last value,
            // so two Set-Cookie headers leave only the second.
            if (model instanceof HttpData) {
                HttpData data = (HttpData)model;
                Headers headers = response.headers();
                int len = headers.size();
                HashMap responseHeaders = new HashMap(len);

                for(int i = 0; i < len; ++i) {
                    responseHeaders.put(headers.name(i), headers.value(i));
                }

                data.setResponseHeaders(responseHeaders);
                data.isRequestSuccess();
            }

         return model;

        }catch (Exception e){
            // The error HttpData is returned whatever type was requested, so a caller expecting a
            // String or another model class receives an HttpData here.
            return defaultErrorResponse();
        }

    }

    @NonNull
    @Override
    public Throwable requestFail(@NonNull HttpRequest<?> httpRequest, @NonNull Throwable throwable) {
        // The original throwable is kept as the cause, and its message is copied.
        return new HttpException(throwable.getMessage(), throwable);
    }

    @NonNull
    @Override
    public Throwable downloadFail(@NonNull HttpRequest<?> httpRequest,
                                  @NonNull Throwable throwable) {
        return requestFail(httpRequest, throwable);
    }

    private HttpData<Object> defaultErrorResponse() {
        HttpData<Object> response = new HttpData<>();
        response.code = 500;
        response.msg = "request error";
        return response;
    }
}
