/*
 * Runs DelayedBookLoader for the activity on Dispatchers.IO, passing it the IO block's own scope,
 * and suspends the caller until it returns.
 */
package app.ui

import com.teltavik.helper.component.BookLibraryActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookLibraryLoader2(private val activity : BookLibraryActivity){
    suspend operator fun invoke(scope : CoroutineScope) {

        withContext(Dispatchers.IO) {
            DelayedBookLoader(activity)(this)
        }
    }
}
