/*
 * Base class for the request helpers. It is an OnHttpListener with empty handlers, so it can be
 * passed to HttpCallbackProxy as the outer listener, and it offers shared success and failure
 * routing to OnResponseCallback. refreshAccInfo fetches the account, caches it in shared
 * preferences on success, and reports back once the call ends.
 */
package com.teltavik.helper.client.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.teltavik.helper.client.api.AccountApi;
import com.teltavik.helper.client.bean.UserAccount;
import com.teltavik.helper.client.handler.HttpData;

import kotlin.text.StringsKt;

import constants.PreferenceKeys;

public class BaseRequest implements OnHttpListener<Object> {

    @Override
    public void onHttpSuccess(@NonNull Object result) {
    }

    @Override
    public void onHttpFail(@NonNull Throwable throwable) {
    }

    /**
     * Fired once the account call ends, whether it succeeded, failed or returned an error code.
     */
    public interface OnCallback {
        void onRefresh();
    }

    public void refreshAccInfo(LifecycleOwner lifecycleOwner, OnCallback callback) {
        AccountApi accountApi = new AccountApi();
        EasyHttp.get(lifecycleOwner)
                .api(accountApi)
                .request(new HttpCallbackProxy<HttpData<UserAccount>>(this) {
                    @Override
                    public void onHttpSuccess(@NonNull HttpData<UserAccount> result) {
                        // Only code 0 or 200, with data and a non-zero user id, counts as a valid
                        // account; anything else leaves the cached value as it was.
                        if ((result.code == 0 || result.code == 200)
                                && result.getData() != null
                                && result.getData().getUserId() != 0) {
                            // 保留用户信息
                            String key = PreferenceKeys.defaultKey;
                            // The account is stored as JSON under userInfoKey in the default
                            // SPUtils store, replacing any earlier copy.
                            SPUtils.getInstance()
                                    .put(PreferenceKeys.userInfoKey, GsonUtils.toJson(result.getData()));
                        }

                        if (null != callback) {
                            callback.onRefresh();
                        }

                    }

                    @Override
                    public void onHttpFail(@NonNull Throwable throwable) {

                        if (null != callback) {
                            callback.onRefresh();
                        }
                    }
                });
    }


    /**
     * onSuccess is generic per call, so the receiver picks T and no type check ties it to what the
     * request produced.
     */
    public interface OnResponseCallback {

        <T> void onSuccess(T detail);

        void onFailed();
    }

    /**
     * Passes obj through unchanged, including null; a null callback makes this a no-op.
     */
    public <T> void onBaseRespSuccess(OnResponseCallback callback, T obj) {
        if (null != callback) {
            callback.onSuccess(obj);
        }
    }


    /**
     * Notifies the callback first, then shows msg as a toast. An empty msg and one matching the
     * contains check on "IOException: Canceled" show nothing.
     */
    public void onBaseRespFail(OnResponseCallback onResponseCallback, String msg) {

        if (null != onResponseCallback) {
            onResponseCallback.onFailed();
        }

        if (!TextUtils.isEmpty(msg)) {
            if (msg.contains("IOException: Canceled")
                    || StringsKt.contains(msg, "IOException: Canceled", false)) {
                return;
            }
            UiHelper.showToastOnUi(msg);
        }
    }


}
