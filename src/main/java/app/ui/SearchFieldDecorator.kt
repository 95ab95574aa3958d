/*
 * Draws the frame around a search text field: a full-width, 44dp-high row with a filled background
 * and a 2dp gradient border. The field's inner content is passed in and placed inside that frame.
 * A placeholder shows while the shared query state holds no text.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper

internal class SearchFieldDecorator(
    private val query: MutableState<TextFieldValue>
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            UiHelper.roundedBackground(
                10, Modifier.fillMaxWidth().height(44.dp), colorResource(R.color.cr_f5f2fa)
            ).border(
                2.dp, Brush.linearGradient(
                    arrayListOf(
                        colorResource(R.color.cr_global_start),
                        colorResource(R.color.cr_global_end),
                    )
                ), RoundedCornerShape(12.dp)
            ),
            Arrangement.Start, Alignment.CenterVertically
        ) {
            // The hint and the inner field share one Box, so the hint sits under the typed text at
            // the same top-start spot.
            Box(Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
                // Reading query.value during composition makes this recompose on each edit, so the
                // hint disappears after the first character and comes back when the text is
                // cleared.
                if (query.value.text.isEmpty())
                    Text(
                        "Search", color = colorResource(R.color.cr_c2c2c2),
                        fontFamily = FontFamily(Font(R.font.manrope_medium)), fontSize = 14.sp
                    )
                // This is drawn after the hint, so the editable text is layered on top of it.
                innerTextField()
            }
        }
    }
}
