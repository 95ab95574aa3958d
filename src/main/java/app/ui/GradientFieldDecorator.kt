/*
 * Draws the decoration around a text field: a 44dp row with a filled rounded background and a
 * gradient border. A placeholder shows while the activity's input text is empty, and the real
 * field is drawn on top of it. The decorator reads the activity's input state during composition,
 * so it recomposes when that text changes.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.component.NickPrefSaveActivity

/**
 * The function type matches a text field's decoration box: it receives the inner field and must
 * call it exactly where the editable text should appear.
 */
class GradientFieldDecorator(
    private val activity: NickPrefSaveActivity
) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // The background is rounded at 10dp while the border is rounded at 12dp, so the two
        // outlines differ slightly at the corners.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(
                    colorResource(R.color.cr_f5f2fa),
                    RoundedCornerShape(10.dp)
                )
                .border(
                    width = 2.dp,
                    brush = Brush.linearGradient(
                        listOf(
                            colorResource(R.color.cr_global_start),
                            colorResource(R.color.cr_global_end)
                        )
                    ),
                    shape = RoundedCornerShape(12.dp),
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The placeholder and the inner field share this box at its top-start corner, so they
            // overlap instead of sitting side by side.
            Box(
                modifier = Modifier.padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {

                // Reading the state here ties the placeholder to it: typing the first character
                // hides the hint, and clearing the text brings it back.
                if (activity.inputState.value.text.isEmpty()) {
                    Text(
                        text = "Enter...",
                        color = colorResource(R.color.cr_c2c2c2),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium))
                    )
                }

                // The field is drawn after the placeholder, so it is layered above the hint text.
                innerTextField()
            }
        }
    }
}
