/*
 * Suspend function object that casts the activity's libraryViewModel value to BookLibraryRequest
 * and requests page 1, with results going to a BookLibraryCallback wrapping a
 * LibraryContentBuilder.
 */
package app.ui

import com.teltavik.helper.client.request.BookLibraryRequest
import com.teltavik.helper.component.BookLibraryActivity
import kotlinx.coroutines.CoroutineScope

private class BookLibraryLoader(private val activity: BookLibraryActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.libraryViewModel.value as BookLibraryRequest).getBookLibrary(
            pageIndex = 1,
            callback = BookLibraryCallback(activity, LibraryContentBuilder(activity, 2))
        )
    }
}
