/*
 * Builds the login screen in Compose around the LoginActivity it holds. The activity supplies the
 * system-bar setup, the background image, the welcome area and the login frame, and this class
 * lays them out and adds a corner button. The invoke operator takes an explicit Composer and
 * change mask, so the whole body can be skipped on recomposition. An intent extra, captured on
 * first composition, picks between a skip row at the bottom right and a back row at the bottom
 * left. Each row hands the activity to a LoginClickAction with its own code.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import constants.PreferenceKeys
import com.teltavik.helper.R
import com.teltavik.helper.component.LoginActivity
import com.teltavik.helper.utils.AppSessionUtils.getLocalizedString

class LoginScreen(private val activity: LoginActivity) {

    @Composable
    operator fun invoke(composer: Composer = currentComposer, changed: Int = 0) {
        // With the default mask, 0 and 0xb gives 0, not 2, so the body always runs; skipping
        // happens only when the caller passes flags whose masked value is 2 while the composer is
        // skipping.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            // System bars are configured before any layout is emitted, and the background image
            // comes next, so it is the first of this screen's children.
            activity.configureSystemBars()
            activity.OnBackgroundImage(R.drawable.ic_login_background)

            // Fills the screen below the status bar; the fixed 78 dp and 20 dp spacers place the
            // welcome area and the login frame down from the top.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.size(78.dp))
                activity.OnWelcomeArea()
                Spacer(modifier = Modifier.size(20.dp))
                activity.OnLoginFrame()

            }

            // An extra value of 1 shows the back button instead of the skip button.
            val intentValue = activity.intent?.getIntExtra(PreferenceKeys.LOGIN_MODE, 0) ?: 0
            // remember has no keys, so the choice is fixed at first composition, and later intent
            // changes do not switch rows. A missing extra or a null intent gives 0, which makes
            // singleLayout true and shows the skip row.
            val singleLayout by remember {
                mutableStateOf(intentValue != 1)
            }

            // Emitted after the Column, so it overlays it. The bar paddings plus 17 dp top and 16
            // dp bottom keep the avatar and the corner button clear of the system bars.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(top = 17.dp, bottom = 16.dp)
            ) {
                // The empty content description gives accessibility services no label for the
                // avatar.
                Image(
                    painter = painterResource(R.drawable.ic_def_avatar),
                    contentDescription = "",
                    modifier = Modifier
                        .size(width = 168.dp, height = 175.dp)
                        .align(Alignment.TopCenter)
                )

                if (singleLayout) {
                    // Only the left corners are rounded because the row sits against the right
                    // edge. indication null means taps show no ripple, and the interaction source
                    // is remembered so it survives recomposition.
                    Row(
                        modifier = Modifier
                            .height(32.dp)
                            .wrapContentWidth()
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(
                                    topStart = 16.dp, bottomEnd = 0.dp,
                                    topEnd = 0.dp, bottomStart = 16.dp
                                )
                            )
                            .align(Alignment.BottomEnd)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = LoginClickAction(activity, 3)
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Spacers of 15, 6 and 10 dp pad the text and the arrow; the back row
                        // mirrors this order.
                        Spacer(modifier = Modifier.width(width = 15.dp))

                        Text(
                            text = getLocalizedString(R.string.tx_skip), // ** LOCALIZED **
                            color = colorResource(R.color.cr_bababf),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_regular))
                        )

                        Spacer(modifier = Modifier.width(width = 6.dp))

                        Image(
                            painter = painterResource(R.drawable.ic_arrow_to_right),
                            contentDescription = ""
                        )

                        Spacer(modifier = Modifier.width(width = 10.dp))
                    }
                } else {
                    // Mirrors the skip row: it is anchored bottom start with the right corners
                    // rounded, and it passes code 4 instead of 3 to LoginClickAction.
                    Row(
                        modifier = Modifier
                            .height(32.dp)
                            .wrapContentWidth()
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(
                                    topEnd = 16.dp, bottomEnd = 16.dp,
                                    topStart = 0.dp, bottomStart = 0.dp
                                )
                            )
                            .align(Alignment.BottomStart)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = LoginClickAction(activity, 4)
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(width = 10.dp))

                        Image(
                            painter = painterResource(R.drawable.ic_arrow_to_left),
                            contentDescription = ""
                        )

                        Spacer(modifier = Modifier.width(width = 6.dp))

                        Text(
                            text = getLocalizedString(R.string.tx_back), // ** LOCALIZED **
                            color = colorResource(R.color.cr_bababf),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_regular))
                        )

                        Spacer(modifier = Modifier.width(width = 15.dp))
                    }
                }
            }

        } else {
            // Skips the whole group, so the UI emitted earlier stays in place.
            composer.skipToGroupEnd()
        }
    }

}
