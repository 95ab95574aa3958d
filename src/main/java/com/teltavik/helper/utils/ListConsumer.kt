/*
 * Queries the purchases of one product type through the suspending billing call and hands each
 * returned Purchase, in list order, to BillingManager.checkOrder.
 */
package com.teltavik.helper.utils

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.queryPurchasesAsync
import com.blankj.utilcode.util.GsonUtils

/**
 * List Consumer
 * Handles purchase list consumption
 */
class ListConsumer(private val skuType: String) {

    suspend fun run() {
        val params = com.android.billingclient.api.QueryPurchasesParams.newBuilder()
            .setProductType(this@ListConsumer.skuType).build()

        // The call suspends until the query completes, so checkOrder runs only on the finished
        // list.
        val billingResult = BillingManager.getBillingClient().queryPurchasesAsync(params)
        (billingResult.purchasesList as List<Purchase>).forEach { purchase ->
            GsonUtils.toJson(purchase)
            BillingManager.checkOrder(purchase)
        }
    }
}
