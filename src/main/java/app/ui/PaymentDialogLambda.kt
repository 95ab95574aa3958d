/*
 * Serves as one of two callbacks for a payment-choice dialog, chosen by kind. Kind 0 treats its
 * argument as a LazyListScope and adds the payment options to it. Any other kind treats its
 * argument as a success flag. In that case it may start follow-up work for the current payment
 * method and dismiss the dialog.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.teltavik.helper.component.PaymentChooseDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PaymentDialogLambda(private val dialog: PaymentChooseDialog, private val kind: Int) :
    Function1<Any?, Any> {
    
    override fun invoke(receiver: Any?): Any {
        when (kind) {
            0 -> {
                // The casts depend on kind matching the caller: any other receiver type throws
                // ClassCastException.
                val scope = receiver as LazyListScope
                val items = dialog.paymentItems
                // A null key makes items keyed by position. The content type comes from
                // ListIndexLambda with selector 19.
                scope.items(count = items.size, key = null, contentType = ListIndexLambda(items, 19)) { dialog.OnBindLinearItemView(items[it]) }
                return Unit
            }
            else -> {
                val success = receiver as Boolean
                val payment = dialog.paymentRequest.curMethod
                if (payment != null) {
                    try {
                        // Method 1 starts delayedTaskCoroutine, and methods 2 or 3 start
                        // RefreshAccInfoJob, each on a new MainScope. The dialog is dismissed only
                        // on success. For other methods, a false flag or a null method, nothing
                        // happens.
                        when (payment.payMethod) {
                            1 -> {
                                if (success) {
                                    MainScope().launch { delayedTaskCoroutine() }
                                    dialog.dismissAllowingStateLoss()
                                }
                            }
                            2, 3 -> {
                                if (success) {
                                    MainScope().launch(block = RefreshAccInfoJob(dialog))
                                    dialog.dismissAllowingStateLoss()
                                }
                            }
                        }
                    } catch (error: Exception) {
                        // failures while starting the follow-up work are ignored
                    }
                }
                return Unit
            }
        }
    }
}
