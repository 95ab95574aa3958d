/*
 * Wraps a Modifier in a click handler that shows no visual indication, using the enabled flag and
 * callback given at construction.
 */
package com.teltavik.helper.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Clickable Modifier
 * Builds a clickable modifier without indication
 */
class ClickableModifier(
    val enabled: Boolean,
    val onClick: () -> Unit
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        // The interaction source lives across recompositions, while the wrapper lambda is rebuilt
        // only when a different onClick instance is passed.
        val clickAction = remember(onClick) { { onClick() } }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = clickAction
        )
    }
}
