/*
 * Decorates a text field with a full-width, 48dp-tall rounded background row, an outline shown
 * only while focused, and a placeholder hint shown while the text is empty. The supplied inner
 * field is drawn inside the same box as the hint. isFocused is a MutableState read during
 * composition, so a focus change recomposes the border. text is a plain String fixed at
 * construction, so the placeholder only updates when a new decorator is built with the current
 * text.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper

class EmailFieldDecorator(
    val isFocused: MutableState<Boolean>,
    val text: String
) {
    /**
     * Receives the field's own editing composable and composes it inside this decoration.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The focus border is chained after the helper's background. When unfocused it has zero
        // width and a transparent colour, so no outline shows.
        Row(
            modifier = UiHelper.roundedBackground(
                10f,
                Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                colorResource(id = R.color.cr_f5f2fa)
            )
                .border(
                    width = if (isFocused.value) 0.5.dp else 0.dp,
                    color = if (isFocused.value) colorResource(id = R.color.cr_ff4778) else Color.Transparent,
                    shape = RoundedCornerShape(10.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The hint and the inner field share this box at its top start, inset 16dp
            // horizontally, so the hint overlaps the field instead of sitting beside it.
            Box(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Placeholder shown while the field is empty
                if (text.isEmpty()) {
                    Text(
                        text = "Email Address",
                        color = colorResource(id = R.color.cr_bababf),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium)),
                    )
                }
                // Always composed after the hint, so it draws on top and stays present whether or
                // not the hint shows.
                innerTextField()
            }
        }
    }
}
