/*
 * Fetches product result data from two endpoints, a list of top-hot items and the details of one
 * order, each through EasyHttp bound to the owner given at construction. A response succeeds only
 * with code 0 or 200. The methods report trouble differently. The two product result calls toast
 * transport errors without calling back and use onFailed for error codes. getTopHotLists always
 * answers with a non-null list. queryBuyInfo sends every failure to onFailed without a toast.
 */
package com.teltavik.helper.client.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.helper.client.api.ProductResultApi;
import com.teltavik.helper.client.api.QueryBuyInfoApi;
import com.teltavik.helper.client.api.ReadProductResultApi;
import com.teltavik.helper.client.api.TopHotApi;
import com.teltavik.helper.client.bean.BuyOrgInfoItem;
import com.teltavik.helper.client.bean.ProductResultData;
import com.teltavik.helper.client.bean.TopHotBean;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

public class ProductResultRequest extends BaseRequest {

    private final LifecycleOwner mOwner;
    public ProductResultData curProductInfo;

    public interface OnCallback {
        void onSuccess(ProductResultData resultData);
        void onFailed();
    }

    public interface OnTopHot {
        void onFinish(List<TopHotBean> list);
    }

    public interface OnBuyInfo {
        void onSuccess(BuyOrgInfoItem infoItem);
        void onFailed();
    }

    public ProductResultRequest(LifecycleOwner owner) {
        this.mOwner = owner;
    }

    /**
     * On success the callback gets data.getData() as is, which may be null. Callers cannot assume
     * that onSuccess or onFailed always follows, because a transport error only produces a toast.
     */
    public void getProductResultLists(int thirdPartyPayment, OnCallback callback) {
        ProductResultApi goProductResultApi = new ProductResultApi();
        goProductResultApi.thirdPartyPayment = thirdPartyPayment;
        EasyHttp.get(mOwner).api(goProductResultApi).request(new HttpCallbackProxy<HttpData<ProductResultData>>(this) {
            @Override
            public void onHttpFail(@NonNull Throwable throwable) {
                String message = throwable.getMessage();
                // Case-sensitive, so a cancelled request is not toasted, while any other message,
                // including null, is passed to the toast.
                if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                    UiHelper.showToastOnUi(message);
                }
            }

            @Override
            public void onHttpSuccess(HttpData<ProductResultData> data) {
                if (data.code == 0
                        || data.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(data.getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }
        });
    }

    /**
     * Same flow as getProductResultLists but against ReadProductResultApi, so a change to result
     * handling in one likely belongs in both.
     */
    public void getReadProductResultLists(int thirdPartyPayment, OnCallback callback) {
        ReadProductResultApi resultApi = new ReadProductResultApi();
        resultApi.thirdPartyPayment = thirdPartyPayment;
        EasyHttp.get(mOwner).api(resultApi).request(new HttpCallbackProxy<HttpData<ProductResultData>>(this) {
            @Override
            public void onHttpFail(@NonNull Throwable throwable) {
                String message = throwable.getMessage();
                if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                    UiHelper.showToastOnUi(message);
                }
            }

            @Override
            public void onHttpSuccess(@NonNull HttpData<ProductResultData> data) {
                if (data.code == 0
                        || data.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(data.getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }
        });
    }

    public void getTopHotLists(int place, int type, OnTopHot callback) {
        TopHotApi topHotApi = new TopHotApi();
        topHotApi.place = place;
        topHotApi.type = type;
        EasyHttp.get(mOwner).api(topHotApi).request(new HttpCallbackProxy<HttpData<List<TopHotBean>>>(this) {
            // Failure yields an empty list instead of an error signal, so callers treat "no items"
            // and "request failed" alike.
            @Override
            public void onHttpFail(@NonNull Throwable throwable) {
                if (callback != null) {
                    callback.onFinish(new ArrayList<>());
                }
            }

            @Override
            public void onHttpSuccess(HttpData<List<TopHotBean>> data) {
                if (data.code == 0
                        || data.code == 200) {
                    if (callback != null) {
                        // A null data body is replaced by an empty list, so onFinish never
                        // receives null. For example, code 200 with no data gives the same empty
                        // list as a failure.
                        if (data.getData() != null) {
                            callback.onFinish(data.getData());
                        } else {
                            callback.onFinish(new ArrayList<>());
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFinish(new ArrayList<>());
                    }
                }
            }
        });
    }

    /**
     * The JSON body has three keys: two always sent as empty strings and one carrying orderNo.
     * Both a transport error and a non-success code call onFailed, and onSuccess may receive null
     * data.
     */
    public void queryBuyInfo(String orderNo, OnBuyInfo callback) {
        QueryBuyInfoApi buyInfoApi = new QueryBuyInfoApi();
        Map<String, String> params = new HashMap<>();
        params.put(AppSessionUtils.convertText("e703fe857de0a77d8b7b747c12a015db"), "");
        params.put(AppSessionUtils.convertText("222a93a84d44874c9e467b81bdc7308a"), "");
        params.put(AppSessionUtils.convertText("b059f6735b2cf5a9b2f09eaa7777c9c4"), orderNo);
        String json = GsonUtils.toJson(params);
        EasyHttp.post(mOwner).api(buyInfoApi).json(json)
                .request(new HttpCallbackProxy<HttpData<BuyOrgInfoItem>>(this) {
            @Override
            public void onHttpFail(@NonNull Throwable throwable) {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onHttpSuccess(@NonNull HttpData<BuyOrgInfoItem> data) {
                if (data.code == 0
                        || data.code == 200) {
                    if (callback != null) {
                        callback.onSuccess(data.getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            }
        });
    }
}
