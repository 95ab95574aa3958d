package app.ui

import com.teltavik.helper.client.request.LocalAlarmRequest
import com.teltavik.helper.client.request.ProductResultRequest
import com.teltavik.helper.component.BuyComposeDialogUI
import app.util.TypeResolver

class BuyDialogAction(private val dialog: BuyComposeDialogUI, private val actionId: Int) :
    () -> Any {
    override fun invoke(): Any {
        // Codes 0 and 3 only dismiss. Codes 1 and 2 build a request for the dialog. Any other code
        // opens the buy page, then dismisses.
        return when (actionId) {
            0 -> dialog.dismissAllowingStateLoss()
            1 -> ProductResultRequest(dialog)
            2 -> LocalAlarmRequest(dialog)
            3 -> dialog.dismissAllowingStateLoss()
            else -> {
                val context = dialog.requireContext()
                TypeResolver.openBuyPage(context)
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
