/*
 * Draws the email check dialog as a dimmed full-screen overlay with a centred white card. The card
 * holds a title, the dialog's own text field and a gradient verify button. Taps on the dimmed area
 * run EmailCheckDialogAction with id 1, and taps on the card go to a remembered IndexedClickAction
 * with id 2. The button runs a throttled b_2 call built from 23, the dialog and the root
 * ComposeView.
 */
package app.ui

import androidx.compose.animation.core.b_2
import com.teltavik.helper.utils.ImageHelper.clickable
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.EmailCheckDialogUI
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper

@Composable
fun EmailCheckDialogContent(dialogUi: EmailCheckDialogUI, root: ComposeView) {
  // A new EmailCheckDialogAction is built and invoked on each tap, unlike the card's action, which
  // remember keeps as one instance across recompositions.
  Box(
    modifier = Modifier
          .fillMaxSize()
          .background(colorResource(id = R.color.black_70))
          .clickable(
        { EmailCheckDialogAction(dialogUi, 1)() },
        true,
      ),
    contentAlignment = Alignment.Center
  ) {
    // The card height is fixed at 189dp, so the 20dp, 18dp and 24dp gaps, the one-line title, the
    // text field and the 44dp button must all fit inside that height.
    Column(
      // the card consumes clicks so they do not reach the dimmed background
      modifier = with(ImageHelper) { UiHelper.roundedBackground(
          28f,
          Modifier
            .padding(horizontal = 30.dp, vertical = 0.dp)
            .fillMaxWidth()
            .height(189.dp),
          Color.White
        ).clickable(remember { IndexedClickAction(2) },
        true,
      ) },
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      UiHelper.heightSpacer(height = 20f, modifier = Modifier)
      Text(
        text = AppSessionUtils.getLocalizedString(R.string.tx_email_input_title),
        color = colorResource(id = R.color.cr_333333),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.manrope_medium)),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
      UiHelper.heightSpacer(height = 18f, modifier = Modifier)
      // The cast needs emailState to hold a String; a null or any other type throws
      // ClassCastException.
      dialogUi.OnTextField(dialogUi.emailState.value as String)
      Spacer(modifier = Modifier.height(24.dp))
      // Padding comes before background in the chain, so the gradient and the throttled click area
      // are inset 18dp on each side, which makes the button 36dp narrower than the card.
      Box(
        modifier = with(ImageHelper) { Modifier
            .padding(horizontal = 18.dp)
            .background(
              Brush.linearGradient(
                arrayListOf(
                  colorResource(R.color.cr_global_start),
                  colorResource(R.color.cr_global_end)
                )
              ),
              RoundedCornerShape(14.dp)
            )
            .fillMaxWidth()
            .height(44.dp).clickableThrottled(
          onClick = { b_2(23, dialogUi, root)() },
        ) },
        contentAlignment = Alignment.Center
      ) {
        Text(
          text = AppSessionUtils.getLocalizedString(R.string.tx_verify_now),
          color = Color.White,
          fontSize = 14.sp,
          fontFamily = FontFamily(Font(R.font.manrope_bold))
        )
      }
    }
  }
}
