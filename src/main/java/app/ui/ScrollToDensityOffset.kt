/*
 * Coroutine body that animates a scroll state toward a very large pixel offset, computed from the
 * screen density.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import com.teltavik.helper.component.NickPrefSaveActivity
import kotlinx.coroutines.CoroutineScope

class ScrollToDensityOffset(
    private val state: ScrollState,
    private val activity: NickPrefSaveActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        coroutineScope: CoroutineScope
    ) {
        // 10000dp converted to pixels, rounded to the nearest pixel
        val offset = (10000.0f * activity.resources.displayMetrics.density + 0.5f).toInt()
        // At density 3.0 the target is 30000 pixels, and the scroll state cannot go past its
        // maximum, so shorter content stops at its end.
        state.animateScrollTo(offset)
    }

}
