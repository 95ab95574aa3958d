/*
 * Builds the app's HTTP setup: an OkHttp client with fixed timeouts and four interceptors, a Gson
 * parse-error callback, and an EasyHttp configuration. That configuration sends host lookups to
 * ApiHostServer and response conversion to RequestHandler. The single instance comes from a lazily
 * created holder. initEasyOkHttp is the step that installs the configuration EasyHttp requests
 * use. The base URL is re-read from a system property on every lookup, so changing the property
 * sends later requests elsewhere without rebuilding the client.
 */
package com.teltavik.helper.client.handler;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.gson.factory.ParseExceptionCallback;
import com.hjq.http.EasyConfig;
import com.teltavik.helper.client.interceptor.ExceptionHandlerInterceptor;
import com.teltavik.helper.client.interceptor.RequestHeadInterceptor;
import com.teltavik.helper.client.interceptor.RequestParamInterceptor;
import com.teltavik.helper.client.interceptor.ResponseInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class EasyHttpProvider {
    private static final String TAG = "EasyHttpProvider";
    /**
     * The JVM creates the holder's instance once, on first access, under class-initialisation
     * locking, so getInstance needs no synchronisation.
     */
    public static class EasyHttpProviderHolder {
        public static final EasyHttpProvider easyHttpProvider = new EasyHttpProvider();

        private EasyHttpProviderHolder() {

        }
    }

    public static EasyHttpProvider getInstance() {
        return EasyHttpProvider.EasyHttpProviderHolder.easyHttpProvider;
    }

    private EasyHttpProvider() {
    }

    /** System property that points the app at another server (e.g. a local one); unset, the fixed URL is used. */
    public static final String BASE_URL_PROPERTY = "reader.api.host";

    /**
     * Fixed base URL unless the setting gives another; ApiHostServer reads it through getBaseUrl on
     * every host lookup.
     */
    private static String provideBaseUrl() {
        // System.getProperty returns the default only when the property is unset; a property set
        // to an empty string is returned as is.
        return System.getProperty(BASE_URL_PROPERTY, "https://api.reader-service.example/");
    }

    /**
     * ApiHostServer calls this; it delegates each time, so every call sees the current property
     * value.
     */
    public static String getBaseUrl() {
        return provideBaseUrl();
    }


    public void initEasyOkHttp(){
        //自定义需要请求的服务器
        ApiHostServer server = new ApiHostServer();
        // 创建 OkHttp 请求客户端对象
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(25, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(25, TimeUnit.SECONDS);

        // OkHttp runs application interceptors in the order added, so ExceptionHandlerInterceptor
        // wraps the other three and the network call, and RequestHeadInterceptor adds its header
        // before the last two see the request.
        okHttpClientBuilder.addInterceptor(new ExceptionHandlerInterceptor());
        okHttpClientBuilder.addInterceptor(new RequestHeadInterceptor());
        okHttpClientBuilder.addInterceptor(new RequestParamInterceptor());
        okHttpClientBuilder.addInterceptor(new ResponseInterceptor());
        OkHttpClient okHttpClient = okHttpClientBuilder.build();

        // 忽略 JSON 解析异常
        GsonFactory.setParseExceptionCallback(new ParseExceptionCallback() {
            @Override
            public void onParseObjectException(TypeToken<?> typeToken, String fieldName,
                                               JsonToken jsonToken) {
                handlerGsonParseException("onParseObjectException: " + typeToken +
                        "#" + fieldName + ", jsonToken: " + jsonToken);
            }

            @Override
            public void onParseListItemException(TypeToken<?> typeToken, String fieldName,
                                                 JsonToken listItemJsonToken) {
                handlerGsonParseException("onParseListItemException: " + typeToken + "#" +
                        fieldName + ", listItemJsonToken: " + listItemJsonToken);
            }

            @Override
            public void onParseMapItemException(TypeToken<?> typeToken, String fieldName,
                                                String mapItemKey, JsonToken mapItemJsonToken) {
                handlerGsonParseException("onParseMapItemException: " + typeToken + "#" + fieldName +
                        ", mapItemKey = " + mapItemKey + ", mapItemJsonToken: " + mapItemJsonToken);
            }

            // The three callbacks above each format a message naming the type, the field and the
            // offending token, then pass it here, where it is dropped and not reported further.
            private void handlerGsonParseException(String message) {
            }
        });

        // 配置请求框架
        EasyConfig.with(okHttpClient)
                // 是否打印日志
                .setLogEnabled(false)
                // 设置服务器配置
                .setServer(server)
                // 设置请求处理策略
                .setHandler(new RequestHandler())
                // 设置请求重试次数
                .setRetryCount(1)
                // 设置请求重试时间
                .setRetryTime(2000)
                .into();
    }
}
