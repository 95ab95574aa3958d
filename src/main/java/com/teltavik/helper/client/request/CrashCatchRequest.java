/*
 * Posts a crash stack trace as a two-field JSON body and ignores the reply; only a transport
 * failure is surfaced, as a toast unless the request was cancelled. As in CmdActionRequest,
 * setLifecycleOwner should be called before catchCrashLog.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.teltavik.helper.client.api.CrashCatchApi;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public class CrashCatchRequest extends BaseRequest {
    private LifecycleOwner mOwner;

    public void catchCrashLog(String stackTrace) {
        CrashCatchApi api = new CrashCatchApi();
        Map<String, String> body = new HashMap<>();
        // The stack trace is sent verbatim under the first key, and the second key always carries
        // an empty string.
        body.put(AppSessionUtils.convertText("87921583cffd182ed9677dfbd79087be"), stackTrace);
        body.put(AppSessionUtils.convertText("d9787bed2ad92de5b9bc35c96fc8445c"), "");
        EasyHttp.post(mOwner)
                .api(api)
                .json(body)
                .request(new HttpCallbackProxy<HttpData<Object>>(this) {
                    @Override
                    public void onHttpFail(Throwable e) {
                        String message = e.getMessage();
                        if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                            UiHelper.showToastOnUi(message);
                        }
                    }

                    // Any server reply, whatever its code, is dropped here, so a rejected report
                    // leaves no trace on the client.
                    @Override
                    public void onHttpSuccess(HttpData<Object> result) {

                    }
                });
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.mOwner = owner;
    }
}
