/*
 * OkHttp interceptor that, on every request, builds a JSON object of login token, time zone,
 * locale, device and app values. It encrypts that JSON to hex with HEADER_ENCRYPT_KEY and adds it
 * as a header before passing the request on. EasyProvider installs it second, after
 * ExceptionHandlerInterceptor, so a failure here reaches callers as an IOException.
 */
package com.teltavik.helper.client.interceptor;

import android.os.Build;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.blankj.utilcode.util.DeviceUtils;
import com.teltavik.helper.client.bean.UserLogin;
import com.teltavik.helper.utils.AppSessionUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.measurement.tasks.ShareHelper;

import constants.PreferenceKeys;

import app.utils.AppUtils2;

public class RequestHeadInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request oldRequest = chain.request();
        JsonObject headerObj = new JsonObject();
        // Read on each request, so a login or logout takes effect on the next call; without a
        // login the token field is an empty string.
        UserLogin userLogin = AppSessionUtils.getUserLogin();
        headerObj.addProperty(PreferenceKeys.KEY_TOKEN, userLogin != null ? userLogin.getToken() : "");
        // Whole hours, truncated toward zero and without daylight saving: UTC-9:30 gives -34200000
        // / 3600000 = -9.
        headerObj.addProperty(PreferenceKeys.KEY_TIMEZONE_OFFSET, String.valueOf(TimeZone.getDefault().getRawOffset() / 3600000));
        headerObj.addProperty(PreferenceKeys.KEY_CLIENT, PreferenceKeys.CLIENT_VALUE);
        headerObj.addProperty(PreferenceKeys.KEY_ANDROID_ID, DeviceUtils.getAndroidID());
        headerObj.addProperty(PreferenceKeys.KEY_RESERVED_FIRST, "");
        headerObj.addProperty(PreferenceKeys.KEY_AD_VALUE, AppUtils2.lastAdValue);
        headerObj.addProperty(PreferenceKeys.KEY_LANGUAGE, Locale.getDefault().getLanguage());
        headerObj.addProperty(PreferenceKeys.KEY_COUNTRY, Locale.getDefault().getCountry());
        headerObj.addProperty(PreferenceKeys.KEY_TIMEZONE_ID, TimeZone.getDefault().getID());
        headerObj.addProperty(PreferenceKeys.KEY_RESERVED_SECOND, "");
        headerObj.addProperty(PreferenceKeys.KEY_APP_VERSION, "1.1.4");
        headerObj.addProperty(PreferenceKeys.KEY_OS_VERSION, DeviceUtils.getSDKVersionName());
        headerObj.addProperty(PreferenceKeys.KEY_DEFAULT_FLAG, "0");
        headerObj.addProperty(PreferenceKeys.KEY_LAST_QUERY, AppUtils2.lastQuery);

        // spaces in the device description are replaced by underscores
        String deviceModel = Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE;
        // This is the same space-to-underscore rule as in the two EasyHttp interceptors, so all
        // three send the same device string.
        headerObj.addProperty(PreferenceKeys.KEY_DEVICE_MODEL, StringsKt.contains(deviceModel, " ", false) ? new Regex(" ").replace(deviceModel, "_") : deviceModel);
        headerObj.addProperty(PreferenceKeys.KEY_SIGNATURE, AppSessionUtils.convertText("b7291378bd2ea9860d8fcfe00037be99"));

        // addHeader appends rather than replaces, so a request that already carries this header
        // name goes out with both values.
        Request newRequest = oldRequest
                .newBuilder()
                .addHeader(PreferenceKeys.KEY_TOKEN, ShareHelper.encryptToHex(headerObj.toString(), PreferenceKeys.HEADER_ENCRYPT_KEY))
                .build();

        return chain.proceed(newRequest);
    }
}
