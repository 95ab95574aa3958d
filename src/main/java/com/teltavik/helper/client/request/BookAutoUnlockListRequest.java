/*
 * Loads the first page of auto-unlock items, up to 30 from offset 0, and hands the list to
 * OnAutoUnlockItemCallback. Only a success code with data reaches the callback. Error codes and
 * network failures show a toast instead, and the callback is not called.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.teltavik.helper.client.api.BookAutoUnlockListApi;
import com.teltavik.helper.client.bean.BaseWrapListBean;
import com.teltavik.helper.client.bean.UnlockItemList;
import com.teltavik.helper.client.handler.HttpData;

import java.util.List;

import kotlin.text.StringsKt;

public class BookAutoUnlockListRequest extends BaseRequest {

    private final LifecycleOwner mOwner;

    public BookAutoUnlockListRequest(LifecycleOwner lifecycleOwner) {
        mOwner = lifecycleOwner;
    }

    public void tryOnAutoUnlockList(OnAutoUnlockItemCallback callback) {
        BookAutoUnlockListApi unlockListApi = new BookAutoUnlockListApi();
        // Fixed first page: limit 30, offset 0; the class keeps no paging state.
        unlockListApi.setLimit(30).setOffset(0);
        EasyHttp.get(mOwner)
                .api(unlockListApi)
                .request(new HttpCallbackProxy<HttpData<BaseWrapListBean<UnlockItemList>>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        String message = throwable.getMessage();
                        // Cancellation messages are suppressed; a null message is still passed to
                        // showToastOnUi.
                        if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                            UiHelper.showToastOnUi(message);
                        }
                    }

                    @Override
                    public void onHttpSuccess(HttpData<BaseWrapListBean<UnlockItemList>> result) {
                        if (result.code == 0
                                || result.code == 200) {
                            // The callback is not null-checked, so callers must pass one; items
                            // may itself be null and is passed on as is.
                            if (null != result.getData()) {
                                List<UnlockItemList> list = result.getData().items;
                                callback.onLoadSuccess(list);
                            }
                        } else {
                            String msg = result.msg;
                            if (msg == null || !StringsKt.contains(msg, "IOException: Canceled", false)) {
                                UiHelper.showToastOnUi(msg);
                            }
                        }
                    }

                });
    }

    public interface OnAutoUnlockItemCallback {
        void onLoadSuccess(List<UnlockItemList> list);
    }
}
