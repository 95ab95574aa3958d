/*
 * Runs an email sign-in and sign-up screen built with Jetpack Compose inside an activity. onCreate
 * hands the whole UI to EmailAppContent. OnTabViewPager draws a two-label header whose highlight
 * follows the pager's current page, and it renders each page through EmailPagerPage. Each form
 * page keeps its own remembered text and enable state, passes the current strings to a field-group
 * composable along with change handlers built around the state holders, and gates its submit
 * button on an isEnabled flag. routeToStartPage picks the next activity from a sync flag and a
 * stored preference, then finishes this one.
 */
package com.teltavik.helper.component

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.core.h
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.g
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.modifiers.d
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.a_2
import com.teltavik.helper.component.ResetPwdConversationUI
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.CredentialValidationAction
import app.ui.ConfirmPasswordDecorator
import app.ui.ComposableLambdaHolder
import app.ui.EmailAppContent
import app.ui.EmailAuthAction
import app.ui.EmailFieldDecoration
import app.ui.EmailFieldDecorator
import app.ui.EmailInputCallback2
import app.ui.EmailPagerPage
import app.ui.InitialValueFactory
import app.ui.PagerStateAction
import app.ui.PasswordFieldLayout
import app.ui.PasswordHintDecorator
import app.ui.TextChangeHandler
import app.ui.TextLimitChangeHandler
import com.blankj.utilcode.util.SPUtils
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import androidx.compose.runtime.currentComposer
import com.teltavik.helper.utils.StateUpdateLambda
import constants.PreferenceKeys

/**
 * The activity declares no fields; all form state lives in remember slots inside the page
 * composables. Plain remember does not survive activity recreation, so a rotation starts every
 * form empty.
 */
class EmailAppActivity : BaseComponentActivity() {
    /**
     * A standalone single-line field that holds its own text state, separate from the sign-in and
     * sign-up forms. Its placeholder is drawn by invoking ComposableLambdaHolder.contentLambda
     * with the current composer.
     */
    @Composable
    private fun OnSrcTextFieldView() {
        val text = remember { mutableStateOf("") }
        // text is handed only to StateUpdateLambda here, so that handler is the only path by which
        // typed input can reach the shown value. TextField displays text.value, which stays
        // unchanged if nothing writes to it.
        TextField(
            value = text.value,
            onValueChange = StateUpdateLambda(text, 2),
            modifier = UiHelper.roundedBackground(
                10f,
                Modifier.fillMaxWidth().wrapContentHeight(),
                colorResource(R.color.cr_f5f2fa)
            ),
            textStyle = TextStyle(fontSize = 14.sp),
            placeholder = { ComposableLambdaHolder.contentLambda.invoke(currentComposer, 0) },
            singleLine = true
        )
    }

    /**
     * The sign-in page is a translucent card holding a white email/password panel and a gradient
     * submit button, followed by a Forgot Password pill below the card.
     */
    @Composable
    fun EmailSignInPage() {
        val email = remember { mutableStateOf("") }
        val password = remember { mutableStateOf("") }
        // Starts false, so the button is drawn faded and ignores taps until the flag changes. On
        // this page, only the submit lambda built for the field group receives this holder.
        val isEnabled = remember { mutableStateOf(false) }
        // Despite its name, this only fills the width and wraps the height; it sizes the outer
        // column.
        val maxHeight = Modifier.fillMaxWidth().wrapContentHeight()
        // Rebuilt on every recomposition from the two global theme colours, and used here only by
        // the submit button.
        val gradientBrush = Brush.linearGradient(
            colors = listOf(
                colorResource(R.color.cr_global_start),
                colorResource(R.color.cr_global_end)
            )
        )
        Column(
            modifier = maxHeight,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) makes the card take all of the row's width left after the 14 dp side
                // padding. padding comes after background in the chain, so the translucent
                // gradient also covers the 16 dp inset.
                Column(
                    modifier = Modifier.border(
                        1.dp, Color.White, RoundedCornerShape(32.dp)
                    ).weight(1f).wrapContentHeight()
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    colorResource(R.color.transparent),
                                    colorResource(R.color.white_50)
                                )
                            ),
                            shape = RoundedCornerShape(32.dp)
                        )
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Column(
                        modifier = UiHelper.roundedBackground(
                            20f,
                            Modifier.fillMaxWidth().wrapContentHeight(),
                            Color.White
                        ).padding(18.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Only plain strings go down, so the field group shows new text after this
                        // page recomposes on a state change. The numbers 6 and 7 are the only
                        // difference between the two StateUpdateLambda instances. The last lambda
                        // captures the holders themselves, not a snapshot of their values,
                        // together with isEnabled.
                        OnDecorBasicTextFieldSignIn(
                            email.value, password.value, StateUpdateLambda(
                                email,
                                6
                            ), StateUpdateLambda(password, 7),
                            { g(email, password, 5, isEnabled)() }
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    // Example: isEnabled false gives alpha 0.2, so the gradient shows at a fifth
                    // of its opacity; true draws it fully opaque.
                    val signBtnBgAlpha = if (isEnabled.value) 1f else 0.2f
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .background(
                                gradientBrush,
                                RoundedCornerShape(14.dp),
                                signBtnBgAlpha
                            )
                            .let {
                                // enabled mirrors isEnabled, so a faded button also ignores taps.
                                // EmailAuthAction gets the state holders rather than their
                                // strings, and its final argument of 1 is what separates this call
                                // from the sign-up page's, which passes 0.
                                it.clickableThrottled(
                                    enabled = isEnabled.value,
                                    onClick = { EmailAuthAction(this@EmailAppActivity, email, password, 1)() }
                                )
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = AppSessionUtils.getLocalizedString(R.string.tx_sign_in),
                            color = Color.White,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_bold))
                        )
                    }
                }
            }
            Spacer(Modifier.height(12.dp))
            // The clickable comes after the start padding, so the tap area spans the row's full
            // width minus the 30 dp inset, which is wider than the visible pill.
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 30.dp)
                    .let {
                        it.clickableThrottled(
                            onClick = d(this@EmailAppActivity, 18)
                        )
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Row(
                    modifier = a_2.g(
                        20f,
                        Modifier.wrapContentWidth().height(36.dp),
                        1.dp,
                        Color.White
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The pill wraps its width, so these 13, 6, 10 and 15 dp spacers around the
                    // icon, label and arrow set its inner spacing and overall width.
                    Spacer(Modifier.width(13.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_question),
                        contentDescription = "",
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp)
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = "Forgot Password?",
                        color = Color.White,
                        fontSize = 13.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_medium))
                    )
                    Spacer(Modifier.width(10.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_white_enter),
                        contentDescription = "",
                        modifier = Modifier.width(7.dp)
                            .height(11.dp)
                    )
                    Spacer(Modifier.width(15.dp))
                }
            }
        }
    }

    /**
     * Despite the SignOut name, this is the sign-up page. It uses the same card and button layout
     * as sign-in, adds a confirm field and has no Forgot Password row.
     */
    @Composable
    fun EmailSignOutPage() {
        val email = remember { mutableStateOf("") }
        val password = remember { mutableStateOf("") }
        val confirm = remember { mutableStateOf("") }
        // Only CredentialValidationAction receives this holder on this page, so the sign-up button
        // can become enabled only through it.
        val isEnabled = remember { mutableStateOf(false) }
        val maxHeight = Modifier.fillMaxWidth().wrapContentHeight()
        val gradientBrush = Brush.linearGradient(
            colors = listOf(
                colorResource(R.color.cr_global_start),
                colorResource(R.color.cr_global_end)
            )
        )
        Column(
            modifier = maxHeight,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.border(
                        1.dp, Color.White, RoundedCornerShape(32.dp)
                    ).weight(1f).wrapContentHeight()
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    colorResource(R.color.transparent),
                                    colorResource(R.color.white_50)
                                )
                            ),
                            shape = RoundedCornerShape(32.dp)
                        )
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Column(
                        modifier = UiHelper.roundedBackground(
                            20f,
                            Modifier.fillMaxWidth().wrapContentHeight(),
                            Color.White
                        ).padding(18.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The numbers 3, 4 and 5 distinguish the three StateUpdateLambda
                        // instances. CredentialValidationAction is built on each recomposition and
                        // passed as the submit trigger into every field's change handler.
                        OnDecorBasicTextFieldSignOut(
                            email.value, password.value, confirm.value, StateUpdateLambda(
                                email,
                                3
                            ), StateUpdateLambda(password, 4),
                            StateUpdateLambda(confirm, 5),
                            CredentialValidationAction(email, password, confirm, isEnabled, 0)
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    val signBtnBgAlpha = if (isEnabled.value) 1f else 0.2f
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .height(44.dp)
                            .background(
                                gradientBrush,
                                RoundedCornerShape(14.dp),
                                signBtnBgAlpha
                            )
                            .let {
                                // This is the same throttled, flag-gated click as on the sign-in
                                // page, except that EmailAuthAction gets 0 here instead of 1.
                                it.clickableThrottled(
                                    enabled = isEnabled.value,
                                    onClick = { EmailAuthAction(this@EmailAppActivity, email, password, 0)() }
                                )
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = AppSessionUtils.getLocalizedString(R.string.tx_sign_up),
                            color = Color.White,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_bold))
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the tab header and the pager. Each label's background and text colour are read from
     * pagerState.currentPage, so a swipe or a tap recolours them on the next recomposition. The
     * header Box and the HorizontalPager are emitted as siblings, so the layout that calls this
     * function decides how they are arranged.
     */
    @Composable
    fun OnTabViewPager() {
        // The page count comes from a lambda that casts InitialValueFactory's result to Int. A
        // result of any other type throws ClassCastException when the pager reads the count.
        val pagerState = rememberPagerState(
            initialPage = 0,
            initialPageOffsetFraction = 0f,
            pageCount = { InitialValueFactory(1)() as Int }
        )
        // Colours and localized labels are resolved once per composition and captured by both tabs
        // below.
        val startColor = colorResource(R.color.cr_global_start)
        val endColor = colorResource(R.color.cr_global_end)
        val whiteColor = colorResource(R.color.white)
        val accentColor = colorResource(R.color.cr_ff4778)
        val signInText = AppSessionUtils.getLocalizedString(R.string.tx_sign_in)
        val signUpText = AppSessionUtils.getLocalizedString(R.string.tx_sign_up)
        Box(
            modifier = Modifier.fillMaxWidth().height(56.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().height(40.dp).padding(horizontal = 52.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // A white rounded pill fills the 40 dp row left after the 52 dp side padding and
                // forms the track behind both tabs.
                Row(
                    modifier = UiHelper.roundedBackground(
                        20f,
                        Modifier.fillMaxSize(),
                        Color.White
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each tab takes half the pill through weight(1f), and the 3 dp padding before
                    // the background leaves a white rim around the highlighted segment. Example:
                    // with currentPage 0, this label is drawn in white on the start/end gradient;
                    // with page 1, it is drawn in cr_ff4778 on plain white. A remembered
                    // MutableInteractionSource with a null indication removes the ripple on tap.
                    Text(
                        text = signInText,
                        modifier = Modifier.weight(1f)
                            .fillMaxHeight()
                            .padding(3.dp)
                            .background(
                                if (pagerState.currentPage == 0) {
                                    Brush.linearGradient(listOf(startColor, endColor))
                                } else {
                                    // Using the same colour twice gives a flat white brush, so
                                    // both branches pass a Brush to background.
                                    Brush.linearGradient(listOf(whiteColor, whiteColor))
                                },
                                shape = RoundedCornerShape(17.dp)
                            )
                            .wrapContentSize(Alignment.Center)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { PagerStateAction(pagerState, 6)() }
                            ),
                        color = if (pagerState.currentPage == 0) whiteColor else accentColor,
                        fontFamily = FontFamily(Font(R.font.manrope_bold))
                    )
                    // Mirrors the sign-in tab for page 1. PagerStateAction gets 7 instead of 6,
                    // which is the only difference in the click handler.
                    Text(
                        text = signUpText,
                        modifier = Modifier.weight(1f)
                            .fillMaxHeight().padding(3.dp)
                            .background(
                                if (pagerState.currentPage == 1) {
                                    Brush.linearGradient(listOf(startColor, endColor))
                                } else {
                                    Brush.linearGradient(listOf(whiteColor, whiteColor))
                                },
                                shape = RoundedCornerShape(17.dp)
                            )
                            .wrapContentSize(Alignment.Center)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { PagerStateAction(pagerState, 7)() }
                            ),
                        color = if (pagerState.currentPage == 1) whiteColor else accentColor,
                        fontFamily = FontFamily(Font(R.font.manrope_bold))
                    )
                }
            }
        }
        // Each page is rendered by EmailPagerPage, which receives the PagerScope receiver and the
        // page index.
        HorizontalPager(pagerState) {
            EmailPagerPage(this@EmailAppActivity)(this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EmailAppContent receives the activity and is invoked inside setContent, which makes it
        // the root of this screen's Compose tree. super.onCreate runs first, as ComponentActivity
        // subclasses require.
        setContent { EmailAppContent(this@EmailAppActivity)() }
    }

    /**
     * The email and password group for sign-in. isFocused is created here and handed only to the
     * email change callback and the email decorator; when it is true, an error line appears under
     * the email field. submitTime goes to both change handlers.
     */
    @Composable
    fun OnDecorBasicTextFieldSignIn(
        email: String,
        password: String,
        onEmailChange: (String) -> Unit,
        onPasswordChange: (String) -> Unit,
        submitTime: () -> Unit
    ) {
        val isFocused = remember { mutableStateOf(false) }
        val textStyle = TextStyle(
            color = colorResource(R.color.cr_141414),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.manrope_medium))
        )
        // The cursor uses the same cr_ff4778 tone as the error text and the inactive tab labels.
        val cursorBrush = SolidColor(colorResource(R.color.cr_ff4778))
        // Uses an Ascii keyboard and a single line. decorationBox lets EmailFieldDecorator wrap
        // the inner text field, and it is given the flag and the current text.
        BasicTextField(
            value = email,
            onValueChange = EmailInputCallback2(onEmailChange, submitTime, isFocused, 1),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Ascii
            ),
            singleLine = true,
            cursorBrush = cursorBrush,
            decorationBox = { EmailFieldDecorator(isFocused, email)(it) }
        )
        if (isFocused.value) {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "Please enter the correct formats.",
                    color = colorResource(R.color.cr_ff4778),
                    fontSize = 10.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
            }
        }
        Spacer(Modifier.height(10.dp))
        // PasswordVisualTransformation only changes what is drawn, not the value held.
        // PasswordFieldLayout receives only the text, and this function shows no error line under
        // the password.
        BasicTextField(
            value = password,
            onValueChange = { h(23, onPasswordChange, submitTime)(it) },
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password
            ),
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            cursorBrush = cursorBrush,
            decorationBox = { PasswordFieldLayout(password)(it) }
        )
    }

    /**
     * The sign-up field group. Each of the three fields has its own remembered flag, which its
     * change handler receives and which shows a red hint beneath that field when true.
     * triggerSubmit is passed to all three handlers.
     */
    @Composable
    fun OnDecorBasicTextFieldSignOut(
        email: String,
        password: String,
        confirm: String,
        onEmailChange: (String) -> Unit,
        onPasswordChange: (String) -> Unit,
        onConfirmChange: (String) -> Unit,
        triggerSubmit: () -> Unit
    ) {
        val isFocusedEmail = remember { mutableStateOf(false) }
        val isFocusedPassword = remember { mutableStateOf(false) }
        val isFocusedConfirm = remember { mutableStateOf(false) }
        val textStyle = TextStyle(
            color = colorResource(R.color.cr_141414),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.manrope_medium))
        )
        val cursorBrush = SolidColor(colorResource(R.color.cr_ff4778))
        BasicTextField(
            value = email,
            onValueChange = EmailInputCallback2(onEmailChange, triggerSubmit, isFocusedEmail, 0),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Ascii
            ),
            singleLine = true,
            cursorBrush = cursorBrush,
            decorationBox = { EmailFieldDecoration(isFocusedEmail, email)(it) }
        )
        if (isFocusedEmail.value) {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "Please enter the correct formats.",
                    color = colorResource(R.color.cr_ff4778),
                    fontSize = 10.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
            }
        }
        Spacer(Modifier.height(10.dp))
        // TextChangeHandler is handed the confirm text and both the password and confirm flags,
        // while the confirm handler gets the password text. These strings are captured by value
        // when the handlers are built. The parent reads every value, so each edit recomposes this
        // group and rebuilds the handlers with the latest entries.
        BasicTextField(
            value = password,
            onValueChange = TextChangeHandler(
                onPasswordChange,
                triggerSubmit,
                confirm,
                isFocusedPassword,
                isFocusedConfirm
            ),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password
            ),
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            cursorBrush = cursorBrush,
            decorationBox = { PasswordHintDecorator(isFocusedPassword, password)(it) }
        )
        // The hint states the 6–20 character range, and it renders only while isFocusedPassword is
        // true.
        if (isFocusedPassword.value) {
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "Password must be 6–20 Characters.",
                    color = colorResource(R.color.cr_ff4778),
                    fontSize = 10.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
            }
        }
        Spacer(Modifier.height(10.dp))
        BasicTextField(
            value = confirm,
            onValueChange = TextLimitChangeHandler(
                onConfirmChange,
                triggerSubmit,
                password,
                isFocusedConfirm,
                0
            ),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password
            ),
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            cursorBrush = cursorBrush,
            decorationBox = { ConfirmPasswordDecorator(isFocusedConfirm, confirm)(it) }
        )
        // The mismatch hint renders only while the confirm field's own flag is true, whichever
        // handler set it.
        if (isFocusedConfirm.value) {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "Two passwords you entered differ",
                    color = colorResource(R.color.cr_ff4778),
                    fontSize = 10.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
            }
        }
    }

    /**
     * Hides the software keyboard as a side effect each time this composes. If no controller is
     * available, the ?. call does nothing.
     */
    @Composable
    fun CloseKeyboard() {
        val keyboardController = LocalSoftwareKeyboardController.current
        keyboardController?.hide()
    }

    companion object {
        @JvmStatic
        fun routeToStartPage(activity: EmailAppActivity) {
            if (AppSessionUtils.syncRunning && !SPUtils.getInstance()
                    .getBoolean(PreferenceKeys.NICK_PREF_SAVED, false)
            ) {
                // finish() follows startActivity in both branches, so Back from the next screen
                // does not return to this activity.
                activity.startActivity(Intent(activity, NickPrefSaveActivity::class.java))
                activity.finish()
            } else {
                activity.startActivity(Intent(activity, HomeComposeActivity::class.java))
                activity.finish()
            }
        }
    }
}
