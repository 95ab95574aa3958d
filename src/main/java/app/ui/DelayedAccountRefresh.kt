/*
 * After a 600 ms delay, asks the activity's productRequest to refresh account info and report back
 * through a TopHotCallback.
 */
package app.ui

import com.teltavik.helper.component.BuyComposeActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedAccountRefresh(private val activity: BuyComposeActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(600L)
        activity.productRequest
                .refreshAccInfo(activity, TopHotCallback(activity))
    }
}
