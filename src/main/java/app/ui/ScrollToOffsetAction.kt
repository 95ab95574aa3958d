/*
 * Animates a scroll state to 10,000dp converted to pixels, for example 27,500px at density 2.75.
 * The state stops at its maximum, so shorter content ends scrolled to the bottom.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import com.teltavik.helper.component.NickPrefSaveActivity

internal class ScrollToOffsetAction(
    private val scrollState: ScrollState,
    private val activity: NickPrefSaveActivity
) {
    suspend operator fun invoke() {
        val density = activity.resources.displayMetrics.density
        // 10000dp를 픽셀로 변환 (반올림)
        val targetPx = (10_000f * density + 0.5f).toInt()
        scrollState.animateScrollTo(targetPx)
    }
}
