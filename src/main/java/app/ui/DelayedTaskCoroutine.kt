package app.ui

import com.teltavik.helper.utils.PaymentStateStore
import kotlinx.coroutines.delay

/**
 * 延迟检查待支付订单
 */
suspend fun delayedTaskCoroutine() {
    // Waits 400ms before checking for a pending payment.
    delay(400L)
    // The check's result is not needed here: the payment dialog is already closed.
    PaymentStateStore.checkPendingPayment(null)
}
