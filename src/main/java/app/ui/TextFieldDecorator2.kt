/*
 * Decoration for a text field. It wraps the editable inner field in a full-width, 48dp-high
 * rounded row and shows a hint while the given text is empty. The focus flag is read from a
 * MutableState during composition, so a focus change made elsewhere recomposes the row and
 * switches the outline.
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

class TextFieldDecorator2(private val focusState: MutableState<Boolean>, private val text: String) :
    @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // When unfocused, the border has zero width and a transparent colour, so no outline shows.
        // When focused, it is 0.5dp in the accent colour with the same 10dp corner radius.
        Row(
            modifier = UiHelper.roundedBackground(
                10F, Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                color = colorResource(id = R.color.cr_f5f2fa)
            )
                .border(
                    width = if (focusState.value) 0.5.dp else 0.dp,
                    color = if (focusState.value) colorResource(id = R.color.cr_ff4778) else Color.Transparent,
                    shape = RoundedCornerShape(10.dp)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // The horizontal padding keeps both the hint and the typed text 16dp from the rounded
            // edges.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            ) {
                // The hint depends on the text passed at construction, not on the field's live
                // value. The caller must therefore pass the current text for the hint to disappear
                // once typing starts.
                if (text.isEmpty()) {
                    Text(
                        text = "Verification code",
                        color = colorResource(id = R.color.cr_bababf),
                        fontFamily = FontFamily(Font(R.font.manrope_medium)),
                        fontSize = 14.sp
                    )
                }
                // It is called after the hint, so the editable field is laid over the hint in the
                // same box. It is called exactly once, which the field needs in order to appear.
                innerTextField()
            }
        }
    }
}
