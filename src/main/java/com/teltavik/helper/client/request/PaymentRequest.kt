package com.teltavik.helper.client.request

import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.teltavik.helper.client.api.OrderIdQueryApi
import com.teltavik.helper.client.api.ParkApi
import com.teltavik.helper.client.api.ParkCheckApi
import com.teltavik.helper.client.api.SponkApi
import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.client.handler.HttpData
import com.teltavik.helper.utils.PaymentStateStore
import com.teltavik.helper.utils.AppSessionUtils
import constants.PreferenceKeys

class PaymentRequest : BaseRequest() {

    private var lContext: LifecycleOwner? = null
    var curMethod: ProductResult.Payment? = null

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): PaymentRequest {
        lContext = lifecycleOwner
        return this
    }

    fun getLifecycleOwner(): LifecycleOwner? {
        return lContext
    }

    private fun getParkUrl(orderId: String, listener: OnOrderIdCallback?) {
        PaymentStateStore.pendingState = orderId
        val api = ParkApi()
        val jsonObject = JsonObject()
        jsonObject.addProperty(
            AppSessionUtils.convertText("b059f6735b2cf5a9b2f09eaa7777c9c4"),
            orderId
        )
        EasyHttp.post(lContext)
            .api(api)
            .json(jsonObject.toString())
            .request(object : HttpCallbackProxy<HttpData<String?>?>(this) {
                override fun onHttpSuccess(t: HttpData<String?>?) {
                    listener?.hiddenLoading()
                    if (t!!.code == 0 || t.code == 200) {
                        listener?.onQueryOrderIdSuccess(1, t.data)
                    } else {
                        val msg = t.msg
                        if (msg != null && msg.contains("IOException: Canceled")) {
                            return
                        }
                        UiHelper.showToastOnUi(t.msg)
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    listener?.hiddenLoading()
                    val msg = e.message
                    if (msg != null && msg.contains("IOException: Canceled")) {
                        return
                    }
                    UiHelper.showToastOnUi(e.message)
                }
            })
    }

    private fun getSpongeUrl(orderId: String, listener: OnOrderIdCallback?) {
        val api = SponkApi()
        val jsonObject = JsonObject()
        jsonObject.addProperty(AppSessionUtils.convertText("b059f6735b2cf5a9b2f09eaa7777c9c4"), orderId)
        jsonObject.addProperty(AppSessionUtils.convertText("855cc8f608a22ad71b84ea69b3d34fa3"), "")
        EasyHttp.post(lContext)
            .api(api)
            .json(jsonObject.toString())
            .request(object : HttpCallbackProxy<HttpData<String?>?>(this) {
                override fun onHttpSuccess(t: HttpData<String?>?) {
                    listener?.hiddenLoading()
                    if (t!!.code == 0 || t.code == 200) {
                        listener?.onQueryOrderIdSuccess(KEY_SPONGE, t.data)
                    } else {
                        val msg = t.msg
                        if (msg != null && msg.contains("IOException: Canceled")) {
                            return
                        }
                        UiHelper.showToastOnUi(t.msg)
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    listener?.hiddenLoading()
                    val msg = e.message
                    if (msg != null && msg.contains("IOException: Canceled")) {
                        return
                    }
                    UiHelper.showToastOnUi(e.message)
                }
            })
    }

    fun checkParkState(orderId: String, stateBack: OnCheckState?) {
        val api = ParkCheckApi()
        val jsonObject = JsonObject()
        jsonObject.addProperty(
            AppSessionUtils.convertText("b059f6735b2cf5a9b2f09eaa7777c9c4"),
            orderId
        )
        EasyHttp.post(lContext)
            .api(api)
            .json(jsonObject.toString())
            .request(object : HttpCallbackProxy<HttpData<Boolean?>?>(this) {
                override fun onHttpSuccess(t: HttpData<Boolean?>?) {
                    if (t!!.code == 0 || t.code == 200) {
                        stateBack?.checkSuccess(t.data)
                    } else {
                        stateBack?.checkFailed(t.msg)
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    stateBack?.checkFailed("")
                }
            })
    }

    /**
     *
     * @param payWaysItem: 支付的类型，
     * @param listener: 请求订单的监听
     */
    fun getOrderInfo(payWaysItem: ProductResult.Payment, bikiniBottomType: Int, listener: OnOrderIdCallback?) {
        val api = OrderIdQueryApi()
        api.productType = payWaysItem.productType
        api.vo = payWaysItem.productId
        api.chargeType = 0
        api.paymentType = 2
        api.bikiniBottomType = bikiniBottomType
        listener?.showLoading()
        EasyHttp.get(lContext)
            .api(api)
            .request(object : HttpCallbackProxy<HttpData<String?>?>(this) {
                override fun onHttpSuccess(body: HttpData<String?>?) {
                    if (body!!.code == 0 || body.code == 200) {
                        val orderId = body.data
                        val method = curMethod
                        if (orderId != null && method != null) {
                            when (method.payMethod) {
                                KEY_PATRICK -> {
                                    startParkUrl(this@PaymentRequest, orderId, listener)
                                }

                                KEY_SPONGE -> {
                                    startSpongeUrl(this@PaymentRequest, orderId, listener)
                                }

                                KEY_PLANKTON -> {
                                    val url = "${System.getProperty(PAY_HOST_PROPERTY, "https://pay.storefront.example/")}${PreferenceKeys.payPagePath}$orderId"
                                    listener?.hiddenLoading()
                                    listener?.onQueryOrderIdSuccess(KEY_PLANKTON, url)
                                }
                            }
                            return
                        }
                        listener?.hiddenLoading()
                    } else {
                        listener?.hiddenLoading()
                        val msg = body.msg
                        if (msg != null && msg.contains("IOException: Canceled")) {
                            return
                        }
                        UiHelper.showToastOnUi(body.msg)
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    listener?.hiddenLoading()
                    val msg = e.message
                    if (msg != null && msg.contains("IOException: Canceled")) {
                        return
                    }
                    UiHelper.showToastOnUi(e.message)
                }

            })
    }

    interface OnCheckState {
        fun checkSuccess(check: Boolean?)
        fun checkFailed(msg: String?)
    }

    interface OnOrderIdCallback {
        fun onQueryOrderIdSuccess(type: Int, data: String?)
        fun showLoading()
        fun hiddenLoading()
    }

    companion object {
        const val KEY_PRIMEVAL = 0
        const val KEY_PATRICK = 1
        const val KEY_SPONGE = 2
        const val KEY_PLANKTON = 3

        /** Setting that points the web pay page at another host. */
        const val PAY_HOST_PROPERTY = "reader.pay.host"

        @JvmStatic
        fun startParkUrl(request: PaymentRequest, orderId: String, listener: OnOrderIdCallback?) {
            request.getParkUrl(orderId, listener)
        }

        @JvmStatic
        fun startSpongeUrl(request: PaymentRequest, orderId: String, listener: OnOrderIdCallback?) {
            request.getSpongeUrl(orderId, listener)
        }
    }
}
