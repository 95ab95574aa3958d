package app.ui

import com.teltavik.helper.component.ReadAppActivity
import kotlinx.coroutines.CoroutineScope

/** Passes [chapter] to [callback] and keeps it on [activity]. */
class ReadAppChapterSuspend(val callback: ReadStateCallback, val chapter: String, val activity: ReadAppActivity) :
    suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        // The callback gets the chapter before it is stored on the activity.
        callback.invoke(chapter)
        activity.pendingText = chapter
    }
}
