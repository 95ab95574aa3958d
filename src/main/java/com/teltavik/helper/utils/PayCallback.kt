package com.teltavik.helper.utils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.client.request.OriginalPayRequest
import com.teltavik.helper.client.request.UiHelper
import kotlinx.coroutines.launch

/** What a purchase screen hears from BillingManager. */
interface PayCallback {
    fun onStart()
    fun onFailed()
    fun onRetry()
    fun onPaySuccess(orderId: String, payment: ProductResult.Payment?)
}

private fun payFailed() {
    val message = AppSessionUtils.getLocalizedString(R.string.tx_pay_fail_tips)
    if (!message.contains("IOException: Canceled")) {
        UiHelper.showToastOnUi(message)
    }
    BillingManager.disposeCallbacks()
}

/** Play Billing's purchase updates: a bought item is checked with the server. */
class PurchaseUpdateListener : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> purchases.orEmpty()
                .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .forEach { BillingManager.checkOrder(it) }
            BillingClient.BillingResponseCode.USER_CANCELED -> BillingManager.cancelCallbacks()
            else -> payFailed()
        }
    }
}

/** After the server accepts the purchase, its order state is polled. */
class PurchaseCheckCallback(private val purchase: Purchase) : OriginalPayRequest.OnCheckCallback {
    override fun onCheckOrderSuccess() {
        BillingManager.settings.launch { PurchaseStateQuery(purchase) }
    }

    override fun onFailed() = payFailed()
}

/** Hands the server's order state to PurchaseResultHandler. */
class OrderStateCallback(private val purchase: Purchase) : OriginalPayRequest.OnStateInfoCallback {
    override fun onQueryStateSuccess(state: Int?) {
        BillingManager.settings.launch { PurchaseResultHandler(state ?: -1, purchase) }
    }

    override fun onFailed() = payFailed()
}
