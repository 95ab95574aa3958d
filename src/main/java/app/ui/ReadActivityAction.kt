/*
 * Each instance acts as one zero-argument callback whose behaviour is fixed by the index given at
 * construction. This lets one class cover many of the reading screen's callbacks, including the
 * pay dialog's listeners, which are themselves further instances.
 */
package app.ui

import android.view.View
import com.teltavik.helper.client.request.BookLibraryRequest
import com.teltavik.helper.client.request.BookProgressRequest
import com.teltavik.helper.client.request.BookReadRequest
import com.teltavik.helper.client.request.MeAccRequest
import com.teltavik.helper.client.request.MultiUnlockRequest
import com.teltavik.helper.client.request.ReadTimeRequest
import com.teltavik.helper.component.BuyComposeDialogUI
import com.teltavik.helper.component.ReadAppActivity

// Indices 0..5 create request objects; the rest run an action and return Unit.
internal class ReadActivityAction(private val readApp: ReadAppActivity, private val index: Int) : () -> Any {

    override fun invoke(): Any {
        when (index) {
            0 -> return BookReadRequest(readApp)
            1 -> return BookProgressRequest(readApp)
            2 -> return BookLibraryRequest(readApp)
            3 -> return MeAccRequest(readApp)
            4 -> return MultiUnlockRequest(readApp)
            5 -> return ReadTimeRequest(readApp)

            6 -> readApp.showRotateDialog()
            7 -> readApp.dismissRotateDialog()
            // composeViaTip may be null, and the safe call then skips the visibility change.
            8 -> readApp.composeViaTip?.visibility = View.GONE
            9 -> readApp.contentAdapter.notifyDataSetChanged()
            10 -> readApp.dismissRotateDialog()
            11 -> readApp.dismissRotateDialog()
            // Wires the pay dialog's three listeners to new instances before showing it under the
            // tag BuyComposeDialog. Index 6 shows the rotate dialog, 7 dismisses it, and 9
            // refreshes the content adapter.
            12 -> {
                val payDialog: BuyComposeDialogUI = readApp.payDialog
                payDialog.productSelectListener = ReadActivityAction(readApp, 6)
                payDialog.payListener = ReadActivityAction(readApp, 7)
                payDialog.closeListener = ReadActivityAction(readApp, 9)
                payDialog.show(readApp.supportFragmentManager, "BuyComposeDialog")
            }

            13 -> readApp.composeViaTip?.visibility = View.VISIBLE
            14 -> readApp.composeViaTip?.visibility = View.GONE
            15 -> ReadAppActivity.sendToSuggest(readApp)
            16 -> readApp.needRefreshBackground = true
            else -> ReadAppActivity.sendToSuggest(readApp)
        }
        // Every action branch falls through to this line, so Unit satisfies the Any return type.
        return Unit
    }
}
