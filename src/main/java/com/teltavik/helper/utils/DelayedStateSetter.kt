/*
 * Sets a false Boolean state back to true after delayMillis, and leaves a state that is already
 * true unchanged.
 */
package com.teltavik.helper.utils

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedStateSetter(
    private val delayMillis: Long,
    private val state: MutableState<Boolean>
) {
    suspend fun run() {
        if (!state.value) {
            delay(delayMillis)
            state.value = true
        }
    }
}
