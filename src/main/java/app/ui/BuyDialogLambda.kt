/*
 * One callback class whose behaviour is fixed by the what code. Code 0 reads the argument as an
 * account-changed flag; any other code reads it as a LazyListScope and emits one item per entry of
 * the dialog helper list.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.teltavik.helper.component.BuyComposeDialogUI
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BuyDialogLambda(
    private val dialog: BuyComposeDialogUI,
    private val what: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (what) {
            0 -> {
                val isAccountChanged = p1 as Boolean
                if (isAccountChanged) {
                    try {
                        // The refresh runs on a new MainScope that is not held by the dialog.
                        // Dismissing the dialog right after launch therefore leaves the refresh
                        // running.
                        MainScope().launch { RefreshAccountJob(dialog).refresh() }
                        dialog.dismissAllowingStateLoss()
                    } catch (e: Exception) {

                    }
                }
            }
            else -> {
                val scope = p1 as LazyListScope
                val list = dialog.dialogHelper.value
                scope.items(list.size, null, {
                    val item = list[it]
                    // The product id is the item's content type.
                    item.paymentList.firstOrNull()?.productId
                }) {
                    dialog.OnBindLinearItemView(list[it])
                }
            }
        }
    }
}
