/*
 * Loads the reading history and deletes entries from it, each call bound to the lifecycle owner
 * passed in. Results go to an OnRecentCallback. loadRecentLists reports only a successful response
 * whose data and item list are present. removeBookHistory posts the collected ids as JSON and
 * either reports success or passes the error text to the toast helper.
 */
package com.teltavik.helper.client.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.helper.client.api.BookRecentApi;
import com.teltavik.helper.client.api.BookRecentDelApi;
import com.teltavik.helper.client.bean.BaseWrapListBean;
import com.teltavik.helper.client.bean.RecentItem;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.text.StringsKt;

public class BookRecentRequest extends BaseRequest {

    private final LifecycleOwner mOwner;

    public BookRecentRequest(@NonNull LifecycleOwner owner) {
        mOwner = owner;
    }

    public void loadRecentLists(final OnRecentCallback callback) {
        // It always requests offset 0 with limit 20, so only the first page is loaded and no
        // paging state is kept.
        BookRecentApi recentApi = new BookRecentApi().setOffset(0).setLimit(20);
        GetRequest request = EasyHttp.get(mOwner).api(recentApi);
        request.request(new HttpCallbackProxy<HttpData<BaseWrapListBean<RecentItem>>>(this) {
            @Override
            public void onHttpSuccess(@NonNull HttpData<BaseWrapListBean<RecentItem>> result) {
                // The callback fires only when the code is 0 or 200, the data is non-null and
                // items is non-null; an empty items list is still delivered. Every other case,
                // including a transport failure, ends without any callback or toast.
                if (result.code == 0 || result.code == 200) {
                    if (result.getData() != null) {
                        List<RecentItem> itemList = result.getData().items;
                        if (itemList != null) {
                            if (callback != null) {
                                callback.onLoadSuccess(itemList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onHttpFail(@NonNull Throwable throwable) {}
        });
    }

    /**
     * Sends the getId value of each non-null item under one key. An empty list still issues the
     * request. On success only onDeleteSuccess fires. Other outcomes toast unless contains
     * returns true for a non-null message.
     */
    public void removeBookHistory(List<RecentItem> recentList, final OnRecentCallback callback) {
        BookRecentDelApi delApi = new BookRecentDelApi();
        List<Integer> bookIdList = new ArrayList<>();
        // recentList must not be null, because the loop dereferences it directly.
        for (RecentItem item : recentList) {
            if (item == null) {
                continue;
            }
            // Each getId value is collected as is, so duplicates are not removed: two entries with
            // the same id send that id twice.
            bookIdList.add(item.getId());
        }
        Map<String, Object> params = new HashMap<>();
        params.put(AppSessionUtils.convertText("0954b5231081624d7fcdaa914552484d"), bookIdList);
        PostRequest request = EasyHttp.post(mOwner).api(delApi);
        request.json(GsonUtils.toJson(params));
        // The body is typed as Unit because only the code is read and the data is never used.
        request.request(new HttpCallbackProxy<HttpData<Unit>>(this) {
            @Override
            public void onHttpSuccess(@NonNull HttpData<Unit> result) {
                if (result.code == 0 || result.code == 200) {
                    if (callback != null) {
                        callback.onDeleteSuccess();
                    }
                } else {
                    String errorMsg = result.msg;
                    if (errorMsg == null || !StringsKt.contains(errorMsg, "IOException: Canceled", false)) {
                        UiHelper.showToastOnUi(errorMsg);
                    }
                }
            }

            @Override
            public void onHttpFail(@NonNull Throwable throwable) {
                String errorMsg = throwable.getMessage();
                if (errorMsg == null || !StringsKt.contains(errorMsg, "IOException: Canceled", false)) {
                    UiHelper.showToastOnUi(errorMsg);
                }
            }
        });
    }

    /**
     * Callback for both operations: loadRecentLists uses onLoadSuccess and removeBookHistory uses
     * onDeleteSuccess.
     */
    public interface OnRecentCallback {

        void onLoadSuccess(List<RecentItem> itemList);

        void onDeleteSuccess();

        void onFailed();

    }

}
