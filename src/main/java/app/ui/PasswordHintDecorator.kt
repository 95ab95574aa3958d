/*
 * Draws the decoration around a password text field as a full-width row, 48 dp high, with a
 * rounded background and a thin accent border that appears only while the shared focus state is
 * true. The caller passes the field itself as innerTextField, and a fixed placeholder is drawn in
 * the same box when hint is empty.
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

class PasswordHintDecorator(
    private val focusState: MutableState<Boolean>,
    private val hint: String
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Focus sets both the width and the colour, and when unfocused the border is 0 dp and
        // transparent, so no outline shows.
        val borderWidth = if (focusState.value) 0.5.dp else 0.dp
        val borderColor = if (focusState.value) colorResource(id = R.color.cr_ff4778) else Color.Transparent
        Row(
            modifier = UiHelper.roundedBackground(
                10f, Modifier
                    .fillMaxWidth()
                    .height(48.dp), colorResource(id = R.color.cr_f5f2fa)
            )
                .border(
                    width = borderWidth, // 绘制线的宽度
                    color = borderColor, // 绘制线的颜色
                    shape = RoundedCornerShape(10.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // hint is only tested for emptiness and never shown, so the fixed placeholder
                // appears while hint is empty and goes away once it holds any character.
                if (hint.isEmpty()) {
                    Text(
                        text = "Password(6-20 Characters)",
                        color = colorResource(R.color.cr_bababf),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium))
                    )
                }
                // The field is drawn after the placeholder, so it sits on top of it at the same
                // top-start position.
                innerTextField()
            }
        }
    }
}
