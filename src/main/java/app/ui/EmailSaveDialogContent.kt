/*
 * Shows an email-entry dialog as composable content: a dimmed full-screen backdrop holding a white
 * rounded card with a title, the dialog's own text field and a gradient save button. Tapping the
 * backdrop dismisses the dialog. The typed email is kept in one remembered MutableState that both
 * the text field and the save click handler use, so saving works on whatever the user last
 * entered. The ComposeView is used only by the save handler.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.teltavik.helper.R
import com.teltavik.helper.component.EmailSaveDialogUI
import com.teltavik.helper.utils.ImageHelper.clickable
import androidx.compose.foundation.lazy.g
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import com.teltavik.helper.utils.AppSessionUtils.getLocalizedString

class EmailSaveDialogContent(
    val dialog: EmailSaveDialogUI,
    val composeView: ComposeView
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Tapping anywhere on the backdrop calls dialog.dismiss(), so a tap outside the card
        // closes the dialog.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.black_70))
                .clickable({ dialog.dismiss() }, true),
            contentAlignment = Alignment.Center
        ) {
            // The empty click handler takes taps made inside the card, so they do not reach the
            // backdrop and dismiss the dialog; the fixed 189dp height must fit the spacers
            // (20+18+24dp), the 44dp button, the title and the text field.
            Column(
                modifier = Modifier
                    .padding(horizontal = 30.dp)
                    .fillMaxWidth()
                    .height(189.dp)
                    .background(Color.White, RoundedCornerShape(28.dp))
                    .clickable({
                        //no action
                    }, true),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The state is seeded from dialog.emailState only on the first composition and
                // then kept across recompositions, so later changes to emailState do not show
                // here; the cast throws if emailState is not a String.
                val email = remember { mutableStateOf(dialog.emailState as String) }
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    getLocalizedString(R.string.tx_email_input_title),
                    color = colorResource(R.color.cr_333333),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(18.dp))
                // The text field gets the state object itself, not its value, so its edits are
                // written back where the save handler reads them.
                dialog.OnTextField(email = email)
                Spacer(modifier = Modifier.height(24.dp))
                Box(
                    modifier = Modifier
                        .padding(horizontal = 18.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = arrayListOf(
                                    colorResource(R.color.cr_global_start),
                                    colorResource(R.color.cr_global_end)
                                )
                            ),
                            shape = RoundedCornerShape(14.dp)
                        )
                        .fillMaxWidth()
                        .height(44.dp)
                        .clickableThrottled {
                            // Builds g from the dialog, the live email state, 6 and the
                            // ComposeView, then calls the result at once on each accepted tap.
                            g(dialog, email, 6, composeView)()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        getLocalizedString(R.string.tx_save),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold))
                    )
                }
            }
        }
    }
}
