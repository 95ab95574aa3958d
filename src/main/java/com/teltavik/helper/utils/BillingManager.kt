/*
 * Coordinates in-app purchases: it loads and caches store product details, starts purchases from
 * the buy screen, builds the order-verification payload for the server, consumes purchases and
 * broadcasts the outcome. setCallback fills one of four listener slots. When a login token exists
 * and productTypes is still empty, it also fetches the product id list and queries one-time and
 * subscription details. Those details feed productTypes, which getProductType2 reads during
 * checkOrder, and productCache. Success, failure and retry are each sent to every non-null slot in
 * the order default, one, two, three; success also goes to updatePurchaseResult.
 */
package com.teltavik.helper.utils

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.teltavik.helper.client.entity.LocalInfo
import com.google.gson.JsonObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.client.request.MeAccRequest
import com.teltavik.helper.client.request.OriginalPayRequest
import kotlinx.coroutines.MainScope
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object BillingManager {

    /**
     * Coroutine scope on the main dispatcher, also exposed as instance.
     */
    @JvmField
    val settings = MainScope()
    @JvmField
    val payRequest = OriginalPayRequest()
    @JvmField
    val accountRequest = MeAccRequest()
    /**
     * Store product details keyed by product id, filled by queryProducts. While it holds any
     * entry, setCallback skips reloading the product list.
     */
    @JvmField
    val productTypes = LinkedHashMap<String, ProductDetails>()
    /**
     * Payment handed to every success callback when consumption or acknowledgement succeeds;
     * nothing in this object assigns it.
     */
    @JvmField
    var pendingPayment: ProductResult.Payment? = null
    /**
     * setCallback's index chooses one of four independent slots. Every broadcast visits
     * defaultCallback first, then one, two and three, skipping null slots.
     */
    @JvmField
    var callbackOne: PayCallback? = null
    @JvmField
    var callbackTwo: PayCallback? = null
    @JvmField
    var callbackThree: PayCallback? = null
    @JvmField
    var defaultCallback: PayCallback? = null
    /**
     * Receives the order number after the callbacks on each successful payment. postValue lets it
     * be set from a billing callback thread.
     */
    @JvmField
    val updatePurchaseResult = OneMutableLiveData<String?>()
    @Volatile
    @JvmField
    var requestCounter = AtomicInteger(0)

    /**
     * 初始化 BillingClient。懒加载。
     */
    @JvmField
    val billingClientLazy: Lazy<BillingClient> = lazy {
        // The client is built on first access from the application context, so the singleton holds
        // no activity, and pending purchases are enabled for one-time products.
        BillingClient.newBuilder(Utils.getApp()).setListener(com.google.gson.internal.b_2(11))
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
    }

    /**
     * Formatted price and currency code per product id. Subscription details have no one-time
     * offer, so their entries hold empty strings.
     */
    @JvmField
    val productCache = ConcurrentHashMap<String, LocalInfo>()

    /** The product last tapped on the buy screen. */
    @JvmField
    var currentProductResult: ProductResult? = null

    val instance: kotlinx.coroutines.CoroutineScope get() = settings

    /**
     * 获取 BillingClient。
     */
    @JvmStatic
    fun getBillingClient(): BillingClient = billingClientLazy.value

    @JvmStatic
    fun getClient(): BillingClient = getBillingClient()

    /**
     * A single payment with method 0 goes straight to Play Billing; anything else opens the
     * chooser dialog; an empty payment list raises alert 1.
     */
    @JvmStatic
    fun launchBillingFlow(activity: com.teltavik.helper.component.BuyComposeActivity, product: ProductResult) {
        if (product.paymentList.isEmpty()) {
            activity.dialogState.value.alarmAlert(1)
            return
        }
        // Only the first payment decides the path. For example, a list of [method 0, method 3] has
        // size 2, so it still opens the dialog.
        val payment = product.paymentList[0]
        if (payment.payMethod == 0 && product.paymentList.size == 1) {
            // An analytics purchase event carries the user id, or an empty string when no account
            // is cached, and is tracked before billing starts.
            com.adjust.sdk.Adjust.trackEvent(com.adjust.sdk.AdjustEvent(Utils.getApp().getString(com.teltavik.helper.R.string.coin_purchase))
                .apply { addCallbackParameter("userId", "${AppSessionUtils.getUserAccount()?.userId ?: ""}") })
            launchBilling(activity, payment)
        } else {
            com.teltavik.helper.component.PaymentChooseDialog().apply {
                arguments = android.os.Bundle().apply {
                    putString("TP_PRODUCT_INFO", com.blankj.utilcode.util.GsonUtils.toJson(product))
                    // The dialog gets the product as JSON and the last payment method used, or -1
                    // when no last-pay info is loaded.
                    putInt("TP_LAST_PAY", activity.productRequest.curProductInfo?.lastPayInfo?.lastPaymentMethod ?: -1)
                }
            }.show(activity.supportFragmentManager, "PaymentChooseDialog")
        }
    }

    /** The Play Billing path of one payment. */
    @JvmStatic
    fun launchBilling(activity: Activity, payment: ProductResult.Payment) = startPurchase(activity, payment)

    /**
     * 启动购买。
     */
    @JvmStatic
    fun startPurchase(activity: Activity, payment: ProductResult.Payment) {
        // 发起购买请求
        // Once the order id is known, the privacysandbox a_2 order callback launches the billing flow.
        getPayRequest().getBuyOrderId(payment.productType, payment.productId,
            androidx.privacysandbox.ads.adservices.java.internal.a_2(0, activity, payment))
    }

    /**
     * 获取购买请求对象。
     */
    @JvmStatic
    fun getPayRequest(): OriginalPayRequest {
        // Every caller goes through here, so each call rebinds the shared request to the activity
        // currently on top, or to no owner when that activity is not a LifecycleOwner.
        val currentActivity = ActivityUtils.getTopActivity()
        payRequest.setLifecycleOwner(if (currentActivity is LifecycleOwner) currentActivity else null)
        return payRequest
    }

    /**
     * 设置回调函数。
     */
    @JvmStatic
    fun setCallback(index: Int, callback: PayCallback?) {
        // Indexes 1 to 3 pick a numbered slot. Any other value, including 0 or a negative number,
        // replaces defaultCallback, and null clears the chosen slot.
        when (index) {
            1 -> callbackOne = callback
            2 -> callbackTwo = callback
            3 -> callbackThree = callback
            else -> defaultCallback = callback
        }
        // 已登录且产品列表尚未加载时，触发产品列表加载
        val token = AppSessionUtils.getUserLogin()?.token
        // Loading starts only with a non-empty token and an empty productTypes. Registrations
        // after a successful query do not refetch, while a failed or empty query leaves the map
        // empty and the next call tries again.
        if (!token.isNullOrEmpty()) {
            if (productTypes.isNotEmpty()) return
            // Example: ids a (one-time) and b (subscription) give an inapp query for [a] and a
            // subs query for [b]. A side with no ids returns early in queryProducts.
            getPayRequest().getProductIdLists(2) { list ->
                // Products of one query share a type, so one-time and subscription ids go apart.
                queryProducts(ArrayList(list.orEmpty().filter { !it.supportSubs }.map { it.productId }), "inapp")
                queryProducts(ArrayList(list.orEmpty().filter { it.supportSubs }.map { it.productId }), "subs")
            }
        }
    }

    /**
     * 验证购买订单。
     */
    @JvmStatic
    fun checkOrder(purchase: Purchase) {
        val orderId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
        // Every slot hears onStart before the verification request goes out.
        defaultCallback?.onStart()
        callbackOne?.onStart()
        callbackTwo?.onStart()
        callbackThree?.onStart()

        // 构建验证数据
        val productId = if (purchase.products.isNotEmpty()) purchase.products[0] else ""
        // appData is added to orderData as a JSON string, so the server receives it as one string
        // field, not as a nested object.
        val orderData = JsonObject()
        orderData.addProperty(AppSessionUtils.convertText("b059f6735b2cf5a9b2f09eaa7777c9c4"), orderId)
        val appData = JsonObject()
        appData.addProperty(AppSessionUtils.convertText("6c21345fbba2431780bc64938ddcd2a5"), purchase.packageName)
        appData.addProperty(AppSessionUtils.convertText("dee98010b02a91fa8b25d79108aa2d2b"), productId)
        appData.addProperty(AppSessionUtils.convertText("99e17a1f8cda40ede338060db6f45317"), purchase.purchaseToken)
        appData.addProperty(
            AppSessionUtils.convertText("636f7accf06c11a89cd884ee12e4325c333c7268ea7e7de99cbad862216ae796"),
            purchase.orderId
        )
        // The flag is true only when cached details mark the product as subs. With no cached
        // entry, getProductType2 returns an empty string and the flag is false.
        appData.addProperty(
            AppSessionUtils.convertText("9a45b8f613b12e8f4a3eb7f74de0e502"),
            getProductType2(purchase) == "subs"
        )
        appData.addProperty(
            AppSessionUtils.convertText("3a3450e8f0025efd2f0e6842338442c4"),
            AppSessionUtils.convertText("99de856bd587e10ccfd5344454960640")
        )
        orderData.addProperty(AppSessionUtils.convertText("24f6ff78c46e1eb1478366d07d51eec1"), appData.toString())

        // The server's answer is handled by PurchaseCheckCallback, which is given the purchase.
        getPayRequest().postCheckOrder(orderData, PurchaseCheckCallback(purchase))
    }

    /**
     * 将支付结果分发给所有回调。
     */
    @JvmStatic
    fun dispatchPaymentResult(orderNo: String?, payment: ProductResult.Payment?) {
        // A null order number reaches the callbacks as an empty string, but the LiveData receives
        // it unchanged, so observers may see null.
        defaultCallback?.onPaySuccess(orderNo ?: "", payment)
        callbackOne?.onPaySuccess(orderNo ?: "", payment)
        callbackTwo?.onPaySuccess(orderNo ?: "", payment)
        callbackThree?.onPaySuccess(orderNo ?: "", payment)
        updatePurchaseResult.postValue(orderNo)
    }

    /**
     * 查询产品信息。
     */
    @JvmStatic
    fun queryProducts(productsIdsList: ArrayList<String?>, type: String?) {
        // An empty list returns before getBillingClient, so this call alone never creates the
        // client.
        if (productsIdsList.isEmpty()) {
            return
        }

        val queryProductList = ArrayList<QueryProductDetailsParams.Product>()
        for (id in productsIdsList) {
            // 验证产品 ID 和类型
            queryProductList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id ?: "").setProductType(type ?: "").build())
        }

        if (queryProductList.isNotEmpty()) {
            val client = getBillingClient()
            val builtQuery = QueryProductDetailsParams.newBuilder().setProductList(queryProductList).build()
            // Any response code other than 0 discards the whole result without retry. Successful
            // results overwrite earlier entries that have the same product id.
            client.queryProductDetailsAsync(builtQuery) { result, productDetailsList ->
                if (result.responseCode != 0) return@queryProductDetailsAsync
                for (info in productDetailsList) {
                    productTypes[info.productId] = info
                    productCache[info.productId] = LocalInfo(info.oneTimePurchaseOfferDetails?.formattedPrice ?: "",
                        info.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "")
                }
            }
        }
    }

    /**
     * 消费购买项。
     */
    @JvmStatic
    fun consumePurchase(purchase: Purchase) {
        val prefix = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
        val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // Only response code 0 dispatches success. Any other result is dropped here without
        // notifying the callbacks.
        getBillingClient().consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.responseCode == 0) {
                dispatchPaymentResult(prefix, pendingPayment)
            }
        }
    }

    /**
     * 获取购买的产品类型。
     */
    @JvmStatic
    fun getProductType2(purchase: Purchase): String {
        // Returns the cached type of the first product id. It returns an empty string when the
        // cache is empty or lacks that id, or when products is empty and indexing it throws.
        return try {
            if (productTypes.isEmpty()) {
                return ""
            }
            if (productTypes[purchase.products[0]] == null) {
                return ""
            }
            val productInfo = productTypes[purchase.products[0]]!!
            productInfo.productType
        } catch (e: Exception) {
            ""
        }
    }

    /** A purchase that failed: the failure tip, then every screen hears it. */
    @JvmStatic
    fun payFailed() {
        // The toast is skipped when the localized text contains the cancel marker. Either way,
        // every slot then gets onFailed through disposeCallbacks.
        val message = AppSessionUtils.getLocalizedString(com.teltavik.helper.R.string.tx_pay_fail_tips)
        if (!message.contains("IOException: Canceled")) {
            com.teltavik.helper.client.request.UiHelper.showToastOnUi(message)
        }
        disposeCallbacks()
    }

    /** A subscription acknowledged by the store counts as paid. */
    @JvmStatic
    fun onAcknowledged(orderNo: String, result: BillingResult) {
        // Any other response code leaves the callbacks untouched.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            dispatchPaymentResult(orderNo, pendingPayment)
        }
    }

    /** Runs listener once a purchase of this session has been paid. */
    @JvmStatic
    fun setPurchaseListener(index: Int, listener: () -> Unit) {
        // The wrapper ignores start, failure and retry. It runs listener on every success
        // broadcast while it stays in the slot, and it replaces whatever that slot held.
        // Registering can also start product loading, as in setCallback.
        setCallback(index, object : PayCallback {
            override fun onStart() {}
            override fun onFailed() {}
            override fun onRetry() {}
            override fun onPaySuccess(orderId: String, payment: ProductResult.Payment?) = listener()
        })
    }

    /**
     * 释放所有回调。
     */
    @JvmStatic
    fun disposeCallbacks() {
        // Slots stay registered after this; each non-null one only receives onFailed, in slot
        // order.
        defaultCallback?.onFailed()
        callbackOne?.onFailed()
        callbackTwo?.onFailed()
        callbackThree?.onFailed()
    }

    /**
     * 通知所有回调取消。
     */
    @JvmStatic
    fun cancelCallbacks() {
        // Each non-null slot receives onRetry; no slot is cleared.
        defaultCallback?.onRetry()
        callbackOne?.onRetry()
        callbackTwo?.onRetry()
        callbackThree?.onRetry()
    }
}
