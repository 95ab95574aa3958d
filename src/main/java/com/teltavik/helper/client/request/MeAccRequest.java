/*
 * Reloads the current user's account from the server, caches it in preferences and passes it to an
 * optional callback. Failures and non-success codes are dropped without a callback.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.teltavik.helper.client.api.AccountApi;
import com.teltavik.helper.client.bean.UserAccount;
import com.teltavik.helper.client.handler.HttpData;
import constants.PreferenceKeys;

public class MeAccRequest extends BaseRequest {
    /**
     * Not final: the no-argument constructor leaves it null until setLifecycleOwner is called, and
     * reloadMeAccount passes it to EasyHttp as it is.
     */
    private LifecycleOwner mOwner;

    public MeAccRequest() {
    }

    public MeAccRequest(LifecycleOwner owner) {
        this.mOwner = owner;
    }

    public void reloadMeAccount(OnCallback callback) {
        EasyHttp.get(mOwner).api(new AccountApi()).request(new HttpCallbackProxy<HttpData<UserAccount>>(this) {
            @Override
            public void onHttpFail(Throwable throwable) {
            }

            @Override
            public void onHttpSuccess(HttpData<UserAccount> data) {
                if (data.code == 0 || data.code == 200) {
                    if (data.getData() != null) {
                        // An account with userId 0 is not cached, but it is still delivered to the
                        // callback.
                        if (data.getData().getUserId() != 0) {
                            SPUtils.getInstance().put(PreferenceKeys.KEY_USER_ACCOUNT, GsonUtils.toJson(data.getData()));
                        }
                        // The callback is optional; it runs only when the response carries data.
                        if (callback != null) {
                            callback.onReload(data.getData());
                        }
                    }
                }
            }
        });
    }

    public interface OnCallback {
        void onReload(UserAccount user);
    }

    /**
     * Sets or replaces the owner used by later reloadMeAccount calls.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.mOwner = owner;
    }
}
