/*
 * Animates a scroll state to an absolute offset of 10000 dp.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import com.teltavik.helper.component.ResetPwdConversationUI

suspend inline fun ScrollState.ScrollOffsetAnimation(conversationUi: ResetPwdConversationUI){
    // Converts dp to pixels: density 2.0 gives 20000.5, truncated to 20000.
    val px = (10000f * conversationUi.resources.displayMetrics.density + 0.5f).toInt()
    animateScrollTo(px)
}
