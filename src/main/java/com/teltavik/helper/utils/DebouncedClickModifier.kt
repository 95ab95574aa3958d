/*
 * Turns a click handler into a clickable Modifier that ignores further clicks for delayMillis
 * after each click. The click action clears a remembered canClick flag. A LaunchedEffect keyed on
 * that flag passes it to DelayedStateSetter, which sets it back to true after the delay.
 */
package com.teltavik.helper.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class DebouncedClickModifier(
    private val delayMillis: Long,
    private val onClick: () -> Unit,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke(composedModifier: Modifier): Modifier {
        val canClick = remember { mutableStateOf(true) }
        // Restarts on every change of the flag; while the flag is true, run returns at once
        // without waiting.
        LaunchedEffect(canClick.value) {
            val delayedStateSetter = DelayedStateSetter(
                delayMillis = delayMillis,
                state = canClick,
            )
            delayedStateSetter.run()
        }
        val interactionSource = remember { MutableInteractionSource() }
        val clickAction = {
            canClick.value = false
            onClick()
        }
        // When enabled is false, clicks stay off whatever the flag holds.
        val isEnabled = canClick.value && enabled

        return Modifier.clickable(
            indication = null,
            interactionSource = interactionSource,
            enabled = isEnabled,
            onClick = clickAction
        )
    }
}
