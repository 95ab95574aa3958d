/*
 * Fetches the login reward task info and claims a reward by task id. The info call reports both
 * outcomes to the caller. The claim call reports only success to the caller and shows failures as
 * a toast instead.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.helper.client.api.LoginRewardApi;
import com.teltavik.helper.client.api.LoginRewardClaimApi;
import com.teltavik.helper.client.bean.AppTaskBean;
import com.teltavik.helper.client.bean.BookLibraryBean;
import com.teltavik.helper.client.handler.HttpData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

public class LoginRewardRequest extends BaseRequest {

    private final LifecycleOwner mOwner;

    public LoginRewardRequest(LifecycleOwner owner) {
        this.mOwner = owner;
    }

    /**
     * Both network and server failures reach the caller with an empty message, so the cause is not
     * passed on.
     */
    public void loginRewardInfo(OnResponseCallback callback) {
        EasyHttp.get(mOwner).api(new LoginRewardApi()).request(new HttpCallbackProxy<HttpData<AppTaskBean>>(this) {
            @Override
            public void onHttpFail(Throwable throwable) {
                onBaseRespFail(callback, "");
            }

            @Override
            public void onHttpSuccess(HttpData<AppTaskBean> data) {
                if (data.code == 0 || data.code == 200) {
                    onBaseRespSuccess(callback, data.getData());
                } else {
                    onBaseRespFail(callback, "");
                }
            }
        });
    }

    /**
     * Body is the JSON object of one field, for example taskId 5 gives {"taskId":5}.
     */
    public void loginRewardClaimEvent(int taskId, OnResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        String body = GsonUtils.toJson(params);
        EasyHttp.post(mOwner)
                .api(new LoginRewardClaimApi())
                .json(body)
                .request(new HttpCallbackProxy<HttpData<List<BookLibraryBean.AddItem>>>(this) {
                    // The caller's callback is never told about a failed claim.
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        if (throwable != null) {
                            String errMsg = throwable.getMessage();
                            // Messages containing "IOException: Canceled" are not shown; a null
                            // message still goes to showToastOnUi.
                            if (errMsg == null || !StringsKt.contains(errMsg, "IOException: Canceled", false)) {
                                UiHelper.showToastOnUi(errMsg);
                            }
                        }
                    }

                    @Override
                    public void onHttpSuccess(HttpData<List<BookLibraryBean.AddItem>> data) {
                        if (data.code == 0 || data.code == 200) {
                            // On success the caller receives the list of AddItem entries from the
                            // response.
                            onBaseRespSuccess(callback, data.getData());
                        } else {
                            String errMsg = data.msg;
                            if (errMsg == null || !StringsKt.contains(errMsg, "IOException: Canceled", false)) {
                                // A server rejection shows its own message, with the same filter
                                // as a network failure.
                                UiHelper.showToastOnUi(errMsg);
                            }
                        }
                    }
                });
    }
}
