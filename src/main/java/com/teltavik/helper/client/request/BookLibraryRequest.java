/*
 * Wraps the library endpoints: adding one book, listing the library by a sort value, removing
 * entries either by library ids or by a single book id, and updating a book's flag. Each method
 * builds a fresh request bound to the lifecycle owner given to the constructor. Every POST body is
 * a map serialized to JSON with GsonUtils, under keys returned by AppSessionUtils.convertText.
 * Where a response is checked, only code 0 or 200 counts as success. Results go to an
 * OnLibraryCallback, and most error paths pass their message to UiHelper.showToastOnUi unless it
 * contains the canceled-request text.
 */
package com.teltavik.helper.client.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.helper.client.api.BookLibraryAddApi;
import com.teltavik.helper.client.api.BookLibraryDelApi;
import com.teltavik.helper.client.api.BookLibraryQueryApi;
import com.teltavik.helper.client.api.BookUpdateFlagApi;
import com.teltavik.helper.client.bean.BookLibraryBean;
import com.teltavik.helper.client.entity.DeleteOps;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

public class BookLibraryRequest extends BaseRequest {

    /**
     * The lifecycle owner that every request in this class is bound to through EasyHttp.get or
     * EasyHttp.post.
     */
    private final LifecycleOwner mOwner;

    public BookLibraryRequest(@NonNull LifecycleOwner owner) {
        mOwner = owner;
    }

    /**
     * isShowError decides only whether failures reach showToastOnUi. On failure the callback hears
     * nothing, because onFailed is not called here.
     */
    public void addBookLibrary(final int bookId, final boolean isShowError, final OnLibraryCallback callback) {
        PostRequest request = EasyHttp.post(mOwner).api(new BookLibraryAddApi());
        Map<String, String> params = new HashMap<>();
        // The book id is sent as a string, so the JSON body holds it quoted. The delete and flag
        // calls put the int itself, which Gson writes as a number.
        params.put(AppSessionUtils.convertText("1b40f8541a07c2f5aa784161ba105363"), String.valueOf(bookId));
        request.json(GsonUtils.toJson(params));
        request.request(new HttpCallbackProxy<HttpData<BookLibraryBean.AddItem>>(this) {
            @Override
            public void onHttpSuccess(HttpData<BookLibraryBean.AddItem> result) {
                if (result.code == 0 || result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.getData());
                    }
                } else {
                    if (isShowError) {
                        String errorMsg = result.msg;
                        // A null message still reaches the toast. Only a non-null message for
                        // which contains returns true against the canceled-request text is
                        // suppressed.
                        if (errorMsg == null || !StringsKt.contains(errorMsg, "IOException: Canceled", false)) {
                            UiHelper.showToastOnUi(errorMsg);
                        }
                    }
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                if (isShowError) {
                    // A transport failure goes through the same filter as an error code, so a
                    // message from a canceled request is dropped without a toast.
                    String errorMsg = throwable.getMessage();
                    if (errorMsg == null || !StringsKt.contains(errorMsg, "IOException: Canceled", false)) {
                        UiHelper.showToastOnUi(errorMsg);
                    }
                }
            }
        });
    }

    /**
     * sortValue is handed to BookLibraryQueryApi unchanged. Unlike addBookLibrary, both failure
     * paths call onFailed, and the toast is not gated by any flag.
     */
    public void getBookLibrary(int sortValue, final OnLibraryCallback callback) {
        BookLibraryQueryApi queryApi = new BookLibraryQueryApi();
        queryApi.setSortType(sortValue);
        GetRequest request = EasyHttp.get(mOwner).api(queryApi);
        request.request(new HttpCallbackProxy<HttpData<BookLibraryBean>>(this) {
            @Override
            public void onHttpSuccess(HttpData<BookLibraryBean> result) {
                if (result.code == 0 || result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.getData());
                    }
                } else {
                    // onFailed is called whatever the message says, so a canceled request still
                    // reports failure even though no toast follows.
                    if (callback != null) {
                        callback.onFailed();
                    }
                    String errorMsg = result.msg;
                    if (errorMsg == null || !StringsKt.contains(errorMsg, "IOException: Canceled", false)) {
                        UiHelper.showToastOnUi(errorMsg);
                    }
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                if (callback != null) {
                    callback.onFailed();
                }
                String errorMsg = throwable.getMessage();
                if (errorMsg == null || !StringsKt.contains(errorMsg, "IOException: Canceled", false)) {
                    UiHelper.showToastOnUi(errorMsg);
                }
            }
        });
    }

    /**
     * itemList must not be null, because the loop dereferences it directly. Null entries are
     * skipped, and an empty or all-null list still sends a request with an empty delete list.
     */
    public void removeBookLibrary(List<BookLibraryBean.ItemData> itemList, final OnLibraryCallback callback) {
        BookLibraryDelApi delApi = new BookLibraryDelApi();
        List<DeleteOps> deleteOpsList = new ArrayList<>();
        for (BookLibraryBean.ItemData data : itemList) {
            if (data == null) {
                continue;
            }
            // Each DeleteOps is built from the entry's getLibraryId value.
            DeleteOps deleteOps = new DeleteOps(data.getLibraryId());
            deleteOpsList.add(deleteOps);
        }
        Map<String, Object> params = new HashMap<>();
        // The first key is put with null and the second with the DeleteOps list.
        // removeDetailBookLibrary fills the same two keys the other way round, and both post to
        // BookLibraryDelApi.
        params.put(AppSessionUtils.convertText("1b40f8541a07c2f5aa784161ba105363"), null);
        params.put(AppSessionUtils.convertText("e2252df839e65764872cf1e5b185300a"), deleteOpsList);
        PostRequest request = EasyHttp.post(mOwner).api(delApi);
        request.json(GsonUtils.toJson(params));
        // On success the data goes to onSuccess. Failures only reach the toast filter and never
        // call onFailed.
        request.request(new HttpCallbackProxy<HttpData<BookLibraryBean.AddItem>>(this) {
            @Override
            public void onHttpSuccess(HttpData<BookLibraryBean.AddItem> result) {
                if (result.code == 0 || result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.getData());
                    }
                } else {
                    String errorMsg = result.msg;
                    if (errorMsg == null || !StringsKt.contains(errorMsg, "IOException: Canceled", false)) {
                        UiHelper.showToastOnUi(errorMsg);
                    }
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                String errorMsg = throwable.getMessage();
                if (errorMsg == null || !StringsKt.contains(errorMsg, "IOException: Canceled", false)) {
                    UiHelper.showToastOnUi(errorMsg);
                }
            }
        });
    }

    /**
     * Deletes by a single book id: the first key carries bookId as a number and the second key is
     * null.
     */
    public void removeDetailBookLibrary(int bookId, final OnLibraryCallback callback) {
        BookLibraryDelApi delApi = new BookLibraryDelApi();
        Map<String, Object> params = new HashMap<>();
        params.put(AppSessionUtils.convertText("1b40f8541a07c2f5aa784161ba105363"), bookId);
        params.put(AppSessionUtils.convertText("e2252df839e65764872cf1e5b185300a"), null);
        PostRequest request = EasyHttp.post(mOwner).api(delApi);
        request.json(GsonUtils.toJson(params));
        request.request(new HttpCallbackProxy<HttpData<BookLibraryBean.AddItem>>(this) {
            @Override
            public void onHttpSuccess(HttpData<BookLibraryBean.AddItem> result) {
                if (result.code == 0 || result.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(result.getData());
                    }
                } else {
                    String errorMsg = result.msg;
                    if (errorMsg == null || !StringsKt.contains(errorMsg, "IOException: Canceled", false)) {
                        UiHelper.showToastOnUi(errorMsg);
                    }
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                String errorMsg = throwable.getMessage();
                if (errorMsg == null || !StringsKt.contains(errorMsg, "IOException: Canceled", false)) {
                    UiHelper.showToastOnUi(errorMsg);
                }
            }
        });
    }

    /**
     * The result and any failure are ignored, so the caller gets no signal whether the flag was
     * updated.
     */
    public void updateLibraryFlag(int bookId) {
        BookUpdateFlagApi updateApi = new BookUpdateFlagApi();
        Map<String, Object> params = new HashMap<>();
        params.put(AppSessionUtils.convertText("1b40f8541a07c2f5aa784161ba105363"), bookId);
        PostRequest request = EasyHttp.post(mOwner).api(updateApi);
        request.json(GsonUtils.toJson(params));
        request.request(new HttpCallbackProxy<HttpData<Object>>(this) {
            @Override
            public void onHttpSuccess(HttpData<Object> result) {}

            @Override
            public void onHttpFail(Throwable throwable) {}
        });
    }

    /**
     * onSuccess is generic, so T is inferred at the call site. Nothing checks it against the bean
     * type the request actually parsed, such as BookLibraryBean or BookLibraryBean.AddItem.
     */
    public interface OnLibraryCallback {

        <T> void onSuccess(T object);

        /**
         * Called only from getBookLibrary in this class.
         */
        void onFailed();

    }

}
