/*
 * Fetches the first page of one of two bill lists over HTTP GET and hands the items to a
 * BillCallback, one request per call. getBuyBonusLists and getBuyCoinLists differ only in which
 * API object they send. Both fix the page at offset 0 with 10 items, and both parse the reply as a
 * wrapped list of BillCBoItem. A reply counts as success only when its code is 0 or 200 and it
 * carries data; every other outcome ends in onFailed, and failures other than a cancelled request
 * also raise a toast. The lifecycle owner given to the constructor is reused for every request
 * this object starts.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.teltavik.helper.client.api.BillBoListApi;
import com.teltavik.helper.client.api.BillCoListApi;
import com.teltavik.helper.client.bean.BaseWrapListBean;
import com.teltavik.helper.client.bean.BillCBoItem;
import com.teltavik.helper.client.handler.HttpData;

import java.util.List;

import kotlin.text.StringsKt;

public class BuyInfoListRequest extends BaseRequest{
    /**
     * Bound once in the constructor and passed to every EasyHttp.get call this object makes.
     */
    private final LifecycleOwner mOwner;

    public BuyInfoListRequest(LifecycleOwner mOwner) {
        this.mOwner = mOwner;
    }

    /**
     * flowIn is copied to the API unchanged. callback may be null, in which case results are
     * dropped but error toasts still appear.
     */
    public void getBuyBonusLists(boolean flowIn, BillCallback callback) {
        BillBoListApi api = new BillBoListApi();
        api.flowIn = flowIn;
        // Only the first 10 entries are requested and no paging state is kept, so a second call
        // fetches the same page again.
        api.limit = 10;
        api.offset = 0;
        EasyHttp.get(mOwner)
                .api(api)
                .request(new HttpCallbackProxy<HttpData<BaseWrapListBean<BillCBoItem>>>(this) {
                    @Override
                    public void onHttpSuccess(HttpData<BaseWrapListBean<BillCBoItem>> result) {
                        // Codes 0 and 200 are both accepted as success; for example, code 200 with
                        // a list of 3 items delivers those 3 items.
                        if (result.code == 0 || result.code == 200) {
                            // A success code without data is reported as a failure with no toast,
                            // unlike the non-success branch below.
                            if (result.getData() != null) {
                                if (callback != null) {
                                    // The payload's items field is passed on as is, without a null
                                    // check.
                                    callback.retCoItemLists(result.getData().items);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailed();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed();
                            }
                            // onFailed runs before the toast. The toast is skipped when
                            // contains matches "IOException: Canceled", so a cancelled request
                            // fails quietly. A null message still reaches showToastOnUi.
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
     * Same flow as getBuyBonusLists, only sending BillCoListApi, so a change to one method's
     * result handling usually needs repeating here.
     */
    public void getBuyCoinLists(boolean flowIn, BillCallback callback) {
        BillCoListApi api = new BillCoListApi();
        api.flowIn = flowIn;
        api.limit = 10;
        api.offset = 0;
        EasyHttp.get(mOwner)
                .api(api)
                .request(new HttpCallbackProxy<HttpData<BaseWrapListBean<BillCBoItem>>>(this) {
                    @Override
                    public void onHttpSuccess(HttpData<BaseWrapListBean<BillCBoItem>> result) {
                        if (result.code == 0 || result.code == 200) {
                            if (result.getData() != null) {
                                if (callback != null) {
                                    callback.retCoItemLists(result.getData().items);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailed();
                                }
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
     * Exactly one of the two methods is called for each reply or failure of a request.
     */
    public interface BillCallback {

        void retCoItemLists(List<BillCBoItem> data);

        void onFailed();
    }
}
