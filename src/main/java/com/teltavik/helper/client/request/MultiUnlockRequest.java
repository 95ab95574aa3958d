/*
 * Handles unlocking several chapters at once in two steps. getMultiUnlock fetches the unlock
 * options for a book from a starting chapter. executeMultiBak posts the chosen option for that
 * book and chapter. It counts as done only when the returned payload is non-empty and decrypts
 * with the key stored under KEY_UNLOCK_SECRET. It then tracks events and calls the success
 * callback. All failures, whether network, server code, empty payload or failed decryption, show a
 * toast and never reach a callback.
 */
package com.teltavik.helper.client.request;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.teltavik.helper.R;
import com.teltavik.helper.client.api.MultiBakApi;
import com.teltavik.helper.client.api.MultiUnlockApi;
import com.teltavik.helper.client.bean.MultiUnlockBean;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.EventTracker;
import com.teltavik.helper.utils.AppSessionUtils;
import constants.PreferenceKeys;
import app.measurement.tasks.ShareHelper;
import app.utils.AppUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

public class MultiUnlockRequest extends BaseRequest {
    private final LifecycleOwner mOwner;

    public MultiUnlockRequest(LifecycleOwner owner) {
        this.mOwner = owner;
    }

    /**
     * Sends the book id and the starting chapter index as query fields of MultiUnlockApi.
     */
    public void getMultiUnlock(int bookId, int chapterIndex, OnMultiCallback callback) {
        MultiUnlockApi unlockApi = new MultiUnlockApi();
        unlockApi.bookId = bookId;
        unlockApi.startChapterIndex = chapterIndex;
        EasyHttp.get(mOwner).api(unlockApi)
                .request(new HttpCallbackProxy<HttpData<List<MultiUnlockBean>>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        String errMsg = throwable.getMessage();
                        // Messages containing "IOException: Canceled" are not shown; a null
                        // message is still passed to showToastOnUi.
                        if (errMsg == null || !StringsKt.contains(errMsg, "IOException: Canceled", false)) {
                            UiHelper.showToastOnUi(errMsg);
                        }
                    }

                    @Override
                    public void onHttpSuccess(HttpData<List<MultiUnlockBean>> data) {
                        if (data.code == 0 || data.code == 200) {
                            // The callback must be non-null; the list is passed as it is, and may
                            // be null.
                            callback.onLoadListSuccess(data.getData());
                        } else {
                            String errMsg = data.msg;
                            if (errMsg == null || !StringsKt.contains(errMsg, "IOException: Canceled", false)) {
                                UiHelper.showToastOnUi(errMsg);
                            }
                        }
                    }
                });
    }

    /**
     * The projectId chosen from the getMultiUnlock options is sent together with the book and
     * chapter.
     */
    public void executeMultiBak(int bookId, int chapterIndex, int projectId, OnMultiExecCallback callback) {
        MultiBakApi multiBakApi = new MultiBakApi();

        // Three integer fields whose keys come from AppSessionUtils.convertText at run time,
        // serialized by Gson into the JSON body.
        Map<String, Integer> params = new HashMap<>();
        params.put(AppSessionUtils.convertText("1b40f8541a07c2f5aa784161ba105363"), bookId);
        params.put(AppSessionUtils.convertText("c132e8d18b2ab2f6e4f55bf444893bd8fc96fe3e3af239ca5092855a66214981"), chapterIndex);
        params.put(AppSessionUtils.convertText("549719333cc27ee66b325ffea0da7e6d"), projectId);
        String body = GsonUtils.toJson(params);

        EasyHttp.post(mOwner).api(multiBakApi).json(body).request(new HttpCallbackProxy<HttpData<String>>(this) {
            @Override
            public void onHttpFail(Throwable e) {
                String errMsg = e.getMessage();
                if (errMsg == null || !StringsKt.contains(errMsg, "IOException: Canceled", false)) {
                    UiHelper.showToastOnUi(errMsg);
                }
            }

            @Override
            public void onHttpSuccess(HttpData<String> result) {
                if (result.code == 0 || result.code == 200) {
                    String waveform = result.getData();
                    // A null or empty payload counts as failure and shows "data is null".
                    if (!TextUtils.isEmpty(waveform)) {
                        // The payload only counts as valid if it decrypts with the stored key.
                        String book = ShareHelper.decryptAesEcb(waveform, SPUtils.getInstance().getString(PreferenceKeys.KEY_UNLOCK_SECRET, ""));
                        // An empty decryption result counts as failure and shows the localized
                        // download-failed text.
                        if (!TextUtils.isEmpty(book)) {
                            // Two Adjust events are tracked from string resources, then the book
                            // view is recorded, and only after that is the caller told.
                            AppUtils2.trackAdjustEvent(R.string.first_consumption_coins);
                            AppUtils2.trackAdjustEvent(R.string.batch_unlock_display);

                            EventTracker.INSTANCE.onBookViewed(String.valueOf(bookId));
                            callback.onExecuteBakSuccess(bookId);

                        } else {
                            String text = AppSessionUtils.getLocalizedString(R.string.tx_dl_failed);
                            // The same filter is applied to the localized text before it is shown.
                            if (!StringsKt.contains(text, "IOException: Canceled", false)) {
                                UiHelper.showToastOnUi(text);
                            }
                        }
                    } else {
                        String errMsg = "data is null";
                        if (!StringsKt.contains(errMsg, "IOException: Canceled", false)) {
                            UiHelper.showToastOnUi(errMsg);
                        }
                    }
                } else {
                    // A non-success code shows the server's message, filtered the same way as
                    // network failures.
                    String errMsg = result.msg;
                    if (errMsg == null || !StringsKt.contains(errMsg, "IOException: Canceled", false)) {
                        UiHelper.showToastOnUi(errMsg);
                    }
                }
            }
        });
    }

    public interface OnMultiCallback {
        void onLoadListSuccess(List<MultiUnlockBean> list);
    }

    /**
     * Gets the book id of a completed multi-chapter unlock.
     */
    public interface OnMultiExecCallback {
        void onExecuteBakSuccess(int bookId);
    }
}
