package com.teltavik.helper.utils

import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.GsonUtils

/**
 * List Consumer
 * Handles purchase list consumption
 */
class ListConsumer(private val skuType: String) {

    /**
     * The callers here pass "inapp" or "subs".
     */
    suspend fun run() {
        val params = j6.v(6).apply {
            b = this@ListConsumer.skuType
        }.a()

        val billingResult = y.a_2.w(BillingManager.getBillingClient(), params)
        (billingResult.b as List<Purchase>).forEach { purchase ->
            GsonUtils.toJson(purchase)
            // Every purchase returned for this sku type is passed to checkOrder in list order.
            BillingManager.checkOrder(purchase)
        }
    }
}
