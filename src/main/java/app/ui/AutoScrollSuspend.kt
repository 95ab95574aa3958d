/*
 * Animates a ScrollState toward a large fixed offset, suspending until the animation finishes.
 */
package app.ui

import androidx.compose.foundation.ScrollState

import com.teltavik.helper.component.ResetPwdConversationUI

import kotlinx.coroutines.CoroutineScope

class AutoScrollSuspend(
    private val scrollState: ScrollState,
    private val dialog: ResetPwdConversationUI
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 10000dp converted to pixels, far enough to reach the end
        val value = (10000.0f * dialog.resources.displayMetrics.density + 0.5f).toInt()
        scrollState.animateScrollTo(value)
        return Unit
    }
}
