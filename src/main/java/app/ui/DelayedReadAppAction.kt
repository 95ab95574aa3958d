/*
 * Suspends, then calls cancelTimer; cancelling the coroutine during the delay skips that call.
 */
package app.ui

import com.teltavik.helper.component.ReadAppActivity
import kotlinx.coroutines.delay

suspend fun ReadAppActivity.delayedReadAppAction(){
    // wait three minutes
    delay(180000L)
    this.cancelTimer()
}
