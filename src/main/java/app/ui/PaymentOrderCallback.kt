/*
 * Handles order callbacks for a PaymentChooseDialog. It shows or hides the dialog's loading
 * spinner as a child fragment, and once an order id arrives it opens CkWebActivity with a page key
 * picked by pay type.
 */
package app.ui

import android.text.TextUtils
import constants.PreferenceKeys
import com.teltavik.helper.client.request.PaymentRequest
import com.teltavik.helper.component.CkWebActivity
import com.teltavik.helper.component.PaymentChooseDialog
import com.teltavik.helper.foundation.BaseRotateDialog

class PaymentOrderCallback(private val dialog: PaymentChooseDialog) : PaymentRequest.OnOrderIdCallback {

    override fun showLoading() {
        try {
            // The isAdded check keeps the same fragment from being shown twice, and any exception,
            // including a failed cast, is only logged.
            if (!(dialog.loadingDialog.value as BaseRotateDialog).isAdded) (dialog.loadingDialog.value as BaseRotateDialog).show(
                dialog.childFragmentManager,
                "PaymentRotateDialog"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hiddenLoading() {
        try {
            // dismissAllowingStateLoss lets this run even after the host has saved its state.
            if ((dialog.loadingDialog.value as BaseRotateDialog).isVisible)  (dialog.loadingDialog.value as BaseRotateDialog).dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onQueryOrderIdSuccess(payType: Int, orderId: String?) {
        if (orderId == null || TextUtils.isEmpty(orderId))
            return
        // Pay types other than 1, 2 or 3 open nothing, and so do null or empty order ids.
        when (payType) {
            1 -> CkWebActivity.start(dialog.requireContext(), orderId, PreferenceKeys.PAY_TYPE_1_PAGE)
            2 -> CkWebActivity.start(dialog.requireContext(), orderId, PreferenceKeys.PAY_TYPE_2_PAGE)
            3 -> CkWebActivity.start(dialog.requireContext(), orderId, PreferenceKeys.PAY_TYPE_3_PAGE)
        }
    }
}
