/*
 * Fetches a book's description and its may-like list. loadDescInfo routes results through
 * BaseRequest's onBaseRespSuccess and onBaseRespFail, so the caller gets onSuccess, or onFailed
 * plus a toast. loadMayLikeList reports only successes and stays silent otherwise.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.teltavik.helper.client.api.BookDescApi;
import com.teltavik.helper.client.api.MayLikeApi;
import com.teltavik.helper.client.bean.BaseWrapListBean;
import com.teltavik.helper.client.bean.BookDescBean;
import com.teltavik.helper.client.handler.HttpData;

public class BookDescRequest extends BaseRequest {

    private final LifecycleOwner mOwner;

    public BookDescRequest(LifecycleOwner lifecycleOwner) {
        mOwner = lifecycleOwner;
    }

    // 查询某本书的相关信息
    public void loadDescInfo(int bookId, OnResponseCallback response) {
        BookDescApi bookDescApi = new BookDescApi();
        bookDescApi.setBookId(bookId);
        EasyHttp.get(mOwner)
                .api(bookDescApi)
                .request(new HttpCallbackProxy<HttpData<BookDescBean>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        BookDescRequest.this.onBaseRespFail(response, throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(HttpData<BookDescBean> result) {
                        if (result.code == 0
                                || result.code == 200) {
                            // Data is passed as is, so onSuccess can receive null on a success
                            // code.
                            BookDescRequest.this.onBaseRespSuccess(response, result.getData());
                        } else {
                            // A non-success code is handled like a network failure, with
                            // result.msg as the toast text.
                            BookDescRequest.this.onBaseRespFail(response, result.msg);
                        }
                    }
                });
    }

    // 猜你喜欢
    public void loadMayLikeList(int bookId, OnMayLikeCallback response) {
        MayLikeApi api = new MayLikeApi();
        api.setBookId(bookId);
        EasyHttp.get(mOwner)
                .api(api)
                .request(new HttpCallbackProxy<HttpData<BaseWrapListBean<BookDescBean>>>(this) {
                    @Override
                    public void onHttpSuccess(HttpData<BaseWrapListBean<BookDescBean>> result) {
                        // On a success code the caller gets a list bean, an empty one when data is
                        // null; any other code and any failure produce no callback at all.
                        if (result.code == 0
                                || result.code == 200) {
                            if (null != result.getData()) {
                                // response is not null-checked, so callers must pass one.
                                response.onSuccess(result.getData());
                                return;
                            }
                            response.onSuccess(new BaseWrapListBean<BookDescBean>());
                        }
                    }

                    @Override
                    public void onHttpFail(Throwable throwable) {

                    }


                });
    }

    public interface OnMayLikeCallback {
        void onSuccess(BaseWrapListBean<BookDescBean> detail);
    }

}
