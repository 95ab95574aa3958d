/*
 * Singleton composable function value that draws the fixed "Email Address" label in 14 sp medium
 * Manrope with a colour resource. It ignores its composer and changed arguments, so every call
 * renders the same text.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R

object EmailLabelComposable : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        Text(
            text = "Email Address",
            color = colorResource(id = R.color.cr_bababf),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.manrope_medium)),
        )
    }
}
