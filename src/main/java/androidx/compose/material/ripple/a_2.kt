package androidx.compose.material.ripple

import com.teltavik.helper.component.AppLaunchUI
import com.teltavik.helper.utils.PaymentStateStore

/**
 * Runnables picked by kind: 12 runs the next pending-payment check with the caller's callback,
 * 23 styles the launch screen's system bars once its window has a decor view.
 */
class a_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            12 -> PaymentStateStore.checkPendingPayment(target as? Function1<*, *>)
            else -> (target as AppLaunchUI).configureSystemBars()
        }
    }
}
