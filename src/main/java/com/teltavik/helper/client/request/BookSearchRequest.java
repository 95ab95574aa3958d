/*
 * Drives book search: keyword hints, a paged result list, and hot and recommended book lists, each
 * fetched with one request bound to the lifecycle owner. Paging state lives in the instance.
 * getResultLists sends mResultOffset with each request, advances it by the number of items
 * returned, and sets the public isHasMoreData flag. A refresh resets the offset, so paging through
 * one search needs the same instance. The hot and recommended lists answer with an empty list on
 * every failure path.
 */
package com.teltavik.helper.client.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.blankj.utilcode.util.CollectionUtils;
import com.teltavik.helper.client.api.BookSearchHintApi;
import com.teltavik.helper.client.api.BookSearchHotApi;
import com.teltavik.helper.client.api.BookSearchRecApi;
import com.teltavik.helper.client.api.BookSearchResultApi;
import com.teltavik.helper.client.bean.BookDescBean;
import com.teltavik.helper.client.bean.BookHotBean;
import com.teltavik.helper.client.bean.BookRecBean;
import com.teltavik.helper.client.bean.ItemResultBean;
import com.teltavik.helper.client.bean.SearchHint;
import com.teltavik.helper.client.bean.SearchResult;
import com.teltavik.helper.client.handler.HttpData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public class BookSearchRequest extends BaseRequest {

    private final LifecycleOwner mOwner;
    /**
     * Page size sent with every result request, and the threshold for isHasMoreData.
     */
    private final int mResultLimit = 20;
    /**
     * Offset of the next page. It is reset to 0 on refresh and advanced only when a non-empty page
     * arrives.
     */
    private int mResultOffset = 0;
    /**
     * Starts true. It is set false when a page comes back short, empty or failed, and set back to
     * true when a full page arrives.
     */
    public boolean isHasMoreData = true;

    public BookSearchRequest(@NonNull LifecycleOwner owner) {
        mOwner = owner;
    }

    public void getHintLists(String keyWord, final OnResponseCallback response) {
        BookSearchHintApi searchApi = new BookSearchHintApi();
        searchApi.keyword = keyWord;
        GetRequest request = EasyHttp.get(mOwner).api(searchApi);
        request.request(new HttpCallbackProxy<HttpData<SearchHint>>(this) {
            @Override
            public void onHttpSuccess(HttpData<SearchHint> result) {
                // Hints reach onBaseRespSuccess only on code 0 or 200; other codes and failures
                // produce no callback.
                if (result.code == 0 || result.code == 200) {
                    onBaseRespSuccess(response, result.getData());
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {}
        });
    }

    public void getResultLists(String searchKeyWord, boolean isRefresh, final OnBookResultCallback callback) {
        // The keyword is trimmed before it is sent, so "  42 " is searched as "42".
        searchKeyWord = searchKeyWord == null ? null : searchKeyWord.trim();
        int searchType;
        if (searchKeyWord == null || searchKeyWord.length() == 0) {
            // A null or empty keyword uses type 3 and is still sent as it is.
            searchType = 3;
        } else {
            // Only a keyword made up entirely of ASCII digits uses type 4. For example, "12345"
            // gives 4, while "12a45" or "12 45" give 3.
            searchType = Pattern.matches("[0-9]*", searchKeyWord) ? 4 : 3;
        }
        if (isRefresh) {
            mResultOffset = 0;
        }
        BookSearchResultApi resultApi = new BookSearchResultApi();
        resultApi.setKeyword(searchKeyWord);
        resultApi.setType(searchType);
        // The offset is read now and moved forward only in onHttpSuccess, so a second call made
        // before the first one answers asks for the same page.
        resultApi.setOffset(mResultOffset);
        resultApi.setLimit(mResultLimit);
        GetRequest request = EasyHttp.get(mOwner).api(resultApi);
        request.request(new HttpCallbackProxy<HttpData<SearchResult>>(this) {

            // Used by every non-success path. It stops further paging and hands the caller an
            // empty list, but leaves mResultOffset unchanged.
            private void onEmptyCallback() {
                isHasMoreData = false;
                if (callback != null) {
                    callback.onLoadItemResult(new ArrayList<>());
                }
            }

            @Override
            public void onHttpSuccess(HttpData<SearchResult> result) {
                if (result.code == 0 || result.code == 200) {
                    SearchResult searchResult = result.getData();
                    if (searchResult == null || CollectionUtils.isNotEmpty(searchResult.getItems()) == false) {
                        onEmptyCallback();
                        return;
                    }
                    // Example: starting at offset 0, a page of 20 moves the offset to 20 and keeps
                    // isHasMoreData true. A following page of 7 moves it to 27 and sets
                    // isHasMoreData false.
                    int realSize = searchResult.getItems().size();
                    mResultOffset += realSize;
                    // 如果实际返回的数据条数小于请求的条数，说明无更多数据
                    isHasMoreData = (realSize >= mResultLimit);

                    if (callback != null) {
                        callback.onLoadItemResult(searchResult.getItems());
                    }
                } else {
                    // An error code still calls onLoadItemResult with an empty list before the
                    // toast filter runs, so the caller sees an empty page either way.
                    onEmptyCallback();
                    String errorMsg = result.msg;
                    if (errorMsg == null || !StringsKt.contains(errorMsg, "IOException: Canceled", false)) {
                        UiHelper.showToastOnUi(errorMsg);
                    }
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                onEmptyCallback();
                String errorMsg = throwable.getMessage();
                if (errorMsg == null || !StringsKt.contains(errorMsg, "IOException: Canceled", false)) {
                    UiHelper.showToastOnUi(errorMsg);
                }
            }
        });
    }

    /**
     * callback must not be null, because every path calls onLoadResult without a check. Null data,
     * null items and an empty getBookInfoItems list all end in an empty list.
     */
    public void getSearchHotList(final OnBookRecHotCallback callback) {
        BookSearchHotApi hotApi = new BookSearchHotApi();
        GetRequest request = EasyHttp.get(mOwner).api(hotApi);
        request.request(new HttpCallbackProxy<HttpData<BookHotBean>>(this) {
            @Override
            public void onHttpSuccess(HttpData<BookHotBean> result) {
                if (result.code == 0 || result.code == 200) {
                    BookHotBean hotBean = result.getData();
                    if (hotBean == null || hotBean.getItems() == null) {
                        callback.onLoadResult(new ArrayList<>());
                        return;
                    }
                    if (CollectionUtils.isNotEmpty(hotBean.getItems().getBookInfoItems())) {
                        callback.onLoadResult(hotBean.getItems().getBookInfoItems());
                    } else {
                        callback.onLoadResult(new ArrayList<>());
                    }
                } else {
                    callback.onLoadResult(new ArrayList<>());
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                callback.onLoadResult(new ArrayList<>());
            }
        });
    }

    /**
     * Same handling as getSearchHotList, applied to the recommendation endpoint and BookRecBean.
     */
    public void getSearchRecList(final OnBookRecHotCallback callback) {
        BookSearchRecApi recApi = new BookSearchRecApi();
        GetRequest request = EasyHttp.get(mOwner).api(recApi);
        request.request(new HttpCallbackProxy<HttpData<BookRecBean>>(this) {
            @Override
            public void onHttpSuccess(HttpData<BookRecBean> result) {
                if (result.code == 0 || result.code == 200) {
                    BookRecBean recBean = result.getData();
                    if (recBean == null || recBean.getItems() == null) {
                        callback.onLoadResult(new ArrayList<>());
                        return;
                    }
                    if (CollectionUtils.isNotEmpty(recBean.getItems().getBookInfoItems())) {
                        callback.onLoadResult(recBean.getItems().getBookInfoItems());
                    } else {
                        callback.onLoadResult(new ArrayList<>());
                    }
                } else {
                    callback.onLoadResult(new ArrayList<>());
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                callback.onLoadResult(new ArrayList<>());
            }
        });
    }

    public interface OnBookResultCallback {
        void onLoadItemResult(List<ItemResultBean> itemList);
    }

    public interface OnBookRecHotCallback {
        void onLoadResult(List<BookDescBean> itemList);
    }

}
