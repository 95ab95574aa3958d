// helpersHashCode and reset() are only published for ConstraintLayout's inline content lambda
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.LoginActivity
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickable

/**
 * Builds a login footer inside a ConstraintLayout as three stacked pieces: a login area, a
 * report/restore view supplied by loginActivity, and a terms-and-privacy line. It repeats the
 * bookkeeping of ConstraintLayout's inline content lambda. It writes recomposeTrigger, snapshots
 * helpersHashCode, and calls reset() before creating refs. After the children are composed, it
 * compares the hash and, if it changed, schedules onComposed. The flags syncEnabled, reportEnabled
 * and restoreEnabled in AppSessionUtils, plus loginActivity.inProgress, decide which branches
 * render. Clicks go to loginActivity.loginFacebookAction or to AgreementClickListener.
 */
@Composable
fun ConstraintLayoutScope.LoginFooterContent(
    recomposeTrigger: MutableState<Unit>,
    onComposed: () -> Unit,
    loginActivity: LoginActivity,
) {
    // Writes the trigger state on every pass of this function, in the same way the
    // ConstraintLayout content lambda does before it builds its constraints.
    recomposeTrigger.value = Unit
    // The hash has to be read before reset(), because reset() clears the scope's helper state and
    // the value would otherwise be lost for the comparison at the end.
    val previousHelpersHashCode = helpersHashCode
    reset()
    // The refs are created only after reset(), so each pass starts from a cleared scope.
    val (loginLayout, reportView, textPrivacyLayout) = createRefs()
    // The same two localized labels are appended below and passed to AgreementClickListener, so
    // the text the listener receives matches the text shown.
    val txService = AppSessionUtils.getLocalizedString(R.string.tx_service)
    val txPrivacy = AppSessionUtils.getLocalizedString(R.string.tx_privacy)
    // Produces five spans: a grey regular intro, the underlined extrabold service label, a regular
    // " and ", the underlined extrabold privacy label, and a closing period.
    val annotatedString = buildAnnotatedString {
        withStyle(SpanStyle(color = Color(0xFFBABABF), fontSize = 10.sp, fontFamily = FontFamily(Font(R.font.manrope_regular)))) {
            append("* Before you proceed, please confirm that you've reviewed our ")
        }
        withStyle(
            SpanStyle(
                color = Color(0xFFBABABF),
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                textDecoration = TextDecoration.Underline,
            ),
        ) {
            append(txService)
        }
        withStyle(SpanStyle(color = Color(0xFFBABABF), fontSize = 10.sp, fontFamily = FontFamily(Font(R.font.manrope_regular)))) {
            append(" and ")
        }
        withStyle(
            SpanStyle(
                color = Color(0xFFBABABF),
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                textDecoration = TextDecoration.Underline,
            ),
        ) {
            append(txPrivacy)
        }
        // The period sets only its font family, so its color and size come from ClickableText's
        // default style rather than the grey 10sp used by the other spans.
        withStyle(SpanStyle(fontFamily = FontFamily(Font(R.font.manrope_regular)))) {
            append(".")
        }
    }
    // Linking both the top and bottom to the parent, with wrapContent height, places the wrapped
    // box between the parent edges; its width stretches from start to end.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .constrainAs(loginLayout) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // When sync is on, this shows the Facebook button and an optional bonus flag. Otherwise it
        // shows only a "Login with:" heading, and only if report or restore is enabled. If neither
        // is enabled, the box is empty.
        if (AppSessionUtils.syncEnabled) {
            Box(
                modifier = UiHelper.roundedBackground(
                    radius = 14,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 44.dp, end = 16.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    color = colorResource(id = R.color.cr_426bf4),
                ).clickable({
                    loginActivity.loginFacebookAction()
                }, true),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The text fills the button width and is centered. The icon is drawn after it in
                // the CenterStart box, so it sits 24dp from the left edge on top of the text area.
                Text(
                    text = "Login with Facebook",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = colorResource(id = R.color.white),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    textAlign = TextAlign.Center,
                )
                ImageHelper.LoadLocalImageFitCenter(
                    modifier = Modifier
                        .padding(start = 24.dp)
                        .width(38.dp)
                        .height(20.dp),
                    drawableId = R.drawable.ic_app_facebook,
                )
            }

            // Takes the amount from the first award. A missing appTask, a missing list or an empty
            // list yields -1, so the flag is hidden in those cases and also when the amount is 0.
            // For example, an amount of 50 shows "Get 50 Bonus".
            val awardLogin = AppSessionUtils.appTask?.awardList?.getOrNull(0)?.awardAmount ?: -1
            if (awardLogin > 0) {
                // The flag starts 24dp from the top and is 25dp tall, so it ends at 49dp. The
                // button starts at 44dp, so the flag overlaps the button's top-right corner by
                // 5dp.
                Box(
                    modifier = Modifier
                        .padding(top = 24.dp, end = 16.dp)
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.Center,
                ) {
                    ImageHelper.LoadLocalImageFitCenter(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(25.dp),
                        drawableId = R.drawable.ic_login_reward_flag,
                    )
                    Text(
                        text = "Get $awardLogin Bonus",
                        modifier = Modifier
                            .padding(bottom = 2.dp)
                            .wrapContentSize(),
                        color = colorResource(id = R.color.white),
                        textAlign = TextAlign.Center,
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                        fontSize = 10.sp,
                    )
                }
            }
        } else {
            if (
                AppSessionUtils.reportEnabled ||
                AppSessionUtils.restoreEnabled
            ) {
                Box(
                    modifier = Modifier
                        .padding(top = 44.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "Login with:",
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    )
                }
            }
        }
    }
    // This box is attached only to the bottom of loginLayout, so it always follows the login area,
    // whatever height that area ends up with.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .constrainAs(reportView) {
                top.linkTo(loginLayout.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
        contentAlignment = Alignment.Center,
    ) {
        // With sync on, the view is expanded while loginActivity.inProgress is true and collapsed
        // otherwise. With sync off, it is always expanded. If neither report nor restore is
        // enabled, the box stays empty.
        if (
            AppSessionUtils.reportEnabled ||
            AppSessionUtils.restoreEnabled
        ) {
            if (AppSessionUtils.syncEnabled) {
                if (loginActivity.inProgress.value) {
                    loginActivity.OnLoginExpandView()
                } else {
                    loginActivity.OnLoginCollapseView()
                }
            } else {
                loginActivity.OnLoginExpandView()
            }
        }
    }
    // Pinned below reportView and above the parent bottom. The 16dp horizontal padding is applied
    // after the constraints, so it insets the text within its constrained area.
    ClickableText(
        text = annotatedString,
        modifier = Modifier
            .constrainAs(textPrivacyLayout) {
                top.linkTo(reportView.bottom)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .padding(horizontal = 16.dp),
        onClick = AgreementClickListener(
            annotatedString,
            txService,
            txPrivacy,
            loginActivity,
        ),
    )
    // Helper references changed during this pass, so the layout has to be rebuilt
    if (helpersHashCode != previousHelpersHashCode) {
        // SideEffect runs onComposed only after this composition is applied, so the rebuild sees
        // the refs created in this pass. On passes where the hash is unchanged, nothing is
        // scheduled.
        SideEffect(onComposed)
    }
}
