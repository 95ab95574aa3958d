/*
 * Waits 400 ms, then asks the dialog's current product request to refresh account info, passing
 * the dialog and a_2(dialog, 24).
 */
package app.ui

import androidx.core.view.inputmethod.a_2
import com.teltavik.helper.component.BuyComposeDialogUI
import kotlinx.coroutines.delay

class RefreshAccountJob(private val dialog: BuyComposeDialogUI) {

    suspend fun refresh(){
        /*稍等片刻再刷新账户信息*/
        delay(400)
        dialog.productRequest.value.refreshAccInfo(dialog, a_2(dialog, 24))
    }

}
