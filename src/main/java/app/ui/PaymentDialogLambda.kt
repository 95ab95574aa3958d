package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.teltavik.helper.component.PaymentChooseDialog
import f6.b0_2
import f6.f0_2

/**
 * kind 0 fills a lazy list with the dialog's payment items; any other kind handles a Boolean
 * payment result.
 */
class PaymentDialogLambda(private val dialog: PaymentChooseDialog, private val kind: Int) :
    Function1<Any?, Any> {
    
    override fun invoke(receiver: Any?): Any {
        when (kind) {
            0 -> {
                val scope = receiver as LazyListScope
                val items = dialog.paymentItems.value
                // No key is given, so items are identified by their position in the list.
                scope.items(itemContent = PaymentChooseItemContent(items, dialog), count = items.size, key = null, contentType = ItemKeyFunction(items, 19))
                return Unit
            }
            else -> {
                // The cast sits outside the try, so a non-Boolean receiver throws here.
                val success = receiver as Boolean
                val payment = dialog.paymentRequest.value.curMethod
                if (payment != null) {
                    try {
                        // A false result, or a pay method other than 1, 2 or 3, leaves the dialog
                        // open.
                        when (payment.payMethod) {
                            1 -> {
                                if (success) {
                                    f0_2.l(b0_2.b(), null, null, DelayedTaskCoroutine(2, null), 3)
                                    dialog.dismissAllowingStateLoss()
                                }
                            }
                            2, 3 -> {
                                if (success) {
                                    f0_2.l(b0_2.b(), null, null, RefreshAccInfoJob(dialog, null), 3)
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
