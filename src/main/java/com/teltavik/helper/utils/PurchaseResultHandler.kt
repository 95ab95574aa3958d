/*
 * Routes a billing result by its state code. Codes 0 and 1 run a server order-state query on IO.
 * Code 2 settles the purchase with Google Play by product type. Any other code shows the failure
 * toast and drops BillingManager's callbacks.
 */
package com.teltavik.helper.utils

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PurchaseResultHandler(
    state: Int,
    purchase: Purchase
) {
    when (state) {
        // PurchaseStateQuery waits one second before asking the server, so this branch suspends
        // the caller for at least that long.
        0, 1 -> withContext(Dispatchers.IO) {
            PurchaseStateQuery(purchase)
        }
        2 -> {
            val purchaseType = BillingManager.getProductType2(purchase)
            when (purchaseType) {
                BillingClient.ProductType.SUBS -> {
                    val purchaseState = purchase.purchaseState
                    val isAcknowledge = purchase.isAcknowledged
                    // Only a purchased, not-yet-acknowledged subscription is acknowledged. Pending
                    // or already acknowledged ones are left as they are.
                    if(purchaseState == Purchase.PurchaseState.PURCHASED && !isAcknowledge){
                        val accountId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                        val ackParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        // The account identifier is captured before the call, so onAcknowledged
                        // gets it together with the asynchronous billing result.
                        BillingManager.getBillingClient().acknowledgePurchase(ackParams) { billingResult ->
                            BillingManager.onAcknowledged(accountId, billingResult)
                        }
                    }
                }
                BillingClient.ProductType.INAPP -> {
                    BillingManager.consumePurchase(purchase)
                }
                else -> {
                    // Any product type other than SUBS is consumed, just like INAPP.
                    BillingManager.consumePurchase(purchase)
                }
            }
        }
        else -> {
            val message = AppSessionUtils.getLocalizedString(R.string.tx_pay_fail_tips)
            // The toast is skipped when the decoded message contains "IOException: Canceled", but
            // the callbacks are disposed either way.
            if (!message.contains("IOException: Canceled")) {
                UiHelper.showToastOnUi(message)
            }
            BillingManager.disposeCallbacks()
        }
    }
}
