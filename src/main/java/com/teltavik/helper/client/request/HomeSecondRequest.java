/*
 * Pages through the book list of one home page place, keeping a cursor made of an offset and the
 * last book id between calls. Each successful answer moves the cursor forward; reload sets it back
 * to the first page. The caller gets the page data or the failure message through
 * OnResponseCallback.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.teltavik.helper.client.api.HomeSecondApi;
import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.client.handler.HttpData;

import java.util.List;

public class HomeSecondRequest extends BaseRequest {

    private final LifecycleOwner mOwner;
    /**
     * Id of the last book on the previous page; it is sent together with mOffset to ask for the
     * next page.
     */
    private int mBookId = 0;
    /**
     * Null means the next request is for the first page.
     */
    private Float mOffset = null;
    /**
     * Page size sent with every request.
     */
    private int mLimit = 20;

    public HomeSecondRequest(LifecycleOwner owner) {
        this.mOwner = owner;
    }

    public void loadHomeSecondData(int homepageCode, int placeCode, boolean reload, OnResponseCallback callback) {
        // A reload clears the cursor before the request is built, so it asks for the first page.
        if (reload) {
            mBookId = 0;
            mOffset = null;
        }
        HomeSecondApi homeSecondApi = new HomeSecondApi();
        homeSecondApi.setHomepageCode(homepageCode);
        homeSecondApi.setPlaceCode(placeCode);
        // For the first page, the offset is sent empty and no book id is set.
        if (mOffset == null) {
            homeSecondApi.setOffset("");
        } else {
            homeSecondApi.setOffset(String.valueOf(mOffset));
            homeSecondApi.setBookId(String.valueOf(mBookId));
        }

        homeSecondApi.setLimit(mLimit);

        EasyHttp.get(mOwner)
                .api(homeSecondApi)
                .request(new HttpCallbackProxy<HttpData<HomeItemBean.BookSecondItems>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        onBaseRespFail(callback, throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(HttpData<HomeItemBean.BookSecondItems> data) {
                        if (data.code == 0 || data.code == 200) {
                            if (data.getData() != null) {
                                // The offset is taken from any response with data, even one
                                // without books.
                                mOffset = data.getData().getOffset();
                                List<HomeItemBean.BookItem> mBookList = data.getData().getBookInfoItems();
                                if (mBookList != null && !mBookList.isEmpty()) {
                                    // The last book of the page becomes the cursor: for a page
                                    // with books 11, 12 and 13, book id 13 is sent with the next
                                    // request.
                                    mBookId = mBookList.get(mBookList.size() - 1).getBookId();
                                }
                            }
                            // Success is reported even when the response carries no data, and the
                            // cursor then stays as it was.
                            onBaseRespSuccess(callback, data.getData());
                        } else {
                            onBaseRespFail(callback, data.msg);
                        }
                    }
                });
    }

}
