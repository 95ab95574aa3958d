/*
 * Draws the decoration around an email text field: a full-width, 48 dp tall rounded row. The row's
 * border width and colour follow a focus flag, and a placeholder label shows while the text is
 * empty. The composable reads isFocused.value, so changing that state recomposes the border.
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

class EmailFieldDecoration(private val isFocused: MutableState<Boolean>, private val text: String) {
  @Composable operator fun invoke(innerTextField: @Composable () -> Unit) {
    val fieldBackground = UiHelper.roundedBackground(10f, Modifier.fillMaxWidth().height(48.dp), colorResource(R.color.cr_f5f2fa))
    // When unfocused, the border is 0 dp wide and transparent, so nothing is drawn. When focused,
    // it becomes a 0.5 dp outline in cr_ff4778, shaped with the same 10 dp corners as the
    // background.
    val border = if(isFocused.value) 0.5f.dp else 0.dp
    val night = if(isFocused.value) colorResource(R.color.cr_ff4778) else Color.Transparent
    Row(modifier = fieldBackground.border(border, night, RoundedCornerShape(10.dp)), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,) {
      Box(Modifier.padding(horizontal = 16.dp)) {
        // The placeholder and the inner field share this box and overlap. The placeholder is left
        // out as soon as the passed text is non-empty.
        if(text.isEmpty()) Text("Email Address", color = colorResource(R.color.cr_bababf), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.manrope_medium)))
        innerTextField()
      }
    }
  }
}
