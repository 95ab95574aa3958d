/*
 * Decorates a password text field. It draws a 48dp rounded, tinted row, and when the shared error
 * state is true it adds a thin coloured border. A fixed placeholder appears only for an empty
 * hint, and the inner field is always drawn on top of it.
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
import com.teltavik.helper.component.ResetPwdConversationUI

class PasswordFieldDecorator2(
    private val errorState: MutableState<Boolean>,
    private val hint: String
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        // The rounded background comes first, so the border added below follows the same outline.
        val backgroundModifier = UiHelper.roundedBackground(
            10f,
            Modifier
                .fillMaxWidth()
                .height(48.dp),
            colorResource(R.color.cr_f5f2fa)
        )
        val minWidth = ResetPwdConversationUI.pwdMinLength
        // Reading errorState here recomposes the border: true gives a 0.5dp highlighted edge, and
        // false gives a 0dp transparent one.
        Row(
            modifier = backgroundModifier.border(
                if (errorState.value) 0.5f.dp else 0.dp,
                if (errorState.value) colorResource(R.color.cr_ff4778) else Color.Transparent,
                RoundedCornerShape(10.dp)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.padding(16.dp, 0.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Only an empty hint shows the fixed placeholder text.
                if (hint.isEmpty()) {
                    Text(
                        text = "Confirm password",
                        color = colorResource(R.color.cr_bababf),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium))
                    )
                }
                // Box stacks its children, so the field is drawn over the placeholder at the same
                // top-start position.
                innerTextField()
            }
        }
    }
}
