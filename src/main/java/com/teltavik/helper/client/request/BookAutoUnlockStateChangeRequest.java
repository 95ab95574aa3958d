/*
 * Asks the server to switch a book's auto-unlock on or off. On a success code it records the new
 * state locally and notifies the caller. Failures and error codes only show a toast, and
 * cancellations show nothing.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.teltavik.helper.client.api.BookAutoUnlockStateChangeApi;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;

import kotlin.text.StringsKt;

/**
 * <p>
 * 请求修改自动解锁开关状态
 */
public class BookAutoUnlockStateChangeRequest extends BaseRequest {

    private final LifecycleOwner mOwner;

    public BookAutoUnlockStateChangeRequest(LifecycleOwner lifecycleOwner) {
        mOwner = lifecycleOwner;
    }

    /**
     * state is sent as switchOn unchanged; locally only 1 counts as on, so 0 and 2 both save
     * false.
     */
    public void changeState(int bookId, int state, OnCallback callback) {
        BookAutoUnlockStateChangeApi changeApi = new BookAutoUnlockStateChangeApi();
        changeApi.bookId = bookId;
        changeApi.switchOn = state;

        EasyHttp.get(mOwner)
                .api(changeApi)
                .request(new HttpCallbackProxy<HttpData<Object>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        String message = throwable.getMessage();
                        if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                            UiHelper.showToastOnUi(message);
                        }
                    }

                    @Override
                    public void onHttpSuccess(HttpData<Object> result) {
                        if (result.code == 0
                                || result.code == 200) {
                            // The local flag is saved before the callback runs, so the callback
                            // can read the updated value.
                            AppSessionUtils.saveFlag(bookId, state == 1);
                            if (null != callback) {
                                callback.switchStateSuccess(state);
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

    /**
     * Inside this class it shadows BaseRequest.OnCallback, so changeState takes this interface,
     * not the one with onRefresh.
     */
    public interface OnCallback {
        void switchStateSuccess(int newSwitchValue);
    }

}
