/*
 * Logs the account out on the server and, on success, clears the local session state before
 * telling the caller. Network failures and non-success codes leave the local state as it is and
 * never call the callback.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.helper.client.api.LogoutApi;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;
import constants.PreferenceKeys;

import java.io.File;

public class LogoutRequest extends BaseRequest {
    private final LifecycleOwner mOwner;

    public LogoutRequest(LifecycleOwner owner) {
        this.mOwner = owner;
    }

    public void logoutAccount(OnResponseCallback callback) {
        EasyHttp.get(mOwner).api(new LogoutApi()).request(new HttpCallbackProxy<HttpData<Boolean>>(this) {

            @Override
            public void onHttpFail(Throwable throwable) {
            }

            @Override
            public void onHttpSuccess(HttpData<Boolean> result) {
                // Order on success: launchPurchaseSync, then resetCredentials, then emptying two
                // cache folders, then the callback.
                if (result.code == 0 || result.code == 200) {
                    AppSessionUtils.launchPurchaseSync();

                    AppSessionUtils.resetCredentials();

                    // Empties the account and session folders under the app cache directory; both
                    // paths are built from the cache dir plus a PreferenceKeys name.
                    FileUtils.deleteAllInDir(Utils.getApp().getCacheDir().getPath() + File.separator + PreferenceKeys.ACCOUNT_CACHE_DIR);
                    FileUtils.deleteAllInDir(Utils.getApp().getCacheDir().getPath() + File.separator + PreferenceKeys.SESSION_CACHE_DIR);
                    // The caller hears of the logout only after the local cleanup has run.
                    onBaseRespSuccess(callback, result.getData());
                }
            }
        });
    }
}
