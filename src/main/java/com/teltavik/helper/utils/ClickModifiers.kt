package com.teltavik.helper.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** Takes taps without a ripple; with consume set, taps stop here and reach nothing below. */
fun Modifier.consumeClick(onClick: () -> Unit, consume: Boolean = true): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, enabled = consume, onClick = onClick)
}

/** A click without a ripple that runs callback. */
fun Modifier.dropClick(callback: () -> Any?): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { callback() }
}
