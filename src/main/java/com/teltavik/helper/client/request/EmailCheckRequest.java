/*
 * Handles two account-email actions over HTTP, each reporting to the user through toasts.
 * checkEmail sends a GET with no parameters and, on code 0 or 200, shows a localized confirmation
 * text. saveEmail reads the stored user account, rebuilds the whole profile with the new email
 * into a JSON body and POSTs it, informing an OnCallback before toasting. Both toast errors unless
 * the message contains the cancel marker, and both use the owner fixed in the constructor.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.helper.R;
import com.teltavik.helper.client.api.EmailCheckApi;
import com.teltavik.helper.client.api.EmailSaveApi;
import com.teltavik.helper.client.bean.UserAccount;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public class EmailCheckRequest extends BaseRequest {
    private final LifecycleOwner mOwner;

    public EmailCheckRequest(LifecycleOwner mOwner) {
        this.mOwner = mOwner;
    }


    /**
     * The Boolean payload of the reply is never read; only the code decides which toast appears.
     */
    public void checkEmail() {
        EmailCheckApi api = new EmailCheckApi();
        EasyHttp.get(mOwner)
                .api(api)
                .request(new HttpCallbackProxy<HttpData<Boolean>>(this) {
                    @Override
                    public void onHttpSuccess(HttpData<Boolean> result) {
                        if (result.code == 0 || result.code == 200) {
                            // The confirmation text comes from string resources, so it follows the
                            // app's locale.
                            String confirmTx = AppSessionUtils.getLocalizedString(R.string.tx_confirm_email);
                            if (!StringsKt.contains(confirmTx, "IOException: Canceled", false)) {
                                UiHelper.showToastOnUi(confirmTx);
                            }
                        } else {
                            String message = result.msg;
                            if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                                UiHelper.showToastOnUi(message);
                            }
                        }
                    }

                    @Override
                    public void onHttpFail(Throwable e) {
                        String message = e.getMessage();
                        if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                            UiHelper.showToastOnUi(message);
                        }
                    }
                });
    }

    /**
     * Returns with no callback or toast when no account is stored, so the caller is not told.
     * Otherwise the other profile fields are resent unchanged alongside newEmail.
     */
    public void saveEmail(String newEmail, OnCallback callback) {
        UserAccount userAccount = AppSessionUtils.getUserAccount();
        if (userAccount == null) {
            return;
        }
        String user = userAccount.getNickName();
        String avatar = userAccount.getAvatar();
        String birthday = userAccount.getBirthday();
        int gender = userAccount.getGender();
        Map<String, String> params = new HashMap<>();
        // Null fields get fallbacks: a missing nickname becomes the decimal text of the current
        // millisecond clock, and the other null strings become empty strings.
        params.put(AppSessionUtils.convertText("957a14e595dfca7fcf0cb4dc52b42dd0"), user == null ? String.valueOf(System.currentTimeMillis()) : user);
        params.put(AppSessionUtils.convertText("539f8e2a9e188d3cb3cbd128689e9097"), avatar == null ? "" : avatar);
        params.put(AppSessionUtils.convertText("1be7387f229542f54dedd59c8099c624"), birthday == null ? "" : birthday);
        params.put(AppSessionUtils.convertText("ae1872ab131c1ecad711be642ca98282"), newEmail == null ? "" : newEmail);
        // gender is a primitive int, so it is always sent as decimal text, such as "0".
        params.put(AppSessionUtils.convertText("465b0833c3dadb3e82791f428dafc5e1"), String.valueOf(gender));
        // The map is serialized to a JSON string here and sent as the raw body, whereas the other
        // requests pass their map to json() directly.
        String json = GsonUtils.toJson(params);
        EmailSaveApi api = new EmailSaveApi();
        EasyHttp.post(mOwner)
                .api(api)
                .json(json)
                .request(new HttpCallbackProxy<HttpData<Object>>(this) {
                    @Override
                    public void onHttpSuccess(HttpData<Object> result) {
                        // The callback runs first, and only then is the fixed English success
                        // message toasted.
                        if (result.code == 0 || result.code == 200) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            String succTx = "Save successfully";
                            if (!StringsKt.contains(succTx, "IOException: Canceled", false)) {
                                UiHelper.showToastOnUi(succTx);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed();
                            }
                            String message = result.msg;
                            if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                                UiHelper.showToastOnUi(message);
                            }
                        }
                    }

                    @Override
                    public void onHttpFail(Throwable e) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                        String message = e.getMessage();
                        if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                            UiHelper.showToastOnUi(message);
                        }
                    }
                });
    }

    /**
     * For each saveEmail request that is sent, exactly one of these is called; neither is called
     * when no account was stored.
     */
    public interface OnCallback {
        void onSuccess();

        void onFailed();
    }
}
