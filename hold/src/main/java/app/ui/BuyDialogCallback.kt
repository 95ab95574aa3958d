package app.ui

import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.component.BuyComposeDialogUI
import com.teltavik.helper.utils.PayCallback

class BuyDialogCallback(
    private val dialog: BuyComposeDialogUI,
) : PayCallback {
    override fun onStart() {
        val listener = dialog.onStartListener
        if (listener != null) {
            listener.invoke()
        }
    }

    override fun onFailed() {
        val listener = dialog.onFailListener
        if (listener != null) {
            listener.invoke()
        }
    }

    /**
     * A retry reports through the fail listener.
     */
    override fun onRetry() {
        val listener = dialog.onFailListener
        if (listener != null) {
            listener.invoke()
        }
    }

    override fun onPaySuccess(orderId: String, payment: ProductResult.Payment?) {
        // Toggles the flag instead of setting it, so every success is an observable change.
        val state = dialog.payFlag
        val next = !state.value
        state.value = next
        // Dismissal tolerates state loss, so a success that arrives after state is saved does not
        // throw. The success listener runs after the dismissal.
        dialog.dismissAllowingStateLoss()
        val onClose = dialog.onSuccessListener
        if (onClose != null) {
            onClose.invoke()
        }
    }
}
