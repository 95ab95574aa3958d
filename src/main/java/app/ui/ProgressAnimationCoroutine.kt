/*
 * Requests the second home data with a wrapped callback. It then steps progressState from 0.01 up
 * to 1.0 in hundredths, pausing 40 ms per step, which is about 4 seconds in total.
 */
package app.ui

import com.teltavik.helper.client.request.HomeSecondRequest
import com.teltavik.helper.component.ProgressUIActivity
import kotlinx.coroutines.delay

class ProgressAnimationCoroutine(private val activity: ProgressUIActivity) {
    suspend fun animateProgress() {
        val callback = androidx.compose.foundation.contextmenu.c(
	activity,
	21
)
        (activity.progressLazy.value as HomeSecondRequest).loadHomeSecondData(200, 1, true, BookSecondItemsCallback(callback))
        var i = 1
        while (i <= 100) {
            activity.progressState.floatValue = i.toFloat() / 100
            delay(40L)
            i++
        }
    }
}
