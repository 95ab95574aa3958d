package com.teltavik.helper.utils

import com.android.billingclient.api.Purchase
import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.client.request.OriginalPayRequest
import kotlinx.coroutines.launch

/** What a purchase screen hears from BillingManager. */
interface PayCallback {
    fun onStart()
    fun onFailed()
    fun onRetry()
    fun onPaySuccess(orderId: String, payment: ProductResult.Payment?)
}

/** After the server accepts the purchase, its order state is polled. */
class PurchaseCheckCallback(private val purchase: Purchase) : OriginalPayRequest.OnCheckCallback {
    override fun onCheckOrderSuccess() {
        BillingManager.settings.launch { PurchaseStateQuery(purchase) }
    }

    override fun onFailed() = BillingManager.payFailed()
}

/** Hands the server's order state to PurchaseResultHandler. */
class OrderStateCallback(private val purchase: Purchase) : OriginalPayRequest.OnStateInfoCallback {
    override fun onQueryStateSuccess(state: Int?) {
        BillingManager.settings.launch { PurchaseResultHandler(state ?: -1, purchase) }
    }

    override fun onFailed() = BillingManager.payFailed()
}
