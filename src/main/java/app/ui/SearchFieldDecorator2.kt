/*
 * Draws the surround of a text field: a full-width, 44dp-high row with a filled rounded background
 * and a 2dp gradient border, with the field's own text drawn inside it. It shows a grey hint while
 * the caller's text state is empty. The class is a composable function that takes the inner text
 * field, so an instance can be passed where a decoration box lambda is expected, such as
 * BasicTextField's decorationBox. The caller owns the MutableState, and this class only reads it,
 * so the hint follows the text on each recomposition.
 */
package app.ui

import androidx.compose.foundation.border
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper

class SearchFieldDecorator2(private val textState: MutableState<String>) :
    @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // The border is chained after UiHelper.roundedBackground with its own 12dp rounded shape,
        // so its corners are set here and not by the value 10 passed to the helper.
        val modifier = UiHelper.roundedBackground(
            10,
            Modifier
                .fillMaxWidth()
                .height(height = 44.dp),
            colorResource(id = R.color.cr_f5f2fa)
        )
            .border(
                width = 2.dp,
                brush = Brush.linearGradient(
                    colors = arrayListOf(
                        colorResource(id = R.color.cr_global_start),
                        colorResource(id = R.color.cr_global_end)
                    )
                ),
                shape = RoundedCornerShape(
                    size = 12.dp
                )
            )
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The hint and innerTextField share one Box aligned TopStart, so the hint overlaps
                // the field at the point where typed text begins. The hint is a fixed literal
                // rather than a string resource.
                if (textState.value.isEmpty())
                    Text(
                        text = "Enter...",
                        color = colorResource(id = R.color.cr_c2c2c2),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium))
                    )
                // Drawn after the hint, so the typed text layers above the hint's position.
                innerTextField()
            }
        }
    }
}
