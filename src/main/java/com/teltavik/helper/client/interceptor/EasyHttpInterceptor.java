/*
 * Encrypts EasyHttp requests and headers like the JSON-key variant, with two differences. Queries
 * are encrypted as they stand, with no step that decrypts parameter names. Replies are passed on
 * with their text unchanged, or replaced by the decrypted text when encrypted, with no key
 * rewriting. interceptArguments builds the encrypted header, interceptRequest rewrites the URL or
 * the POST body, and interceptResponse decrypts replies and watches for the two restart codes.
 */
package com.teltavik.helper.client.interceptor;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.teltavik.helper.client.bean.UserLogin;
import com.teltavik.helper.utils.AppSessionUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.measurement.tasks.ShareHelper;

import constants.PreferenceKeys;

import app.utils.AppUtils2;

import okio.Buffer;

public class EasyHttpInterceptor implements IRequestInterceptor {
    private static final String TAG = "EasyHttpInterceptor";

    @Override
    public void interceptArguments(@NonNull HttpRequest<?> httpRequest, @NonNull HttpParams httpParams, @NonNull HttpHeaders httpHeaders) {
        // Rebuilt on each call; a missing login leaves the token field empty, and the fields
        // appear in the order of the addProperty calls.
        JsonObject headerObj = new JsonObject();
        UserLogin userLogin = AppSessionUtils.getUserLogin();
        headerObj.addProperty(PreferenceKeys.KEY_TOKEN, userLogin != null ? userLogin.getToken() : "");
        // Whole hours from the raw offset, which leaves out daylight saving: UTC+9:30 gives
        // 34200000 / 3600000 = 9.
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
        headerObj.addProperty(PreferenceKeys.KEY_DEVICE_MODEL, StringsKt.contains(deviceModel, " ", false) ? new Regex(" ").replace(deviceModel, "_") : deviceModel);

        headerObj.addProperty(PreferenceKeys.KEY_SIGNATURE, AppSessionUtils.convertText("b7291378bd2ea9860d8fcfe00037be99"));

        // The encrypted JSON is stored under the header name KEY_TOKEN.
        httpHeaders.put(PreferenceKeys.KEY_TOKEN, ShareHelper.encryptToHex(headerObj.toString(), PreferenceKeys.HEADER_ENCRYPT_KEY));
    }

    @NonNull
    @Override
    public Request interceptRequest(@NonNull HttpRequest<?> httpRequest, @NonNull Request okHttpRequest) {
        // POST goes to the body-aware path and every other method to the URL-only path; an
        // exception in either returns the untouched request.
        String method = okHttpRequest.method().toLowerCase(Locale.ROOT).trim();
        try {
            if ("post".equalsIgnoreCase(method)) {
                return executePostEncodeRequest(okHttpRequest);
            }else {
                return executeGetEncodeRequest(okHttpRequest);
            }
        }catch (Exception e){
            return okHttpRequest;
        }
    }

    @NonNull
    @Override
    public Response interceptResponse(HttpRequest<?> httpRequest, Response response) {
        ResponseBody body = response.body();
        if (body == null) return response;

        MediaType mediaType = body.contentType();
        // A null content type counts as JSON; any subtype other than json skips all processing.
        if (mediaType != null && !"json".equals(mediaType.subtype())) {
            return response;
        }

        boolean executeException = false;
        String oldBody = "";
        try {
            // Reading consumes the body, which is why each branch below rebuilds the response
            // around the text, even when the text is unchanged.
            oldBody = body.string();
        }catch (Exception e){
            executeException = true;
        }

        // An empty body is wrapped again as an empty body of the same media type.
        if (TextUtils.isEmpty(oldBody)) return response.newBuilder().body(ResponseBody.create(mediaType, oldBody)).build();

        // Substring markers decide what counts as plaintext: the text data anywhere, or code or
        // msg, skips decryption.
        if (oldBody.contains("data") && !executeException){
            if (oldBody.contains("\"code\":10007") || oldBody.contains("\"code\":1001002")){
                // The restart runs first, and the response is then still returned with its
                // original text.
                avoidRelaunch();
            }
            return response.newBuilder().body(ResponseBody.create(mediaType, oldBody)).build();
        }else {

            if (executeException || oldBody.contains("code") || oldBody.contains("msg")) {
                if (oldBody.contains("\"code\":10007") || oldBody.contains("\"code\":1001002")) {
                    avoidRelaunch();
                }
                return response.newBuilder().body(ResponseBody.create(mediaType, oldBody)).build();
            }

            // no plain JSON markers: the body is encrypted
            String oldDecodeBody = ShareHelper.decryptWithDefaultIv(oldBody);

            if (oldDecodeBody.contains("\"code\":10007") || oldDecodeBody.contains("\"code\":1001002")) {
                avoidRelaunch();
            }

            // If decryption yields nothing, the ciphertext is used as the body.
            if (TextUtils.isEmpty(oldDecodeBody)) return response.newBuilder().body(ResponseBody.create(mediaType, oldBody)).build();

            return response.newBuilder().body(ResponseBody.create(mediaType, oldDecodeBody)).build();

        }
    }

    /**
     * The purchase sync and the credential reset run before the activities are closed and the app
     * is relaunched.
     */
    private void avoidRelaunch(){
        AppSessionUtils.launchPurchaseSync();
        AppSessionUtils.resetCredentials();
        ActivityUtils.finishAllActivities();
        AppUtils.relaunchApp();
    }

    private Request executeGetEncodeRequest(Request okHttpRequest) {
        String oldUrl = okHttpRequest.url().toString();
        String newUrl = oldUrl;
        if (oldUrl.contains("?")){
            String base_url = oldUrl.split("\\?")[0];
            String params = oldUrl.split("\\?")[1];

            if (!TextUtils.isEmpty(params)) {

                // Unlike the JSON-key variant, params go to encryptToHex exactly as they appear in
                // the URL, still percent-encoded. A URL that ends in a bare question mark has no
                // second split part, so indexing it throws, and interceptRequest catches the
                // exception.
                newUrl = base_url + "?" + ShareHelper.encryptToHex(params,"");
                okHttpRequest = okHttpRequest.newBuilder().url(newUrl).build();

            }
        }
        return okHttpRequest;
    }

    /**
     * As on the GET path, a non-empty query string is encrypted to hex after "?"; the body is then
     * left as is.
     */
    private Request executePostEncodeRequest(Request okHttpRequest) throws IOException {
        String oldUrl = okHttpRequest.url().toString();
        String newUrl = oldUrl;
        try {
            if (oldUrl.contains("?")) {
                String base_url = oldUrl.split("\\?")[0];
                String params = oldUrl.split("\\?")[1];

                if (!TextUtils.isEmpty(params)) {
                    newUrl = base_url + "?" + ShareHelper.encryptToHex(params, "");
                    okHttpRequest = okHttpRequest.newBuilder().url(newUrl).build();
                    // When the URL carried a query, the body is not encrypted.
                    return okHttpRequest;

                }
            }
        }catch (Exception e){

        }

        RequestBody requestBody = okHttpRequest.body();
        if (requestBody != null) {
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = requestBody.contentType();
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);

            // readString uses UTF-8 whatever the content type declares, and trim drops surrounding
            // whitespace before encryption.
            String queryStr = buffer.readString(charset).trim();
            // A form body is URL-decoded before encryption, so "q=a%20b" is encrypted as "q=a b".
            if (contentType != null && "x-www-form-urlencoded".equalsIgnoreCase(contentType.subtype())) {
                queryStr = URLDecoder.decode(queryStr, "UTF-8");//utf-8 decode
            }

            if (!TextUtils.isEmpty(queryStr)) {
                String newQueryStr = ShareHelper.encryptToHex(queryStr,"");
                // The hex text is sent under the original content type.
                requestBody = RequestBody.create(contentType, newQueryStr);
                okHttpRequest = okHttpRequest.newBuilder().post(requestBody).url(newUrl).build();
            }else {
                // An empty body keeps its original RequestBody.
                okHttpRequest = okHttpRequest.newBuilder().url(newUrl).build();
            }
        }else {
            okHttpRequest = okHttpRequest.newBuilder().url(newUrl).build();
        }

        return okHttpRequest;
    }
}
