/*
 * Post-processes every response body that is typed as JSON or has no type. It reads the text,
 * decrypts it when it does not look like plain JSON, and restarts the app session when one of two
 * codes appears. Reading consumes the OkHttp body, so every path after the read returns a rebuilt
 * response carrying the resulting string. avoidRelaunch runs from inside intercept, on the thread
 * that made the call.
 */
package com.teltavik.helper.client.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.teltavik.helper.utils.AppSessionUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.measurement.tasks.ShareHelper;

public class ResponseInterceptor implements Interceptor {

    private static final String TAG = "ResponseInterceptor";

    /**
     * Runs the purchase sync and resets stored credentials, then closes every activity and
     * relaunches the app.
     */
    private void avoidRelaunch() {
        AppSessionUtils.launchPurchaseSync();
        AppSessionUtils.resetCredentials();
        ActivityUtils.finishAllActivities();
        AppUtils.relaunchApp();
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Response origin = chain.proceed(chain.request());

        ResponseBody body = origin.body();
        if (null == body) {
            return origin;
        }

        // content typ
        MediaType contentType = body.contentType();
        // The subtype comparison is case-sensitive; a missing content type still falls through to
        // processing.
        if (null != contentType && !"json".equals(contentType.subtype())) {
            return origin;
        }

        String bodyString;
        try {
            // A failed read is treated as an empty body.
            bodyString = body.string();
        } catch (Exception ignore) {
            bodyString = "";
        }

        if (TextUtils.isEmpty(bodyString)) {
            return origin.newBuilder()
                    .body(ResponseBody.create(contentType, bodyString))
                    .build();
        }

        // If any of these three words appears anywhere in the text, it is treated as plaintext;
        // only text without all of them is decrypted.
        if (bodyString.contains("data") || bodyString.contains("code") || bodyString.contains("msg")) {
            // The codes are matched as raw substrings, so they must appear exactly as written,
            // with no space after the colon.
            if (bodyString.contains("\"code\":10007") || bodyString.contains("\"code\":1001002")) {
                avoidRelaunch();
            }
            return origin.newBuilder()
                    .body(ResponseBody.create(contentType, bodyString))
                    .build();
        } else {
            String bodyDecode = ShareHelper.decryptWithDefaultIv(bodyString);
            if (bodyDecode.contains("\"code\":10007") || bodyDecode.contains("\"code\":1001002")) {
                avoidRelaunch();
            }
            // If decryption yields an empty string, the original encrypted text is passed on
            // instead.
            if (TextUtils.isEmpty(bodyDecode)) {
                return origin.newBuilder()
                        .body(ResponseBody.create(contentType, bodyString))
                        .build();
            }

            return origin.newBuilder()
                    .body(ResponseBody.create(contentType, bodyDecode))
                    .build();
        }
    }
}
