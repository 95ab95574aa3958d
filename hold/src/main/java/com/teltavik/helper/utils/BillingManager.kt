package com.teltavik.helper.utils

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import appstate.ProductIdentifier
import billing.BillingClientApi
import billing.ProductInfo
import billing.ProductListBuilder
import billing.ProductParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzbt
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

    @JvmField
    val settings = MainScope()
    @JvmField
    val payRequest = OriginalPayRequest()
    @JvmField
    val accountRequest = MeAccRequest()
    @JvmField
    val productTypes = LinkedHashMap<String, ProductInfo>()
    @JvmField
    var pendingPayment: ProductResult.Payment? = null
    @JvmField
    var callbackOne: PayCallback? = null
    @JvmField
    var callbackTwo: PayCallback? = null
    @JvmField
    var callbackThree: PayCallback? = null
    @JvmField
    var defaultCallback: PayCallback? = null
    @JvmField
    val purchaseResult = OneMutableLiveData<String?>()
    @Volatile
    @JvmField
    var requestCounter = AtomicInteger(0)

    /**
     * 初始化 BillingClient。懒加载。
     */
    @JvmField
    val billingClientLazy: Lazy<BillingClientApi> = lazy {
        BillingClientApi.create(Utils.getApp())
    }

    @JvmField
    val productCache = ConcurrentHashMap<String, Any>()

    /**
     * 获取 BillingClient。
     */
    @JvmStatic
    fun getBillingClient(): BillingClientApi = billingClientLazy.value

    /**
     * 启动购买。
     */
    @JvmStatic
    fun startPurchase(activity: Activity, payment: ProductResult.Payment) {
        // 发起购买请求
        getPayRequest().getBuyOrderId(payment.productType, payment.productId) { orderId ->
            pendingPayment = payment
            getBillingClient().launchPurchase(activity, productTypes[payment.productId], orderId)
        }
    }

    /**
     * 获取购买请求对象。
     */
    @JvmStatic
    fun getPayRequest(): OriginalPayRequest {
        val currentActivity = ActivityUtils.getTopActivity()
        payRequest.setLifecycleOwner(if (currentActivity is LifecycleOwner) currentActivity else null)
        return payRequest
    }

    /**
     * 设置回调函数。
     */
    @JvmStatic
    fun setCallback(index: Int, callback: PayCallback?) {
        when (index) {
            1 -> callbackOne = callback
            2 -> callbackTwo = callback
            3 -> callbackThree = callback
            else -> defaultCallback = callback
        }
        // 已登录且产品列表尚未加载时，触发产品列表加载
        val token = AppSessionUtils.getUserLogin()?.token
        if (!token.isNullOrEmpty()) {
            if (productTypes.isNotEmpty()) return
            getPayRequest().getProductIdLists(2) { productIds, productType ->
                queryProducts(productIds, productType)
            }
        }
    }

    /**
     * 验证购买订单。
     */
    @JvmStatic
    fun checkOrder(purchase: Purchase) {
        val orderId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
        defaultCallback?.onCheckOrder()
        callbackOne?.onCheckOrder()
        callbackTwo?.onCheckOrder()
        callbackThree?.onCheckOrder()

        // 构建验证数据
        val productId = if (purchase.products.isNotEmpty()) purchase.products[0] else ""
        val orderData = JsonObject()
        orderData.addProperty(AppSessionUtils.decode("b059f6735b2cf5a9b2f09eaa7777c9c4"), orderId)
        val appData = JsonObject()
        appData.addProperty(AppSessionUtils.decode("6c21345fbba2431780bc64938ddcd2a5"), purchase.packageName)
        appData.addProperty(AppSessionUtils.decode("dee98010b02a91fa8b25d79108aa2d2b"), productId)
        appData.addProperty(AppSessionUtils.decode("99e17a1f8cda40ede338060db6f45317"), purchase.purchaseToken)
        appData.addProperty(
            AppSessionUtils.decode("636f7accf06c11a89cd884ee12e4325c333c7268ea7e7de99cbad862216ae796"),
            purchase.orderId
        )
        appData.addProperty(
            AppSessionUtils.decode("9a45b8f613b12e8f4a3eb7f74de0e502"),
            getProductType2(purchase) == "subs"
        )
        appData.addProperty(
            AppSessionUtils.decode("3a3450e8f0025efd2f0e6842338442c4"),
            AppSessionUtils.decode("99de856bd587e10ccfd5344454960640")
        )
        orderData.addProperty(AppSessionUtils.decode("24f6ff78c46e1eb1478366d07d51eec1"), appData.toString())

        getPayRequest().postCheckOrder(orderData, PurchaseCheckCallback(purchase))
    }

    /**
     * 将支付结果分发给所有回调。
     */
    @JvmStatic
    fun dispatchPaymentResult(orderNo: String?, payment: ProductResult.Payment?) {
        defaultCallback?.onPaySuccess(orderNo, payment)
        callbackOne?.onPaySuccess(orderNo, payment)
        callbackTwo?.onPaySuccess(orderNo, payment)
        callbackThree?.onPaySuccess(orderNo, payment)
        purchaseResult.postValue(orderNo)
    }

    /**
     * 查询产品信息。
     */
    @JvmStatic
    fun queryProducts(productsIdsList: ArrayList<String?>, type: String?) {
        if (productsIdsList.isEmpty()) {
            return
        }

        val queryProductList = ArrayList<ProductParams>()
        for (id in productsIdsList) {
            val productIdentifier = ProductIdentifier().apply {
                this.productId = id
                this.productType = type
            }

            // 验证产品 ID 和类型
            if ("first_party" == type) {
                throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
            }
            if (productIdentifier.productId == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }

            queryProductList.add(ProductParams(productIdentifier))
        }

        if (queryProductList.isNotEmpty()) {
            val query = ProductListBuilder()
            if (queryProductList.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }
            // 除 play_pass_subs 外，所有产品必须是同一类型
            val productTypeSet = HashSet<String?>()
            for (params in queryProductList) {
                if ("play_pass_subs" != params.productType) {
                    productTypeSet.add(params.productType)
                }
            }
            if (productTypeSet.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }
            query.productList = zzbt.zzj(queryProductList)
            val client = getBillingClient()
            if (query.productList == null) {
                throw IllegalArgumentException("Product list must be set to a non empty list.")
            }
            val builtQuery = ProductListBuilder()
            builtQuery.productList = query.productList
            client.queryProductDetails(builtQuery) { _, productDetailsList ->
                for (info in productDetailsList) {
                    productTypes[info.productId] = info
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
        getBillingClient().consume({ billingResult, _ ->
            if (billingResult.responseCode == 0) {
                dispatchPaymentResult(prefix, pendingPayment)
            }
        }, consumeParams)
    }

    /**
     * 获取购买的产品类型。
     */
    @JvmStatic
    fun getProductType2(purchase: Purchase): String {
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

    /**
     * 释放所有回调。
     */
    @JvmStatic
    fun disposeCallbacks() {
        defaultCallback?.dispose()
        callbackOne?.dispose()
        callbackTwo?.dispose()
        callbackThree?.dispose()
    }

    /**
     * 通知所有回调取消。
     */
    @JvmStatic
    fun cancelCallbacks() {
        defaultCallback?.cancel()
        callbackOne?.cancel()
        callbackTwo?.cancel()
        callbackThree?.cancel()
    }
}
