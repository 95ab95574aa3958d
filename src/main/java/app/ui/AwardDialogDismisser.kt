/*
 * Suspends for 2000 ms, then closes the award dialog only if it is still showing. Any exception,
 * including cancellation during the delay, is printed rather than rethrown.
 */
package app.ui

import com.teltavik.helper.component.TaskBoAwardDialogUI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AwardDialogDismisser(
    private val dialog: TaskBoAwardDialogUI
) {
    suspend operator fun invoke (scope: CoroutineScope) {

        // Close the dialog automatically after two seconds
        try {
            delay(2000)
            if (dialog.isVisible) {
                dialog.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
