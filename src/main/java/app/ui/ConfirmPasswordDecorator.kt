/*
 * Draws the decoration around a confirm-password text field. It is a full-width, 48 dp high,
 * filled rounded row. The row shows a pink border only while the shared borderActive state is
 * true, and a grey placeholder when the given text is empty. The caller supplies innerTextField,
 * which is drawn in the same padded box as the placeholder.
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

class ConfirmPasswordDecorator(private val borderActive: MutableState<Boolean>, private val text: String) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        val modifier = UiHelper.roundedBackground(
            10f,
            Modifier
                .fillMaxWidth()
                .height(48.dp),
            colorResource(R.color.cr_f5f2fa)
        )
        // Reading borderActive.value here makes the decorator recompose whenever the flag changes.
        // Width and colour are both driven by that one flag.
        val borderWidth = if (borderActive.value) 0.5.dp else 0.dp
        val borderColor = if (borderActive.value) colorResource(R.color.cr_ff4778) else Color.Transparent
        // When the flag is false the border colour is transparent, so no outline shows. The 10 dp
        // corner uses the same 10 value given to roundedBackground above.
        val modifier2 = modifier.border(borderWidth, borderColor, RoundedCornerShape(10.dp))
        Row(
            modifier = modifier2,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The text is fixed when the decorator is constructed, so the placeholder hides
                // only when the decorator is built with a non-empty value.
                if (text.isEmpty()) {
                    Text(
                        text = "Confirm password",
                        color = colorResource(R.color.cr_bababf),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium))
                    )
                }
                // The field is emitted after the placeholder, so the Box stacks it on top of the
                // placeholder at the same top-start position.
                innerTextField()
            }
        }
    }
}
