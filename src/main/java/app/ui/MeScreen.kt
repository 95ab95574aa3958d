/*
 * Builds the profile ("me") screen as a Compose tree and hands every action to the MeAppActivity
 * it holds. invoke first asks the activity for system-bar setup and a background image. It then
 * lays out a scrolling column: an avatar with a gift button, a wallet card showing coin and bonus
 * counts from AppSessionUtils, a white list of setting rows that call activity handlers, and the
 * activity's bottom frame. A back row is overlaid at the bottom-left. Two pieces of state drive
 * recomposition: a local showAboutDialog flag, set by the About row and passed to the dialog, and
 * activity.refreshState, read only so the wallet counts redraw.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.teltavik.helper.R
import com.teltavik.helper.component.MeAppActivity
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper

/**
 * Keeps no state of its own; the activity supplies system-bar setup, background, shared
 * composables, session data access and all click handlers except About.
 */
class MeScreen(
    val activity: MeAppActivity
) {
    /**
     * As an operator invoke, an instance is called like a composable function, e.g.
     * MeScreen(activity)(). It must run inside composition, because it uses remember,
     * rememberScrollState and colorResource.
     */
    @Composable

    operator fun invoke() {
        // Box, Column and Row are inline, so state read anywhere in their content belongs to
        // invoke's own recompose scope. When refreshState or showAboutDialog changes, these
        // activity calls run again.
        activity.configureSystemBars()
        activity.OnBackgroundImage(R.drawable.ic_login_background)
        // Plain remember, so the flag survives recomposition but resets to false if the
        // composition is recreated. The MutableState itself, not its value, is later handed to
        // OnAppNameAboutDialog, so the dialog can read and write the same flag.
        val showAboutDialog = remember {
            mutableStateOf(false)
        }
        // Children of this Box stack in order, so the back row and the dialog composed after the
        // scroll column sit on top of it. The insets keep all of them clear of the status and
        // navigation bars.
        Box(
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            Alignment.TopStart
        ) {
            // wrapContentWidth after fillMaxWidth lets content measure narrower than the full
            // width and centers it if it does. Because of verticalScroll, children get unbounded
            // height and must not use fillMaxHeight or vertical weight.
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentWidth()
                    .verticalScroll(rememberScrollState()),
                Arrangement.Top,
                Alignment.Start
            ) {
                // 12dp gap above the avatar block.
                Spacer(
                    Modifier.height(12.dp)
                )
                // 1 头像展示 & 礼物按钮
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(175.dp),
                    Alignment.TopStart
                ) {
                    // The box is 175dp tall and the avatar is 175dp tall, so the avatar fills its
                    // height, centered horizontally. It always shows the bundled default drawable,
                    // never a user image.
                    ImageHelper.LoadLocalImageFitCenter(
                        Modifier
                            .size(168.dp, 175.dp)
                            .align(Alignment.TopCenter), drawableId = R.drawable.ic_def_avatar
                    )
                    // Padding comes before width and height in the chain, so the 40dp gift icon
                    // sits 16dp in from the end edge at the top. The whole chain goes through
                    // ImageHelper.clickableThrottled, and the modifier it returns is what the
                    // image receives.
                    ImageHelper.LoadLocalImageFitCenter(
                        ImageHelper
                            .clickableThrottled(Modifier
                                .padding(end = 16.dp)
                                .width(40.dp)
                                .height(40.dp)
                                .align(Alignment.TopEnd), onClick = { activity.onGiftClick() }
                            ), R.drawable.ic_app_read_gift
                    )
                }
                // 2 钱包样式展示
                Column(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 14.dp)
                        .background(
                            Brush.linearGradient(
                                listOf(
                                    colorResource(R.color.transparent),
                                    colorResource(R.color.white_50)
                                )
                            ),
                            RoundedCornerShape(32.dp)
                        )
                        .border(1.dp, Color.White, RoundedCornerShape(32.dp)), Arrangement.Top, Alignment.Start
                ) {
                    // The card's padding comes before its background and border, so the gradient
                    // and white outline are inset 14dp from each screen edge. With no offsets
                    // given, linearGradient runs from transparent at the top-left to white_50 at
                    // the bottom-right. This spacer and the one after the list give 16dp inner
                    // margins top and bottom.
                    Spacer(
                        Modifier.height(16.dp)
                    )
                    // A 74dp-high white rounded strip, inset 16dp inside the card because its
                    // padding precedes its background. The whole strip, including the Top badge,
                    // is one tap target for activity.onWalletClick.
                    Row(
                        ImageHelper
                            .clickableThrottled(
                                Modifier
                                    .fillMaxWidth()
                                    .height(74.dp)
                                    .padding(horizontal = 16.dp)
                                    .background(Color.White, RoundedCornerShape(18.dp)),
                                onClick = { activity.onWalletClick() }
                            ),
                        Arrangement.Start, Alignment.CenterVertically
                    ) {
                        // 16dp lead plus a 24dp icon plus 13dp gives a 53dp text start, the same
                        // layout the setting rows use.
                        Spacer(Modifier.width(16.dp))
                        ImageHelper.LoadLocalImageFitCenter(
                            Modifier.size(24.dp), R.drawable.ic_app_me_wallet
                        )
                        Spacer(Modifier.width(13.dp))
                        // weight(1f) takes the width left after the fixed parts (16 + 24 + 13 + 84
                        // + 16 = 153dp). Example: on a 360dp screen, 360 − 28 card inset − 32 row
                        // padding = 300dp, so the title column gets 147dp.
                        Column(
                            Modifier.weight(1f), Arrangement.Top, Alignment.Start
                        ) {
                            Text(
                                text = "Wallet",
                                color = colorResource(R.color.cr_141414),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                textAlign = TextAlign.Center
                            )
                            // 读取刷新状态，使账户信息随之重组
                            activity.refreshState.value
                            // With no user account, the subtitle is omitted and only the title
                            // shows. With coin 120 and bonus 30, the line reads "120 Coins, 30
                            // Bonus". These values are plain reads, not observable state, so only
                            // a refreshState change redraws them.
                            AppSessionUtils.getUserAccount()?.let {
                                val subTitle = "${it.coin} Coins, ${it.bonus} Bonus"
                                Text(
                                    text = subTitle,
                                    color = colorResource(R.color.cr_bababf),
                                    fontSize = 11.sp,
                                    fontFamily = FontFamily(Font(R.font.manrope_medium)),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                        // The 84x36 gradient badge has no click handler of its own; taps on it
                        // reach the enclosing row and call onWalletClick.
                        Box(
                            Modifier
                                .width(84.dp)
                                .height(36.dp)
                                .background(
                                    Brush.linearGradient(
                                        listOf(
                                            colorResource(R.color.cr_global_start),
                                            colorResource(R.color.cr_global_end)
                                        )
                                    ),
                                    RoundedCornerShape(10.dp)
                                ),
                            Alignment.Center
                        ) {
                            // Label text comes from AppSessionUtils.getLocalizedString, not
                            // stringResource, so it follows whatever locale that helper resolves.
                            Text(
                                text = AppSessionUtils.getLocalizedString(R.string.tx_top),
                                color = colorResource(R.color.white),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                textAlign = TextAlign.Center
                            )
                        }
                        // 16dp trailing gap balances the 16dp lead on the left of the row.
                        Spacer(Modifier.width(16.dp))
                    }
                    // 10dp separates the wallet strip from the settings list.
                    Spacer(
                        Modifier.height(10.dp)
                    )
                    // The settings list is one white rounded container, inset 16dp like the wallet
                    // strip. Rows inside have no background and draw on this white surface.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp)
                            .background(Color.White, RoundedCornerShape(18.dp)),
                        Arrangement.Top, Alignment.Start
                    ) {
                        // Only this row passes an explicit 1000L as clickableThrottled's second
                        // argument; the other rows leave that parameter at its default. Vertical
                        // padding sits inside the clickable chain, so the tap area includes the
                        // 16dp above and below the content.
                        Row(
                            ImageHelper
                                .clickableThrottled(
                                    Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(vertical = 16.dp),
                                    1000L,
                                    onClick = { activity.onVerifyEmailClick() }
                                ),
                            Arrangement.Start, Alignment.CenterVertically
                        ) {
                            Spacer(Modifier.width(16.dp))
                            ImageHelper.LoadLocalImageFitCenter(
                                Modifier.size(24.dp), R.drawable.ic_app_check_set_email
                            )
                            Spacer(Modifier.width(13.dp))
                            Text(
                                text = AppSessionUtils.getLocalizedString(R.string.tx_verify_email),
                                color = colorResource(R.color.cr_333333),
                                fontSize = 15.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold))
                            )
                            // The weighted spacer absorbs the free width, pushing the 9x14 chevron
                            // to the end with an 18dp trailing gap.
                            Spacer(Modifier.weight(1f))
                            ImageHelper.LoadLocalImageFitCenter(
                                Modifier.size(9.dp, 14.dp), R.drawable.ic_me_item_enter
                            )
                            Spacer(Modifier.width(18.dp))
                        }
                        // A 0.5dp divider. Padding precedes background, so the grey line is drawn
                        // only between 53dp from the start and 16dp from the end. The 53dp start
                        // lines up with the row text (16 + 24 + 13).
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .padding(start = 53.dp, end = 16.dp)
                                .background(colorResource(R.color.cr_e6e6e6))
                        )
                        // Same layout as the email row; a tap goes to activity.onAutoUnlockClick
                        // with the default throttling argument.
                        Row(
                            ImageHelper
                                .clickableThrottled(
                                    Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(vertical = 16.dp),
                                    onClick = { activity.onAutoUnlockClick() }
                                ),
                            Arrangement.Start, Alignment.CenterVertically
                        ) {
                            Spacer(Modifier.width(16.dp))
                            ImageHelper.LoadLocalImageFitCenter(
                                Modifier.size(24.dp), R.drawable.ic_app_me_auto_unlock
                            )
                            Spacer(Modifier.width(13.dp))
                            // Label from getLocalizedString, same styling as the other list rows:
                            // 15sp bold in cr_333333.
                            Text(
                                text = AppSessionUtils.getLocalizedString(R.string.tx_auto_unlock),
                                color = colorResource(R.color.cr_333333),
                                fontSize = 15.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold))
                            )
                            Spacer(Modifier.weight(1f))
                            ImageHelper.LoadLocalImageFitCenter(
                                Modifier.size(9.dp, 14.dp), R.drawable.ic_me_item_enter
                            )
                            Spacer(Modifier.width(18.dp))
                        }
                        // Same 53dp-indented divider as above, between auto-unlock and contact
                        // rows.
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .padding(start = 53.dp, end = 16.dp)
                                .background(colorResource(R.color.cr_e6e6e6))
                        )
                        // Contact row; the tap is handed to activity.onContactUsClick.
                        Row(
                            ImageHelper
                                .clickableThrottled(
                                    Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(vertical = 16.dp),
                                    onClick = { activity.onContactUsClick() }
                                ),
                            Arrangement.Start, Alignment.CenterVertically
                        ) {
                            Spacer(Modifier.width(16.dp))
                            ImageHelper.LoadLocalImageFitCenter(
                                Modifier.size(24.dp), R.drawable.ic_app_me_con_us
                            )
                            Spacer(Modifier.width(13.dp))
                            Text(
                                text = AppSessionUtils.getLocalizedString(R.string.tx_con_us),
                                color = colorResource(R.color.cr_333333),
                                fontSize = 15.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold))
                            )
                            Spacer(Modifier.weight(1f))
                            ImageHelper.LoadLocalImageFitCenter(
                                Modifier.size(9.dp, 14.dp), R.drawable.ic_me_item_enter
                            )
                            Spacer(Modifier.width(18.dp))
                        }
                        // Divider between the contact and clear-cache rows.
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .padding(start = 53.dp, end = 16.dp)
                                .background(colorResource(R.color.cr_e6e6e6))
                        )
                        // Clear-cache row; the tap goes to activity.onClearCacheClick.
                        Row(
                            ImageHelper
                                .clickableThrottled(
                                    Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(vertical = 16.dp),
                                    onClick = { activity.onClearCacheClick() }
                                ),
                            Arrangement.Start, Alignment.CenterVertically
                        ) {
                            Spacer(Modifier.width(16.dp))
                            ImageHelper.LoadLocalImageFitCenter(
                                Modifier.size(24.dp), R.drawable.ic_app_me_clear_cache
                            )
                            Spacer(Modifier.width(13.dp))
                            Text(
                                text = AppSessionUtils.getLocalizedString(R.string.tx_cache),
                                color = colorResource(R.color.cr_333333),
                                fontSize = 15.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold))
                            )
                            Spacer(Modifier.weight(1f))
                            ImageHelper.LoadLocalImageFitCenter(
                                Modifier.size(9.dp, 14.dp), R.drawable.ic_me_item_enter
                            )
                            Spacer(Modifier.width(18.dp))
                        }
                        // Last divider, between the clear-cache and About rows.
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .padding(start = 53.dp, end = 16.dp)
                                .background(colorResource(R.color.cr_e6e6e6))
                        )
                        // Remembered without keys, so the same lambda instance is passed on every
                        // recomposition. It captures showAboutDialog, which is itself remembered,
                        // so the capture stays valid. Unlike the other rows, it calls no activity
                        // handler and only sets the local flag.
                        val onAboutClick = remember {
                            { showAboutDialog.value = true }
                        }
                        // The About row opens the dialog through the flag instead of the activity.
                        // Its title is a literal string rather than a localized resource.
                        Row(
                            ImageHelper
                                .clickableThrottled(
                                    Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(vertical = 16.dp),
                                    onClick = onAboutClick
                                ),
                            Arrangement.Start, Alignment.CenterVertically
                        ) {
                            Spacer(Modifier.width(16.dp))
                            ImageHelper.LoadLocalImageFitCenter(
                                Modifier.size(24.dp), R.drawable.ic_app_me_about
                            )
                            Spacer(Modifier.width(13.dp))
                            Text(
                                text = "About NovelBuddy",
                                color = colorResource(R.color.cr_333333),
                                fontSize = 15.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold))
                            )
                            Spacer(Modifier.weight(1f))
                            ImageHelper.LoadLocalImageFitCenter(
                                Modifier.size(9.dp, 14.dp), R.drawable.ic_me_item_enter
                            )
                            Spacer(Modifier.width(18.dp))
                        }
                    }
                    // Closes the card with the same 16dp inner margin used at its top.
                    Spacer(
                        Modifier.height(16.dp)
                    )
                }
                // 12dp gap between the card and the activity's bottom frame.
                Spacer(
                    Modifier.height(12.dp)
                )
                // Emitted inside the scroll column, so the bottom frame scrolls with the rest of
                // the content.
                activity.OnBottomFrame()
                // The 58dp tail lets the last content scroll up past the area where the back row
                // is overlaid at the bottom-left.
                Spacer(
                    Modifier.height(58.dp)
                )
            }
            // Aligned BottomStart in the outer Box and outside the scroll column, so it stays
            // fixed 16dp above the navigation-bar inset while the content scrolls beneath it.
            Box(
                Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(bottom = 16.dp)
                    .align(Alignment.BottomStart),
                Alignment.TopStart
            ) {
                activity.OnBackRowView()
            }
            // The dialog is composed only while the flag is true. The read happens in invoke's own
            // scope, so setting or clearing the flag re-runs invoke and adds or drops the dialog.
            if (showAboutDialog.value) {
                activity.OnAppNameAboutDialog(showAboutDialog)
            }
        }
    }
}
