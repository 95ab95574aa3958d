/*
 * Decoration box for a password text field. It draws a full-width rounded background 48dp tall and
 * places the field's inner text inside a horizontally padded box. While the value is empty, a grey
 * "Password" placeholder is shown in that box. The caller passes the current password on each
 * recomposition and supplies innerTextField, which Compose requires to be called exactly once so
 * the field renders and takes input.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper

class PasswordFieldLayout(
    private val password: String
) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // roundedBackground wraps the full-width, 48dp-high modifier with a radius of 10 and the
        // light fill colour.
        Row(
            modifier = UiHelper.roundedBackground(
                radius = 10,
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                color = colorResource(R.color.cr_f5f2fa)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The placeholder and the inner field share this box and its TopStart alignment, so
            // the hint sits where typed text begins.
            Box(
                modifier = androidx.compose.ui.Modifier.padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Placeholder shown while nothing has been typed
                if (password.isEmpty()) {
                    // The font family is built only in the empty branch, and again on each
                    // recomposition while the field stays empty.
                    val fontFamily = FontFamily(
                        Font(R.font.manrope_medium)
                    )
                    Text(
                        text = "Password",
                        color = colorResource(R.color.cr_bababf),
                        fontSize = 14.sp,
                        fontFamily = fontFamily
                    )
                }
                // This is called in every case, after the placeholder, so it draws on top and the
                // field stays editable when empty.
                innerTextField()
            }
        }
    }

}
