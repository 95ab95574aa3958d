/*
 * Supplies the decoration box for a password text field. It draws a full-width, 48 dp row with a
 * rounded light background, and its border shows only while the shared focus state is true. The
 * caller owns focusState and must update it on focus changes; this class only reads it, so each
 * change recomposes the border. The inner field is drawn inside a horizontally padded box.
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

class PasswordFieldDecorator( private val focusState: MutableState<Boolean>, private val hint: String){

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(48.dp)
                .let { UiHelper.roundedBackground(radius = 10f, modifier = it, color = colorResource(id = R.color.cr_f5f2fa)) }
                .border(
                    width = if (focusState.value) 0.5f.dp else 0.dp,
                    color = if (focusState.value) colorResource(id = R.color.cr_ff4778) else Color.Transparent,
                    shape = RoundedCornerShape(10.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
                // Placeholder while the field is empty
                if (hint.isEmpty()) { Text(text = "Password(6-20 Characters)", color = colorResource(id = R.color.cr_bababf), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.manrope_medium))) }
                // Drawn after the placeholder, so the typed text is layered over it at the box's
                // top-start corner.
                innerTextField()
            }
        }
    }
}
