/*
 * Runs one catalog-dialog action, chosen by the integer given at construction. Actions 0 and 2
 * dismiss the dialog. Actions 1 and 3 work through the dialog's listener and do nothing when it is
 * null. Every other value returns a new BookProgressRequest for the dialog, and all the other
 * branches return Unit.
 */
package app.ui

import android.os.Bundle
import com.teltavik.helper.client.request.BookProgressRequest
import com.teltavik.helper.component.CatalogComposeDialogUI
import com.teltavik.helper.component.MultiUnlockDialogUI
import com.teltavik.helper.component.ReadAppActivity

/**
 * Actions of the catalog dialog, selected by [action]; any action other than
 * 0 to 3 creates a [BookProgressRequest] for the dialog.
 */
class CatalogDialogAction(
    private val dialog: CatalogComposeDialogUI,
    private val action: Int,
) : () -> Any {
    
    @Override
    override fun invoke(): Any {
        when (action) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                // Sends the reading activity held by the listener to
                // ReadAppActivity.sendToSuggest.
                dialog.listener?.let { listener: ReadCatalogPair ->
                    ReadAppActivity.sendToSuggest(listener.activity)
                }
            }
            2 -> {
                dialog.dismissAllowingStateLoss()
            }
            3 -> {
                dialog.listener?.let { listener: ReadCatalogPair ->
                    val currentBook = listener.activity
                    val currenBookId = currentBook.bookId
                    val currentChapter = currentBook.bookReadRequest.currentChapter
                    val currentTitle = currentBook.bookReadRequest.currentTitle
                    // The unlock dialog reads the book id, the current chapter index and the
                    // current title from these argument keys.
                    val args = Bundle().apply {
                        putInt("ARG_BOOK_ID", currenBookId)
                        putInt("ARG_BOOK_INDEX", currentChapter)
                        putString("ARG_BOOK_TITLE", currentTitle)
                    }
                    val multiUnlockUiDialog = MultiUnlockDialogUI().apply {
                        arguments = args
                        // Both callbacks are bound to the current reading activity, with selectors
                        // 9 and 17.
                        uiState = ReadStateCallback(currentBook, 9)
                        unlockCallback = ReadActivityAction(currentBook, 17)
                    }
                    multiUnlockUiDialog.show(currentBook.supportFragmentManager, "MultiUnlockDialog")
                    // The listener's catalog dialog is closed only after the unlock dialog has
                    // been shown on the activity's fragment manager.
                    listener.catalogDialog.dismissAllowingStateLoss()
                }
            }
            else -> return BookProgressRequest(dialog)
        }
        return Unit
    }
}
