/*
 * Wraps four order and product calls: fetching an order number, reading an order's state, loading
 * product ids for a payment type, and posting an order check. Each builds an Api object, sends it
 * through EasyHttp tied to mOwner, returns at once and reports later through its own callback
 * interface. A response counts as successful only when its code is 0 or 200. setLifecycleOwner has
 * to run first, since mOwner starts null and each request reads it when built.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.teltavik.helper.client.api.CheckPayApi;
import com.teltavik.helper.client.api.OrderBuyStateApi;
import com.teltavik.helper.client.api.OrderIdQueryApi;
import com.teltavik.helper.client.api.ProductIdListApi;
import com.teltavik.helper.client.bean.ProductIdInfoBean;
import com.teltavik.helper.client.handler.HttpData;

import java.util.List;

import kotlin.text.StringsKt;

public class OriginalPayRequest extends BaseRequest {

    /**
     * Assigned only by setLifecycleOwner; each request passes its current value to EasyHttp, so a
     * later change affects only requests made afterwards.
     */
    private LifecycleOwner mOwner;

    public interface OnCheckCallback {
        void onCheckOrderSuccess();
        void onFailed();
    }

    public interface OnIdListCallback {
        void onLoadIdListSuccess(List<ProductIdInfoBean> list);
    }

    public interface OnOrderIdCallback {
        void onQueryOrderIdSuccess(String orderNo);
    }

    public interface OnStateInfoCallback {
        void onQueryStateSuccess(Integer state);
        void onFailed();
    }

    /**
     * chargeType, paymentType and bikiniBottomType are fixed on every call, whatever the
     * arguments. Only a success code reaches the callback, and data.getData() may be null.
     * Transport errors and other codes only show a toast, so a caller waiting on
     * onQueryOrderIdSuccess gets no signal when the request fails.
     */
    public void getBuyOrderId(int productType, String vo, OnOrderIdCallback callback) {
        OrderIdQueryApi orderIdQueryApi = new OrderIdQueryApi();
        orderIdQueryApi.productType = productType;
        orderIdQueryApi.vo = vo;
        orderIdQueryApi.chargeType = 0;
        orderIdQueryApi.paymentType = 2;
        orderIdQueryApi.bikiniBottomType = 0;
        EasyHttp.get(mOwner).api(orderIdQueryApi).request(new HttpCallbackProxy<HttpData<String>>(this) {
            @Override
            public void onHttpFail(Throwable throwable) {
                String message = throwable.getMessage();
                // The case-sensitive check drops cancellations: "java.io.IOException: Canceled" is
                // not toasted, while "timeout" is; a null message skips contains and goes straight
                // to the toast.
                if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                    UiHelper.showToastOnUi(message);
                }
            }

            @Override
            public void onHttpSuccess(HttpData<String> data) {
                // For example, code 500 falls to the else branch and toasts data.msg instead of
                // calling back.
                if (data.code == 0
                        || data.code == 200) {
                    if (callback != null) {
                        callback.onQueryOrderIdSuccess(data.getData());
                    }
                } else {
                    String message = data.msg;
                    if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                        UiHelper.showToastOnUi(message);
                    }
                }
            }
        });
    }

    /**
     * Success forwards data.getData() without checking data.code, so a response with an error code
     * still reaches onQueryStateSuccess, and the Integer may be null. Network failures go to
     * onFailed without a toast.
     */
    public void getOrderBuyStateInfo(String orderNo, OnStateInfoCallback callback) {
        OrderBuyStateApi queryApi = new OrderBuyStateApi();
        queryApi.orderNo = orderNo;
        EasyHttp.get(mOwner).api(queryApi).request(new HttpCallbackProxy<HttpData<Integer>>(this) {
            @Override
            public void onHttpFail(Throwable throwable) {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onHttpSuccess(HttpData<Integer> data) {
                if (callback != null) {
                    callback.onQueryStateSuccess(data.getData());
                }
            }
        });
    }

    /**
     * Uses the same success and toast rules as getBuyOrderId: the callback fires only on code 0 or
     * 200, and the list it gets may be null.
     */
    public void getProductIdLists(int paymentType, OnIdListCallback callback) {
        ProductIdListApi getProductIdListApi = new ProductIdListApi();
        getProductIdListApi.paymentType = paymentType;
        EasyHttp.get(mOwner).api(getProductIdListApi)
                .request(new HttpCallbackProxy<HttpData<List<ProductIdInfoBean>>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        String message = throwable.getMessage();
                        if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                            UiHelper.showToastOnUi(message);
                        }
                    }

                    @Override
                    public void onHttpSuccess(HttpData<List<ProductIdInfoBean>> data) {
                        if (data.code == 0
                                || data.code == 200) {
                            if (callback != null) {
                                callback.onLoadIdListSuccess(data.getData());
                            }
                        } else {
                            String message = data.msg;
                            if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                                UiHelper.showToastOnUi(message);
                            }
                        }
                    }
                });
    }

    /**
     * jsonObject.toString() runs before sending, so a null argument throws here instead of
     * reaching onFailed. Transport errors and non-success codes both end in onFailed, and the
     * response body is ignored.
     */
    public void postCheckOrder(JsonObject jsonObject, OnCheckCallback callback) {
        CheckPayApi checkPayApi = new CheckPayApi();
        EasyHttp.post(mOwner).api(checkPayApi)
                .json(jsonObject.toString()).request(new HttpCallbackProxy<HttpData<Object>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onHttpSuccess(HttpData<Object> data) {
                        if (data.code == 0
                                || data.code == 200) {
                            if (callback != null) {
                                callback.onCheckOrderSuccess();
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    }
                });
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.mOwner = owner;
    }
}
