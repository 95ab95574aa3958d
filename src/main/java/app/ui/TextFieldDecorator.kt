/*
 * Draws the decoration box for a text field: a full-width row 44 dp high with a tinted rounded
 * background and a 2 dp gradient border, holding the field and a placeholder. The placeholder's
 * visibility follows textState, not the field's own value, so the caller must keep that state
 * updated as the user types.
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper

class TextFieldDecorator(private val textState: MutableState<String>) :
    @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        val lp = UiHelper.roundedBackground(
            10, Modifier.fillMaxWidth()
                .height(44.dp), colorResource(id = R.color.cr_f5f2fa)
        ).border(
            2.dp, brush = Brush.linearGradient(
                colors = ArrayList<Color>().apply {
                    // The gradient runs from the start color resource to the end color resource.
                    // The border uses its own 12 dp corner shape, separate from the background's
                    // rounding.
                    add(colorResource(id = R.color.cr_global_start))
                    add(colorResource(id = R.color.cr_global_end))
                }), RoundedCornerShape(12.dp)
        )
        Row(
            modifier = lp,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The placeholder and the field share this padded box and the same top-start
            // alignment, so the hint is drawn where the field's text begins.
            Box(Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
                // Placeholder shown while the field is empty
                if (textState.value.isEmpty()) {
                    Text(
                        "Enter...", color = colorResource(id = R.color.cr_c2c2c2),
                        fontFamily = FontFamily(Font(R.font.manrope_medium)), fontSize = 14.sp
                    )
                }
                // A decoration box must invoke the inner field once, or the editable text is not
                // shown.
                innerTextField.invoke()
            }
        }
    }
}
