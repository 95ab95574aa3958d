package app.ui

import com.teltavik.helper.component.ReadAppActivity
import f6.a0_2

/** Passes [chapter] to [callback] and keeps it on [activity]. */
class ReadAppChapterSuspend(val callback: ReadStateCallback, val chapter: String, val activity: ReadAppActivity) :
    suspend (a0_2) -> Unit {
    
    override suspend fun invoke(scope: a0_2) {
        // The callback gets the chapter before it is stored on the activity.
        callback.invoke(chapter)
        activity.pendingText = chapter
    }
}
