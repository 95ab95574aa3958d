/*
 * Supplies a coroutine block that calls dismissLoadingDialog on the owning BookLibraryActivity.
 */
package app.ui

import com.teltavik.helper.component.BookLibraryActivity
import kotlinx.coroutines.CoroutineScope

val BookLibraryActivity.bookLibraryLoadLambda : suspend CoroutineScope.() -> Unit
    get() = {
        this@bookLibraryLoadLambda.dismissLoadingDialog()
    }
