/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http;

import android.util.Log;

import com.hjq.http.request.HttpRequest;

/** Request logging to logcat, only while EasyConfig's log switch is on. */
public final class EasyLog {
    private static final String TAG = "EasyHttp";

    private EasyLog() {
    }

    public static void printLog(HttpRequest<?> request, String log) {
        EasyConfig config = EasyConfig.getInstance();
        if (config != null && config.isLogEnabled()) {
            Log.d(TAG, log);
        }
    }

    public static void printJson(HttpRequest<?> request, String json) {
        printLog(request, json);
    }

    public static void printKeyValue(HttpRequest<?> request, String key, String value) {
        printLog(request, key + " = " + value);
    }

    public static void printLine(HttpRequest<?> request) {
        printLog(request, "----------------------------------------");
    }
}
