/*
 * Runs three steps in sequence on the IO dispatcher: the billing callback reset with its 2.5
 * second wait, then in-app purchases, then subscriptions.
 */
package com.teltavik.helper.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Query All Purchases Job
 * Queries all purchase information
 */
class QueryAllPurchasesJob {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            DelayedResetJob().run()
        }

        withContext(Dispatchers.IO) {
            ListConsumer("inapp").run()
        }
        withContext(Dispatchers.IO) {
            ListConsumer("subs").run()
        }
    }
}
