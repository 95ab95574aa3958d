/*
 * Starts ScrollToDensityOffset on the given scope and returns once it is launched, not when the
 * scrolling finishes.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import com.teltavik.helper.component.NickPrefSaveActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun ScrollResetCoroutine(
    scope: CoroutineScope,
    scrollState: ScrollState,
    activity: NickPrefSaveActivity
) {
    // The block is a lambda object built from scrollState and activity.
    scope.launch(block = ScrollToDensityOffset(scrollState, activity))
}
