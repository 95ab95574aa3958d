/*
 * Generic response envelope that Gson fills from server JSON with a status code, a message and a
 * payload; RequestHandler attaches the response headers after parsing.
 */
package com.teltavik.helper.client.handler;

import androidx.annotation.Nullable;

import java.util.Map;

public class HttpData<T> {
    public int code;
    public String msg;
    @Nullable
    private Map<String, String> responseHeaders;

    @Nullable
    private T data;

    /**
     * Codes 0 and 200 both count as success; the 500 built by RequestHandler.defaultErrorResponse
     * does not.
     */
    public boolean isRequestSuccess() {
        return (code == 0 || code == 200);
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(@Nullable Map<String, String> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }
}
