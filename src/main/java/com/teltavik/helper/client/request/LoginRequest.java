/*
 * Logs in either with a platform access token or as a guest. Both paths treat codes 0 and 200 as
 * success. On success they save the returned UserLogin as JSON in SPUtils preferences under
 * KEY_USER_LOGIN, call the inherited refreshAccInfo, and then report to the caller. Any other
 * code, or a network failure, goes to the caller as a failure.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.internal.b_2;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.teltavik.helper.client.api.LoginGuestApi;
import com.teltavik.helper.client.api.LoginPlatformApi;
import com.teltavik.helper.client.bean.UserLogin;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;
import constants.PreferenceKeys;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends BaseRequest {
    private final LifecycleOwner mOwner;

    public LoginRequest(LifecycleOwner owner) {
        this.mOwner = owner;
    }

    /**
     * Posts the token and access type as a JSON body; both keys come from
     * AppSessionUtils.convertText at run time.
     */
    public void onPlatformLogin(String accessToken, String accessType, OnResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put(AppSessionUtils.convertText("a50c80506dc6766861975719881ead0a"), accessToken);
        params.put(AppSessionUtils.convertText("1889392be1e1bb8860618645ff624a5b"), accessType);

        EasyHttp.post(mOwner)
                .json(params)
                .api(new LoginPlatformApi())
                .request(new HttpCallbackProxy<HttpData<UserLogin>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        onBaseRespFail(callback, throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(HttpData<UserLogin> data) {
                        if (data.code == 0 || data.code == 200) {
                            UserLogin item = data.getData();
                            if (item != null) {
                                // The login is saved before the callback runs, so code called from
                                // the callback can read it from preferences.
                                SPUtils.getInstance().put(PreferenceKeys.KEY_USER_LOGIN, GsonUtils.toJson(item));
                                // Passes the owner and a new b_2 built with 8 to refreshAccInfo
                                // from BaseRequest.
                                refreshAccInfo(mOwner, new b_2(8));
                            }
                            // Success is reported even when data is null; in that case nothing is
                            // saved and refreshAccInfo is not called.
                            onBaseRespSuccess(callback, data.getData());
                        } else {
                            onBaseRespFail(callback, data.msg);
                        }
                    }
                });
    }

    /**
     * The guest login sends no body and stores its result the same way as the platform login.
     */
    public void onVisitorLogin(OnResponseCallback callback) {
        EasyHttp.post(mOwner)
                .api(new LoginGuestApi())
                .request(new HttpCallbackProxy<HttpData<UserLogin>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        onBaseRespFail(callback, throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(HttpData<UserLogin> data) {
                        if (data.code == 0 || data.code == 200) {
                            UserLogin item = data.getData();
                            if (item != null) {
                                SPUtils.getInstance().put(PreferenceKeys.KEY_USER_LOGIN, GsonUtils.toJson(item));
                                // Same save-then-refresh order as the platform login.
                                refreshAccInfo(mOwner, new b_2(8));
                            }
                            onBaseRespSuccess(callback, data.getData());
                        } else {
                            onBaseRespFail(callback, data.msg);
                        }
                    }
                });
    }
}
