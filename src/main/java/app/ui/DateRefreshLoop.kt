/*
 * Runs as a suspend block on a CoroutineScope. Each pass formats the current time with the
 * activity's timeFormat and compares the result with pendingText.
 */
package app.ui

import com.teltavik.helper.component.ReadAppActivity
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Polls the formatted time every interval while the activity is active and
// hands changed text to the main thread.
class DateRefreshLoop(
    private val activity: ReadAppActivity,
    private val intervalMillis: Long,
    private val callback: ReadStateCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the activity is already inactive, this returns before the first wait, so no pass runs
        // at all.
        if (!activity.isActive) return
        delay(intervalMillis)
        while (true) {
            val text = activity.timeFormat.format(Date(System.currentTimeMillis()))
            // Equal text is skipped. With a format that shows only minutes and a 1000ms interval,
            // about 59 of every 60 passes do no main-thread work.
            if (text != null && text != activity.pendingText) {
                withContext(
                    Dispatchers.Main,
                    ReadAppChapterSuspend(
                        callback,
                        text,
                        activity
                    )
                )
            }
            // The check runs after each pass and before the next sleep, so the loop stops within
            // one interval and one pass after the activity becomes inactive.
            if (!activity.isActive) return
            delay(intervalMillis)
        }
    }
}
