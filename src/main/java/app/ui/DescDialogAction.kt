/*
 * Runs an action chosen by kind: 0 and 2 dismiss the dialog, 1 opens MeAppActivity, and any other
 * value returns a new BookProgressRequest instead of Unit.
 */
package app.ui

import android.content.Intent

import com.teltavik.helper.client.request.BookProgressRequest
import com.teltavik.helper.component.CatalogComposeDescDialogUI
import com.teltavik.helper.component.MeAppActivity

class DescDialogAction(
    private val dialog: CatalogComposeDescDialogUI,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> dialog.dismissAllowingStateLoss()
            1 -> {
                val dialog = dialog
                // requireContext throws IllegalStateException if the dialog is not attached to a
                // context.
                val context = dialog.requireContext()
                val intent = Intent(context, MeAppActivity::class.java)
                context.startActivity(intent)
            }
            2 -> dialog.dismissAllowingStateLoss()
            // creates the dialog's progress request
            else -> return BookProgressRequest(dialog)
        }
        return Unit
    }
}
