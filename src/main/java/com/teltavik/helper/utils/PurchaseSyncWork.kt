package com.teltavik.helper.utils

/**
 * The purchase sync that PurchaseSyncTask runs on IO: QueryAllPurchasesJob, which reports every
 * unconsumed in-app and subscription purchase through BillingManager.checkOrder.
 */
internal suspend fun PurchaseSyncWork() {
    // TODO(store): QueryAllPurchasesJob().run() once BillingManager and the billing wrappers build
}
