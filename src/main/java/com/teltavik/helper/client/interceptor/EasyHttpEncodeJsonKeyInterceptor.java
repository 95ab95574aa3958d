/*
 * Obscures API traffic at the EasyHttp layer and reshapes the replies. interceptArguments packs
 * session, device and locale values into a JSON object, encrypts it to hex and sends it as one
 * header. interceptRequest encrypts the query string, or the body of a POST that has no query,
 * after passing parameter names through decryptWithDefaultIv. interceptResponse takes a JSON
 * reply, decrypts it when it has no plain markers, rewrites its keys through JsonKeyEncoder, and
 * restarts the app when either of two codes appears.
 */
package com.teltavik.helper.client.interceptor;

import android.net.Uri;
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
import java.util.Set;
import java.util.TimeZone;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.json.JSONStringer;

import app.measurement.tasks.JsonKeyEncoder;
import app.measurement.tasks.ShareHelper;

import constants.PreferenceKeys;

import app.utils.AppUtils2;

import okio.Buffer;

public class EasyHttpEncodeJsonKeyInterceptor implements IRequestInterceptor {
    private static final String TAG = "EasyHttpEncodeJsonKeyInterceptor";

    @Override
    public void interceptArguments(@NonNull HttpRequest<?> httpRequest, @NonNull HttpParams httpParams, @NonNull HttpHeaders httpHeaders) {
        // Values are read on each call, so the header follows the current login, locale and time
        // zone; with no login the token field is an empty string.
        JsonObject headerObj = new JsonObject();
        UserLogin userLogin = AppSessionUtils.getUserLogin();
        headerObj.addProperty(PreferenceKeys.KEY_TOKEN, userLogin != null ? userLogin.getToken() : "");
        // getRawOffset is in milliseconds and ignores daylight saving, and integer division
        // truncates toward zero: UTC+5:30 gives 19800000 / 3600000 = 5, and UTC-3:30 gives -3.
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
        // For example, MANUFACTURER Maker, MODEL X 10 and RELEASE 13 give Maker_X 10_13, which is
        // sent as Maker_X_10_13.
        headerObj.addProperty(PreferenceKeys.KEY_DEVICE_MODEL, StringsKt.contains(deviceModel, " ", false) ? new Regex(" ").replace(deviceModel, "_") : deviceModel);

        headerObj.addProperty(PreferenceKeys.KEY_SIGNATURE, AppSessionUtils.convertText("b7291378bd2ea9860d8fcfe00037be99"));

        // The whole JSON is sent as the hex output of encryptToHex, under a header named by
        // KEY_TOKEN, the same constant used for the token field inside the JSON.
        httpHeaders.put(PreferenceKeys.KEY_TOKEN, ShareHelper.encryptToHex(headerObj.toString(), PreferenceKeys.HEADER_ENCRYPT_KEY));
    }

    @NonNull
    @Override
    public Request interceptRequest(@NonNull HttpRequest<?> httpRequest, @NonNull Request okHttpRequest) {
        // Only POST takes the body path. GET and every other method go through
        // executeGetEncodeRequest, which changes only the URL. An exception from either path sends
        // the original request unchanged.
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
        // A missing content type is processed as JSON; a subtype other than exactly json, such as
        // problem+json, returns the response untouched.
        if (mediaType != null && !"json".equals(mediaType.subtype())) {
            return response;
        }

        boolean executeException = false;
        String oldBody = "";
        try {
            // string() consumes the body, so each branch below that keeps the content builds a new
            // ResponseBody from the text it read.
            oldBody = body.string();
        }catch (Exception e){
            executeException = true;
        }

        if (TextUtils.isEmpty(oldBody)) {
            return response;
        }

        // The markers are plain substring tests on the raw text: the word data anywhere, in a key
        // or in a value, counts as unencrypted JSON.
        if (oldBody.contains("data") && !executeException){
            if (oldBody.contains("\"code\":10007") || oldBody.contains("\"code\":1001002")){
                // The restart is triggered before the rewritten response is built and returned.
                avoidRelaunch();
            }
            String handleBody = encryptJsonKey(oldBody);
            return response.newBuilder().body(ResponseBody.create(mediaType, handleBody)).build();
        }else {

            if (executeException || oldBody.contains("code") || oldBody.contains("msg")) {
                if (oldBody.contains("\"code\":10007") || oldBody.contains("\"code\":1001002")) {
                    avoidRelaunch();
                }
                String handleBody = encryptJsonKey(oldBody);
                return response.newBuilder().body(ResponseBody.create(mediaType, handleBody)).build();
            }

            // no plain JSON markers: the body is encrypted
            String oldDecodeBody = ShareHelper.decryptWithDefaultIv(oldBody);

            if (oldDecodeBody.contains("\"code\":10007") || oldDecodeBody.contains("\"code\":1001002")) {
                avoidRelaunch();
            }
            String oldDecodeKeyBody = encryptJsonKey(oldDecodeBody);

            // An empty decryption passes through encryptJsonKey unchanged, because JSONObject("")
            // throws, and this check then returns the original response.
            if (TextUtils.isEmpty(oldDecodeKeyBody)) return response;

            return response.newBuilder().body(ResponseBody.create(mediaType, oldDecodeKeyBody)).build();

        }
    }

    /**
     * The steps run in this order: purchase sync, credential reset, closing all activities, then
     * relaunching the app.
     */
    private void avoidRelaunch(){
        AppSessionUtils.launchPurchaseSync();
        AppSessionUtils.resetCredentials();
        ActivityUtils.finishAllActivities();
        AppUtils.relaunchApp();
    }

    /**
     * Only a JSON object is rewritten; an array or other text makes the JSONObject constructor
     * throw, and the input is returned as it was. Because of the inner catch, a failure inside
     * JsonKeyEncoder.encodeKeys returns whatever the stringer holds instead of the input.
     */
    private String encryptJsonKey(String jsonStr){
        try{
            JSONObject jo = new JSONObject(jsonStr);
            JSONStringer jss = new JSONStringer();
            try {
                JSONStringer obj = jss.object();
                JsonKeyEncoder.encodeKeys(jo,obj);
                obj.endObject();
            }catch (Exception ignored){

            }

            return jss.toString();
        }catch (Exception e){
            return jsonStr;
        }
    }

    private String decodeKeyGetUrl(String urlStr){
        // Takes the text between the first and second question marks. Each parameter name that Uri
        // reports is then replaced by decryptWithDefaultIv of that name. String.replace changes
        // every occurrence, so a name that also appears inside a value or another name is changed
        // there too: with a=1&b=2, a and b are swapped wherever they appear.
        String params = urlStr.split("\\?")[1];

        if (!TextUtils.isEmpty(params)) {
            Set<String> paramsName = Uri.parse(urlStr).getQueryParameterNames();

            for (String keyName : paramsName) {
                if (keyName == null) continue;
                params = params.replace(keyName, ShareHelper.decryptWithDefaultIv(keyName));
            }
        }

        return params;
    }

    private Request executeGetEncodeRequest(Request okHttpRequest) {
        String oldUrl = okHttpRequest.url().toString();
        String newUrl = oldUrl;
        if (oldUrl.contains("?")){
            String base_url = oldUrl.split("\\?")[0];
            String params = oldUrl.split("\\?")[1];

            if (!TextUtils.isEmpty(params)) {

                // The second argument to encryptToHex is an empty string here, whereas the header
                // passes HEADER_ENCRYPT_KEY.
                newUrl = base_url + "?" + ShareHelper.encryptToHex(decodeKeyGetUrl(oldUrl),"");
                okHttpRequest = okHttpRequest.newBuilder().url(newUrl).build();

            }
        }
        return okHttpRequest;
    }

    /**
     * Splits the URL like the GET path but puts the key-decoded query back without encrypting it;
     * any failure leaves the request as it was.
     */
    private Request executeDefaultRequest(Request okHttpRequest) {
        try{
            String oldUrl = okHttpRequest.url().toString();
            String newUrl = oldUrl;
            if (oldUrl.contains("?")){
                String base_url = oldUrl.split("\\?")[0];
                String decodeKeyUrl = decodeKeyGetUrl(oldUrl);

                newUrl = base_url + "?" + decodeKeyUrl;
                okHttpRequest = okHttpRequest.newBuilder().url(newUrl).build();

            }
        }catch (Exception e){

        }
        return okHttpRequest;
    }

    /**
     * A non-empty URL query is encrypted and returned with the body untouched. Only when there is
     * no query is the body (URL-decoded if a form) encrypted and reposted with its original content type.
     */
    private Request executePostEncodeRequest(Request okHttpRequest) throws IOException {
        String oldUrl = okHttpRequest.url().toString();
        String newUrl = oldUrl;
        try {
            if (oldUrl.contains("?")) {
                String base_url = oldUrl.split("\\?")[0];
                String params = oldUrl.split("\\?")[1];

                if (!TextUtils.isEmpty(params)) {
                    newUrl = base_url + "?" + ShareHelper.encryptToHex(decodeKeyGetUrl(oldUrl), "");
                    okHttpRequest = okHttpRequest.newBuilder().url(newUrl).build();
                    // Returning here leaves the body unencrypted even when the request has one.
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
            // writeTo copies the whole body into memory, and it is read as UTF-8 whatever charset
            // the content type names.
            requestBody.writeTo(buffer);

            String queryStr = buffer.readString(charset).trim();
            // A form body is URL-decoded before encryption, so "q=a%20b" is encrypted as "q=a b".
            if (contentType != null && "x-www-form-urlencoded".equalsIgnoreCase(contentType.subtype())) {
                queryStr = URLDecoder.decode(queryStr, "UTF-8");//utf-8 decode
            }

            if (!TextUtils.isEmpty(queryStr)) {
                String newQueryStr = ShareHelper.encryptToHex(queryStr,"");
                // The new body keeps the original media type, so a form post still declares
                // x-www-form-urlencoded while it carries hex text.
                requestBody = RequestBody.create(contentType, newQueryStr);
                // newUrl still equals oldUrl here, because a URL with a non-empty query returned
                // earlier.
                okHttpRequest = okHttpRequest.newBuilder().post(requestBody).url(newUrl).build();
            }else {
                // A body that is empty after trimming is not replaced, so the request keeps its
                // original body.
                okHttpRequest = okHttpRequest.newBuilder().url(newUrl).build();
            }
        }else {
            okHttpRequest = okHttpRequest.newBuilder().url(newUrl).build();
        }

        return okHttpRequest;
    }
}
