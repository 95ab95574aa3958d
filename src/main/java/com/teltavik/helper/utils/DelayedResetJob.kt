package com.teltavik.helper.utils

import kotlinx.coroutines.delay

/**
 * Delayed Reset Job
 * Resets the billing callback, then waits briefly
 */
class DelayedResetJob {

    suspend fun run() {
        BillingManager.setCallback(0, null)
        // The callback is cleared first, then the caller waits the full 2.5 seconds before going
        // on.
        delay(2500L)
    }
}
