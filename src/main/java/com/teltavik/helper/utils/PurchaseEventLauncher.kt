/*
 * Runs PurchaseEventReporter.report on the IO dispatcher, so filling the fields and setting up the
 * request happen off the caller's thread. launch suspends until report returns.
 */
package com.teltavik.helper.utils

import com.teltavik.helper.client.entity.LinkResultParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseEventLauncher(
    private val linkResultParam: LinkResultParam,
    private val contentName: String,
    private val contentId: String,
    private val value: String,
    private val orderId: String
) {
    suspend fun launch() {
        withContext(Dispatchers.IO) {
            // report the purchase event to novel-link service
            val task = PurchaseEventReporter(linkResultParam, contentName, contentId, value, orderId)
            task.report()
        }
    }
}
