/*
 * Suspending block that animates a scroll to 10000dp converted to pixels. Adding 0.5 before toInt
 * rounds the value, so a density of 2.0 gives 20000.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import com.teltavik.helper.component.MeDelAccountUI
import kotlinx.coroutines.CoroutineScope

class ScrollAnimationLambda (private val scrollState: ScrollState, private val ui :MeDelAccountUI) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.animateScrollTo((10000 * ui.resources.displayMetrics.density + 0.5f).toInt())
    }

}
