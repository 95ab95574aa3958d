/*
 * Suspend function object that waits 600 ms, then refreshes account info through the dialog's
 * `paymentRequest`, passing an empty callback.
 */
package app.ui

import com.teltavik.helper.component.PaymentChooseDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RefreshAccInfoJob(val dialog: PaymentChooseDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(600)
        dialog.paymentRequest.refreshAccInfo(dialog) { }
    }
}
