/*
 * Routes payment events to the buy dialog's listeners. Start fires the product-select listener,
 * and failure and retry both fire the pay listener. Success hides and dismisses the dialog, then
 * fires its close listener. Each listener is skipped when it is null.
 */
package app.ui

import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.component.BuyComposeDialogUI
import com.teltavik.helper.utils.PayCallback

/** The reader's listeners on the buy sheet: each takes no argument. */
typealias BuyDialogListener = () -> Any

class BuyDialogCallback(
    private val dialog: BuyComposeDialogUI,
) : PayCallback {
    override fun onStart() {
        val listener = dialog.productSelectListener
        if (listener != null) {
            listener.invoke()
        }
    }

    override fun onFailed() {
        val listener = dialog.payListener
        if (listener != null) {
            listener.invoke()
        }
    }

    override fun onRetry() {
        val listener = dialog.payListener
        if (listener != null) {
            listener.invoke()
        }
    }

    override fun onPaySuccess(orderId: String, payment: ProductResult.Payment?) {
        val state = dialog.visibleState
        val next = !state.value
        // This flips the visible state rather than setting it to false, so the dialog ends up
        // hidden only if it was showing when the payment succeeded.
        state.value = next
        dialog.dismissAllowingStateLoss()
        val onClose = dialog.closeListener
        if (onClose != null) {
            onClose.invoke()
        }
    }
}
