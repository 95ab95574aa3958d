package com.teltavik.helper.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs QueryAllPurchasesJob on the IO dispatcher, so callers on the main scope do not block on it.
 */
internal suspend fun PurchaseSyncTask() {
    withContext(Dispatchers.IO) {
        QueryAllPurchasesJob().run()
    }
}
