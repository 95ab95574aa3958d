/*
 * Hosts the account ("Me") screen in Compose and keeps its account data and login-reward banner
 * current. onCreate sets the content from MeScreen and then calls reloadAccountAndReward, which
 * onRestart repeats. When the requests answer, refreshState is flipped and counter is set, and
 * composables that read those states recompose. OnBottomFrame draws a reward banner from
 * AppSessionUtils.appTask or, when there is no task, a sign-in row, and taps on either go through
 * onGiftClick or MeClickAction. The email check and save dialogs are DialogFragments that hand off
 * to each other, and each show method dismisses the other first.
 */
package com.teltavik.helper.component

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.teltavik.helper.R
import com.teltavik.helper.client.request.LoginRewardRequest
import com.teltavik.helper.client.request.MeAccRequest
import com.teltavik.helper.client.request.EmailCheckRequest
import app.ui.EmailCheckCallback2
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import com.teltavik.helper.utils.ImageHelper.clickable
import com.teltavik.helper.utils.AppSessionUtils
import app.ui.MeAccountReloadCallback
import app.ui.MeAppRefreshCallback
import app.ui.MeAppTaskCallback
import app.ui.MeClickAction
import app.ui.MeScreen
import app.ui.MeScreenContent
import androidx.compose.runtime.remember
import kotlinx.coroutines.launch

class MeAppActivity : BaseComponentActivity() {


    /**
     * The live dialog instances are kept so each show method can dismiss the other one and skip
     * showing a second copy of its own.
     */
    var emailSaveDialog: EmailSaveDialogUI? = null
    var emailCheckDialog: EmailCheckDialogUI? = null
    /**
     * Built on first use, which is the reloadAccountAndReward call in onCreate.
     */
    val meAccRequest by lazy { MeAccRequest(this) }
    /** Read by MeScreen; flipping it recomposes the account rows. */
    val refreshState = mutableStateOf(false)
    val loginRewardRequest by lazy { LoginRewardRequest(this) }
    val appLazy: Lazy<com.teltavik.helper.client.request.EmailCheckRequest> = lazy { com.teltavik.helper.client.request.EmailCheckRequest(this) }
    val aboutDialogShown = mutableStateOf(false)

    /**
     * Exposed as a plain field, not a property, to Java callers. reloadAccountAndReward resets it
     * to 0, and OnBottomFrame reads it so that later changes recompose the frame.
     */
    @JvmField
    val counter = mutableIntStateOf(0)

    @Composable
    fun OnBottomFrame() {

        // Reading these states makes the frame recompose when they change
        aboutDialogShown.value
        if (counter.intValue == 1) {
        } else if (counter.intValue == 2) {
        }
        // A plain local that is recomputed on every composition. It becomes true whenever appTask
        // is non-null, so the sign-in row below is drawn only when there is no task at all.
        var showBtn = false
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // appTask is read once per composition. A new value shows only when something this
            // frame reads, such as counter, changes and forces a recomposition.
            val aB = AppSessionUtils.appTask
            if (aB != null) {
                showBtn = true
                // With a normal login and an unclaimable task, the empty Box is drawn and showBtn
                // is already true, so nothing shows. The else branch covers a claimable task, and
                // also any task under third-party login whether or not it is claimable.
                if (!AppSessionUtils.isThirdPartyLogin() && !aB.canAcceptAward) {
                    Box(modifier = Modifier) {
                    }
                } else {
                    val aCA = aB.content
                    // A task with null content draws nothing, and the sign-in row stays hidden
                    // because showBtn was set.
                    if (aCA != null) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 14.dp)
                                .fillMaxWidth()
                                .height(64.dp)
                                .background(
                                    brush = Brush.linearGradient(
                                        arrayListOf(
                                            colorResource(id = R.color.cr_global_start),
                                            colorResource(id = R.color.cr_global_end)
                                        )
                                    ),
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .clickableThrottled {
                                    onGiftClick()
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(modifier = Modifier.width(12.dp))
                            ImageHelper.LoadLocalImageFitCenter(
                                Modifier
                                    .width(40.dp)
                                    .height(40.dp),
                                R.drawable.ic_mine_gift
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            // weight(1f) gives the text whatever width is left after the spacers,
                            // the 40dp icon and the button. Long content wraps to two lines and
                            // then ends in an ellipsis.
                            Text(
                                text = aCA,
                                color = colorResource(id = R.color.white),
                                fontSize = 11.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_medium)),
                                modifier = Modifier
                                    .weight(1f)
                                    .wrapContentHeight(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            Text(
                                text = if (aB.canAcceptAward) {
                                    "Claim"
                                } else {
                                    "Login"
                                },
                                color = colorResource(id = R.color.cr_ff4778),
                                fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                                fontSize = 13.sp,
                                modifier = Modifier
                                    .background(
                                        color = colorResource(id = R.color.cr_ffefad),
                                        shape = RoundedCornerShape(16.dp)
                                    )
                                    .padding(
                                        horizontal = 19.dp,
                                        vertical = 7.dp
                                    )
                                    .clickableThrottled {
                                        // The button does what a tap on the rest of the row does.
                                        onGiftClick()
                                    }
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                        }
                    }
                }
            }

            // This is reached only when appTask is null.
            if (!showBtn) {
                // With no task and a normal login, the frame stays empty.
                if (AppSessionUtils.isThirdPartyLogin()) {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 14.dp)
                            .fillMaxWidth()
                            .height(56.dp)
                            .background(
                                color = colorResource(id = R.color.white),
                                shape = RoundedCornerShape(20.dp)
                            )
                            .clickableThrottled {
                                // A visitor signs in on the login screen. The button below does
                                // the same thing.
                                MeClickAction(this@MeAppActivity, 2)()
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(18.dp))
                        Text(
                            text = AppSessionUtils.getLocalizedString(R.string.for_security_tip),
                            color = colorResource(id = R.color.cr_333333),
                            fontSize = 11.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_medium)),
                            modifier = Modifier
                                .weight(1f)
                                .wrapContentHeight()
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        Text(
                            text = AppSessionUtils.getLocalizedString(R.string.tx_login),
                            color = colorResource(id = R.color.cr_ff4778),
                            fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                            fontSize = 13.sp,
                            modifier = Modifier
                                .background(
                                    color = colorResource(id = R.color.cr_ff4778_10),
                                    shape = RoundedCornerShape(16.dp)
                                )
                                .border(1.dp, colorResource(id = R.color.cr_ff4778), RoundedCornerShape(16.dp))
                                .padding(
                                    horizontal = 19.dp,
                                    vertical = 7.dp
                                )
                                .clickableThrottled {
                                    MeClickAction(this@MeAppActivity, 2)()
                                }
                        )

                        Spacer(modifier = Modifier.width(16.dp))
                    }
                }
            }

        }

    }

    @Composable
    fun OnAppNameAboutDialog(showDialog: MutableState<Boolean>) {
        Box(
            Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black_30))
        ) {

            // Setting usePlatformDefaultWidth to false lets the inner fillMaxSize span the whole
            // window width, so the sheet can sit edge to edge at the bottom.
            Dialog(
                onDismissRequest = { showDialog.value = false },
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                )
            ) {
                val dialogCornerRadius = 24.dp
                // This full-window layer dismisses the dialog on a tap anywhere outside the sheet,
                // the same as onDismissRequest does for back presses.
                Box(
                    Modifier
                        .padding(0.dp)
                        .fillMaxSize()
                        .clickable({ showDialog.value = false }, true)) {
                    // Clipping before the background keeps the content inside the rounded top
                    // corners, and the alignment pins the sheet to the bottom of the window.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clip(
                                shape = RoundedCornerShape(
                                    topStart = dialogCornerRadius,
                                    topEnd = dialogCornerRadius
                                )
                            )
                            .align(Alignment.BottomStart)
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(
                                    topStart = dialogCornerRadius,
                                    topEnd = dialogCornerRadius
                                )
                            )
                            // Consumes clicks so they don't reach the dismissing background
                            .clickable({ }, true)
                    ) {
                        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                            // The version line, terms, privacy and delete-account links.
                            MeScreenContent(remember { mutableStateOf(Unit) }, this, {}, showDialog, this@MeAppActivity).content()
                        }
                    }
                }
            }
        }
    }

    // ------------------------------------------------------------------------
    // Activity lifecycle
    // ------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole UI comes from MeScreen, which receives the activity and can read its states
        // and call its methods.
        setContent(content = {
            MeScreen(this)()
        })

        // Runs after setContent, so the screen is already composed when the account and reward
        // answers arrive and flip the states it reads.
        reloadAccountAndReward()
    }

    override fun onRestart() {
        super.onRestart()
        // Runs each time the activity comes back from being stopped, so account and reward data
        // are fetched again rather than kept from the first load.
        reloadAccountAndReward()
    }

    /**
     * Starts both requests without waiting for either. The account callback flips refreshState,
     * and a flip always changes the value, so MeScreen recomposes even if the reloaded account
     * matches the old one.
     */
    fun reloadAccountAndReward() {
        meAccRequest.reloadMeAccount {
            refreshState.value = !refreshState.value
        }
        // Cleared first, so the callback's 1 changes it and the reward banner recomposes.
        counter.intValue = 0
        // Runs after counter is reset, so that the value the callback writes counts as a change.
        loginRewardRequest.loginRewardInfo(MeAppTaskCallback(this))
    }

    /** The login reward: claimed when it can be, else a visitor is sent to sign in. */
    fun onGiftClick() {
        // Reads the same shared task the banner drew from. Examples: a claimable task sends a
        // claim for task.taskId. An unclaimable or missing task under third-party login opens
        // action 2. Any other case does nothing.
        val task = AppSessionUtils.appTask
        if (task != null && task.canAcceptAward) {
            // MeAppRefreshCallback receives the claim result with this activity.
            loginRewardRequest.loginRewardClaimEvent(task.taskId, MeAppRefreshCallback(this))
        } else if (AppSessionUtils.isThirdPartyLogin()) {
            MeClickAction(this, 2)()
        }
    }

    /**
     * Each entry point only builds a MeClickAction with its own code and invokes it, and the
     * action handles the rest.
     */
    fun onWalletClick() { MeClickAction(this, 7)() }
    fun onVerifyEmailClick() { MeClickAction(this, 8)() }
    fun onAutoUnlockClick() { MeClickAction(this, 9)() }
    fun onContactUsClick() { MeClickAction(this, 10)() }
    fun onClearCacheClick() { MeClickAction(this, 11)() }

    fun showEmailCheckDialog(emailText: String) {
        // Any exception from dismissing the save dialog is ignored, so the check dialog still
        // opens.
        try {
            emailSaveDialog?.dismissAllowingStateLoss()
        } catch (_: Exception) {
        }

        // The save dialog has already been dismissed at this point, even when this early return
        // leaves the existing check dialog as it is.
        if (emailCheckDialog?.isVisible() == true) return

        val bundle = Bundle().apply {
            // The save dialog passes its address under the same argument key.
            putString("ARG_KEY_EMAIL_TEXT", emailText)
        }
        emailCheckDialog = EmailCheckDialogUI().apply {
            arguments = bundle
            // Editing the address moves to the save dialog with that address, while submitting
            // opens the save dialog with an empty string.
            this.onValueChange = { email -> showEmailSaveDialog(email) }
            this.onSubmit = {
                showEmailSaveDialog("")
            }
        }
        // The class simple name is the fragment tag, so both dialogs use fixed, distinct tags in
        // supportFragmentManager.
        emailCheckDialog?.show(
            supportFragmentManager,
            EmailCheckDialogUI::class.java.simpleName
        )
    }

    fun showEmailSaveDialog(emailText: String) {

        try {
            // This mirrors showEmailCheckDialog: the check dialog is closed first, and any failure
            // to dismiss is ignored.
            emailCheckDialog?.dismissAllowingStateLoss()
        } catch (_: Exception) {
        }

        // A visible save dialog is kept and not replaced, so repeated calls do not stack copies.
        if (emailSaveDialog?.isVisible() == true) return

        val bundle = Bundle().apply {
            putString("ARG_KEY_EMAIL_TEXT", emailText)
        }

        // A new instance replaces the field each time, so the field always refers to the dialog
        // shown most recently.
        emailSaveDialog = EmailSaveDialogUI().apply {
            arguments = bundle
            // Saving sends the address (EmailSaveApi); once saved, the check dialog shows it. The two
            // dialogs can hand off to each other repeatedly, and only one is kept showing at a time.
            this.onSave = { email -> (MeClickAction(this@MeAppActivity, 5)() as EmailCheckRequest).saveEmail(email, EmailCheckCallback2(this@MeAppActivity, email)) }
        }

        // Shown under its own class name as the tag, which differs from the check dialog's tag.
        emailSaveDialog?.show(
            supportFragmentManager,
            EmailSaveDialogUI::class.java.simpleName
        )
    }
}
