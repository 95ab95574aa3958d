/*
 * After a one-second delay, it asks the pay request for the order state, using the purchase's
 * account identifier or "" when absent, and reports to OrderStateCallback.
 */
package com.teltavik.helper.utils

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.delay

internal suspend fun PurchaseStateQuery(purchase: Purchase) {
    delay(1000L)
    val orderCode = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
    BillingManager.getPayRequest().getOrderBuyStateInfo(orderCode, OrderStateCallback(purchase))
}
