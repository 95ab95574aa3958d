/*
 * Starts the scroll-offset animation for the reset-password conversation on the given scope, so
 * the caller does not suspend.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import com.teltavik.helper.component.ResetPwdConversationUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun resetPwdScrollCoroutine(scope: CoroutineScope, scrollState: ScrollState, controller: ResetPwdConversationUI) {
    scope.launch {
        scrollState.ScrollOffsetAnimation(controller)
    }
}
