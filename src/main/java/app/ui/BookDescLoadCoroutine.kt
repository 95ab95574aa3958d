/*
 * Shows the rotate dialog, waits 600 ms, then requests the description for activity.bookId through
 * BookDescRequest.
 */
package app.ui

import com.teltavik.helper.client.request.BookDescRequest
import com.teltavik.helper.component.BookDescActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BookDescLoadCoroutine(
    private val activity: BookDescActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.showRotateDialog()
        delay(600L)
        val req = BookDescRequest(activity)
        // Kind 2 takes BookDescHandler's else branch, so the loaded result is only stored in
        // descState.
        val cb = BookDescLoadCallback(activity, BookDescHandler(activity, 2))
        req.loadDescInfo(activity.bookId, cb)
    }
}
