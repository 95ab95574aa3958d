/*
 * Submits a feedback entry as a JSON body built from five values and reports the outcome by toast.
 * On code 0 or 200 the callback runs first and then the localized feedback-result text is toasted.
 * Any other code toasts the server's msg, and a transport error toasts its message unless it is a
 * cancellation. The callback fires only on success, so callers get nothing back on failure.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.helper.R;
import com.teltavik.helper.client.api.SuggestInfoApi;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public class ReadSuggestRequest extends BaseRequest {

    private final LifecycleOwner mOwner;

    public ReadSuggestRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    public interface OnCallback {
        void onReturnResult();
    }

    /**
     * code, ct and operationType are boxed into the map and serialize as JSON numbers, while
     * contact and content go in as the given strings. Each sits under its own key from
     * AppSessionUtils.convertText.
     */
    public void submitReadSuggests(int code, int ct,int operationType, String contact, String content, OnCallback callback) {
        SuggestInfoApi suggestInfoApi = new SuggestInfoApi();
        Map<String, Object> params = new HashMap<>();
        params.put(AppSessionUtils.convertText("1b40f8541a07c2f5aa784161ba105363"), code);
        params.put(AppSessionUtils.convertText("e41651b06e9cf0b6b4b0f4171618cad4"), ct);
        params.put(AppSessionUtils.convertText("2bce7b465e771c9c3325225a0983d67e"), operationType);
        params.put(AppSessionUtils.convertText("43541ed618e5b2f048ead7f08e7b1688"), contact);
        params.put(AppSessionUtils.convertText("3ce32f35f73f40d7812e88d98b50f265"), content);

        String json = GsonUtils.toJson(params);
        EasyHttp.post(mOwner).api(suggestInfoApi).json(json).request(new HttpCallbackProxy<HttpData<Object>>(this) {
            @Override
            public void onHttpFail(Throwable throwable) {
                String message = throwable.getMessage();
                if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                    UiHelper.showToastOnUi(message);
                }
            }

            @Override
            public void onHttpSuccess(HttpData<Object> data) {
                if (data.code == 0
                        || data.code == 200) {
                    // The callback runs before the toast, and the toast is shown whether or not a
                    // callback was supplied.
                    if (callback != null) {
                        callback.onReturnResult();
                    }
                    String result = AppSessionUtils.getLocalizedString(R.string.tx_feedback_result);
                    if (!StringsKt.contains(result, "IOException: Canceled", false)) {
                        UiHelper.showToastOnUi(result);
                    }
                } else {
                    // Server-side rejections show data.msg, which is filtered for the cancellation
                    // text the same way transport errors are.
                    String message = data.msg;
                    if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                        UiHelper.showToastOnUi(message);
                    }
                }
            }
        });
    }

}
