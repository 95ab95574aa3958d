/*
 * A suspending block that runs the progress animation on the IO dispatcher. Once the animation
 * returns, it calls the completion callback in the caller's context.
 */
package app.ui

import com.teltavik.helper.component.ProgressUIActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgressUIFlowLambda(
    private val onAnimationComplete: ProgressNavigateCallback,
    private val progressUIActivity: ProgressUIActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until animateProgress returns. If the animation throws, the
        // callback below is skipped.
        withContext(Dispatchers.IO) { ProgressAnimationCoroutine(progressUIActivity).animateProgress() }
        onAnimationComplete()
    }
}
