/*
 * Covers a reset flow. queryCode asks the server, by GET with the email as a parameter, for a
 * verification code, and emailReset then POSTs email, new password and code. emailReset treats the
 * reply as login does, storing a non-null login payload and triggering refreshAccInfo before the
 * base handlers notify the caller. queryCode uses its own OnCallback, which carries the server
 * code and message on failure, with -1 marking a transport failure. No state is kept between the
 * two calls, so the caller must pass the code back in.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.internal.b_2;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.teltavik.helper.client.api.EmailQueryCodeApi;
import com.teltavik.helper.client.api.EmailResetApi;
import com.teltavik.helper.client.bean.UserLogin;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;

import java.util.HashMap;
import java.util.Map;

import constants.PreferenceKeys;

public class EmailResetRequest extends BaseRequest {
    private final LifecycleOwner mOwner;

    public EmailResetRequest(LifecycleOwner mOwner) {
        this.mOwner = mOwner;
    }

    /**
     * The body keys match those of the login and register requests; only the API class differs.
     */
    public void emailReset(String email, String password, String code, OnResponseCallback response) {
        Map<String, String> body = new HashMap<>();
        body.put(AppSessionUtils.convertText("ae1872ab131c1ecad711be642ca98282"), email);
        body.put(AppSessionUtils.convertText("241e906308269f144197348eec654680"), password);
        body.put(AppSessionUtils.convertText("b44800d9922a98663d4c310743cd104c"), code);
        EasyHttp.post(mOwner)
                .json(body)
                .api(new EmailResetApi())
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
                                // Overwrites the stored login with the payload returned by the
                                // reset.
                                SPUtils.getInstance().put(PreferenceKeys.KEY_USER_LOGIN, GsonUtils.toJson(userLogin));
                                refreshAccInfo(mOwner, new b_2(8));
                            }
                            onBaseRespSuccess(response, result.getData());
                        } else {
                            onBaseRespFail(response, result.msg);
                        }
                    }
                });
    }

    /**
     * 查询邮箱验证码
     * */
    public void queryCode(String email, OnCallback callback) {
        EmailQueryCodeApi api = new EmailQueryCodeApi();
        api.email = email;
        EasyHttp.get(mOwner)
                .api(api)
                .request(new HttpCallbackProxy<HttpData<String>>(this) {
                    @Override
                    public void onHttpSuccess(HttpData<String> result) {
                        // The String payload is ignored; success is judged by the code alone.
                        if(result.code == 0 || result.code == 200) {
                            if(callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            if(callback != null) {
                                // The server's own code is forwarded, so a caller can tell it
                                // apart from the -1 used below.
                                callback.onFailed(result.code, result.msg);
                            }
                        }
                    }

                    @Override
                    public void onHttpFail(Throwable e) {
                        if(callback != null) {
                            // -1 stands for a failure with no server reply, such as a network
                            // error; the message may be null.
                            callback.onFailed(-1, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Unlike EmailCheckRequest.OnCallback, failures here carry a code and a message. queryCode
     * shows no toast, so presenting errors is left to the implementer.
     */
    public interface OnCallback {
        void onSuccess();

        void onFailed(int code, String errorMsg);
    }
}
