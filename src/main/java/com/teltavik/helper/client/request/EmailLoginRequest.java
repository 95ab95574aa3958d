/*
 * Logs in with email, password and code via a JSON POST and reports through the inherited
 * onBaseRespSuccess and onBaseRespFail handlers. On code 0 or 200 with a login payload, the
 * payload is stored as JSON in shared preferences and refreshAccInfo is started before the caller
 * is notified.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.internal.b_2;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.teltavik.helper.client.api.EmailLoginApi;
import com.teltavik.helper.client.bean.UserLogin;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;

import java.util.HashMap;
import java.util.Map;

import constants.PreferenceKeys;

public class EmailLoginRequest extends BaseRequest {
    private final LifecycleOwner mOwner;

    public EmailLoginRequest(LifecycleOwner mOwner) {
        this.mOwner = mOwner;
    }

    /**
     * The three arguments are put into the body map as given, with no client-side checks.
     */
    public void emailLogin(String email, String password, String code, OnResponseCallback response) {
        Map<String, String> body = new HashMap<>();
        body.put(AppSessionUtils.convertText("ae1872ab131c1ecad711be642ca98282"), email);
        body.put(AppSessionUtils.convertText("241e906308269f144197348eec654680"), password);
        body.put(AppSessionUtils.convertText("b44800d9922a98663d4c310743cd104c"), code);
        EasyHttp.post(mOwner)
                .json(body)
                .api(new EmailLoginApi())
                .request(new HttpCallbackProxy<HttpData<UserLogin>>(this) {
                    @Override
                    public void onHttpFail(Throwable e) {
                        onBaseRespFail(response, e.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(HttpData<UserLogin> result) {
                        if (result.code == 0 || result.code == 200) {
                            UserLogin userLogin = result.getData();
                            if (userLogin != null) {
                                // Saving before the caller is notified means code run in the
                                // success callback can already read the stored login.
                                SPUtils.getInstance().put(PreferenceKeys.KEY_USER_LOGIN, GsonUtils.toJson(userLogin));
                                refreshAccInfo(mOwner, new b_2(8));
                            }
                            // The caller is notified of success even when the payload is null, in
                            // which case nothing is stored.
                            onBaseRespSuccess(response, result.getData());
                        } else {
                            onBaseRespFail(response, result.msg);
                        }
                    }
                });
    }
}
