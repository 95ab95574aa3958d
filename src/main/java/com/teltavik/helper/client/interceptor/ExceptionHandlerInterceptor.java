/*
 * Wraps every Throwable from the rest of the chain, runtime exceptions and errors included, in an
 * IOException with the original as its cause, so callers see one failure type.
 */
package com.teltavik.helper.client.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ExceptionHandlerInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (Throwable e) {
            throw new IOException(e); // 抛出一个IO异常
        }
    }
}
