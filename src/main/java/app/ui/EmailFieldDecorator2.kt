/*
 * Wraps a text field's inner editor in a rounded, filled row 48dp tall and shows a placeholder
 * over it while the observed email text is empty. Because emailState.value is read during
 * composition, the placeholder appears and disappears as the text changes, without any extra
 * wiring.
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper

/**
 * The state is only read here; its current text decides whether the placeholder is drawn, and the
 * out projection lets a MutableState of String or of any other CharSequence be passed.
 */
class EmailFieldDecorator2(private val emailState: MutableState<out CharSequence>) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The padded, full-width, 48dp modifier goes to the background helper together with a
        // radius of 10 and the fill color, and the helper's result becomes the row's modifier.
        Row(
            modifier = UiHelper.roundedBackground(
                radius = 10, modifier = Modifier
                    .padding(horizontal = 18.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                color = colorResource(id = R.color.cr_f5f2fa)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {


            // A Box stacks its children, so the placeholder and the editor share the same
            // start-aligned spot; the 16dp start and 11dp end padding inset both from the row's
            // edges.
            Box(

                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(start = 16.dp, end = 11.dp),
                contentAlignment = Alignment.CenterStart
            ) {

                // placeholder shown while the field is empty
                if (emailState.value.isEmpty()) {

                    Text(
                        text = "Email address",
                        color = colorResource(id = R.color.cr_c2c2c2),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(resId = R.font.manrope_medium))
                    )
                }


                // Called after the placeholder, so the editor is drawn on top of it.
                innerTextField()
            }
        }
    }
}
