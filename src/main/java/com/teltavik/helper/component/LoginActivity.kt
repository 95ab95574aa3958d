/*
 * Hosts the sign-in screen: onCreate hands the activity to LoginScreen, and the composables below
 * draw a white card whose footer starts as a collapsed "More Login Methods" row and, once tapped,
 * shows email and Google icons. A Google tap launches requestGoogleCredential on the activity's
 * main-thread scope; it fetches a credential through CredentialManager, and
 * handleCredentialResponse unpacks the ID token and sends it to LoginRequest.onPlatformLogin with
 * platform code "4". Facebook tokens take the same route through handleFacebookToken with code
 * "2", and Facebook activity results reach the SDK through callbackManager. navigateAfterLogin
 * picks the screen that follows and closes this one.
 */
package com.teltavik.helper.component

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.teltavik.helper.R
import com.teltavik.helper.client.request.LoginRequest
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickable
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import com.teltavik.helper.utils.ToastTask
import com.teltavik.helper.utils.AppSessionUtils
import com.facebook.CallbackManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.ui.LoginFacebookCallback
import app.ui.LoginGoogleCallback
import app.ui.LoginActivityAction
import app.ui.LoginClickAction
import app.ui.LoginScreen
import app.ui.LoginFooterContent
import android.content.Context
import constants.PreferenceKeys

class LoginActivity : BaseComponentActivity() {

    //region ==================== Initialize ====================

    @JvmField
    val callbackManager: Lazy<CallbackManager> = lazy { CallbackManager.Factory.create() }
    /**
     * Null until the first Google request, which creates it; later requests reuse the same
     * instance.
     */
    var credentialManager: CredentialManager? = null
    /**
     * Runs on the main thread, and the SupervisorJob keeps one failed launch from cancelling later
     * ones. onDestroy cancels it, which also ends a credential request that is still waiting.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * The collapsed row sets this to true when tapped. OnLoginFrame reads it, so the frame
     * recomposes when it changes.
     */
    val inProgress = mutableStateOf(false)
    // end region

    companion object {
        /** Opens the login screen; mode 1 shows Back instead of Skip (read as PreferenceKeys.LOGIN_MODE). */
        @JvmStatic
        fun start(context: Context, mode: Int) {
            context.startActivity(Intent(context, LoginActivity::class.java).putExtra(PreferenceKeys.LOGIN_MODE, mode))
        }

        // Goes to NickPrefSaveActivity only while AppSessionUtils.syncRunning is true and
        // nickPrefSaved is false or unset, because getBoolean falls back to false. Every other
        // case opens HomeComposeActivity. Either way the login activity finishes, so Back does not
        // return to it.
        @JvmStatic
        fun navigateAfterLogin(activity: LoginActivity) {
            if (AppSessionUtils.syncRunning && !SPUtils.getInstance().getBoolean(PreferenceKeys.nickPrefSaved, false)) {
                val intent = Intent(activity, NickPrefSaveActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            } else {
                val intent = Intent(activity, HomeComposeActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }
        }

        // Suspends while the system credential sheet is showing, so it must run in a coroutine;
        // the Google icon launches it in scope.
        suspend fun requestGoogleCredential(activity: LoginActivity) {
            val strResID = R.string.default_web_client_id
            // Reads the web client ID from string resources; the option built below passes it as
            // the server client ID for the token.
            val webClientId = activity.getString(strResID)

            val googleIdOption = GetSignInWithGoogleOption.Builder(webClientId).build()

            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()

            // The manager is created lazily with the activity as its context, then stored in the
            // field for later taps.
            if (activity.credentialManager == null) {
                activity.credentialManager = CredentialManager.create(activity)
            }

            try {
                // Response handling, including the null case, is left to handleCredentialResponse.
                val response = activity.credentialManager?.getCredential(context = activity, request = request)

                activity.handleCredentialResponse(response)
            } catch (e: Exception) {
                e.printStackTrace()
                if (!"Google Sign In failed,No credential".contains("IOException: Canceled")) {
                    UiHelper.showToastOnUi("Google Sign In failed,No credential")
                }
            }
        }

        // Passing an empty token sends Facebook failures into handleFacebookToken's failure toast,
        // so both share one message.
        @JvmStatic
        fun failFacebookLogin(activity: LoginActivity) = activity.handleFacebookToken("")
    }

    //region ==================== Lifecycle ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LoginScreen(this) yields a composable, and the trailing () invokes it inside setContent.
        setContent { LoginScreen(this)() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the Facebook CallbackManager so the SDK can deliver
        // its login callbacks. Reading .value creates the manager on first use.
        callbackManager.value.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Cancels pending Google requests before the activity is torn down, so their callbacks do
        // not run against a destroyed activity.
        scope.cancel()
        super.onDestroy()
    }
    // end region

    //region ==================== Compose ====================

    @Composable
    fun OnWelcomeArea() {
        Row {
            Spacer(modifier = Modifier.size(16.dp))
            // The 16dp spacers on each side plus weight(1f) make the box fill the width between
            // them. Its background runs a gradient from transparent to white_50 inside a 32dp
            // rounded border.
            Box(
                modifier = Modifier
                    .border(1.dp, Color.White, RoundedCornerShape(32.dp))
                    .weight(1f)
                    .wrapContentHeight()
                    .background(
                        Brush.linearGradient(
                            arrayListOf(
                                colorResource(R.color.transparent),
                                colorResource(R.color.white_50)
                            )
                        ),
                        RoundedCornerShape(32.dp)
                    )
                    .padding(horizontal = 16.dp)
            ) {
                ConstraintLayout {
                }
            }
            Spacer(modifier = Modifier.size(16.dp))
        }
    }

    @Composable
    fun OnLoginFrame() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 14.dp)
        ) {
            // The card rounds every corner to 32dp except top-start, which stays at 4dp.
            ConstraintLayout(
                modifier = Modifier
                    .background(
                        Color.White,
                        RoundedCornerShape(topStart = 4.dp, topEnd = 32.dp, bottomEnd = 32.dp, bottomStart = 32.dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Recomposes when inProgress changes, swapping the collapsed link for the icon
                // row; read here too, so ConstraintLayout measures the row it brings in.
                inProgress.value
                // Gets a remembered Unit state that survives recomposition, a no-op lambda and the
                // activity, which gives the footer access to inProgress and the row composables.
                LoginFooterContent(androidx.compose.runtime.remember { mutableStateOf(Unit) }, {}, this@LoginActivity)
            }
        }
    }

    @Composable
    fun OnLoginCollapseView() {
        // A tap only sets inProgress to true; the recomposition that follows shows the icon row.
        Row(
            modifier = Modifier.wrapContentSize().padding(5.dp).clickable(
                { inProgress.value = true },
                true
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "More Login Methods",
                modifier = Modifier.wrapContentSize(),
                color = colorResource(R.color.cr_bababf),
                fontSize = 11.sp,
                fontFamily = FontFamily(Font(R.font.manrope_bold))
            )
            Spacer(modifier = Modifier.width(4.dp))
            ImageHelper.LoadLocalImageFitCenter(Modifier.width(7.dp).height(11.dp), R.drawable.ic_dark_enter)
        }
    }

    @Composable
    fun OnLoginExpandView() {
        Row {
            // Each icon appears only when its AppSessionUtils flag is on. With both flags off, the
            // row is empty.
            if (AppSessionUtils.emailLoginEnabled) {
                Image(
                    painter = painterResource(R.drawable.ic_app_email),
                    contentDescription = "",
                    modifier = Modifier.size(56.dp, 56.dp).clickableThrottled(onClick = LoginClickAction(this@LoginActivity, 0))
                )
            }
            // The 32dp gap is added only when both icons are shown, so a single icon has no
            // trailing space.
            if (AppSessionUtils.emailLoginEnabled && AppSessionUtils.googleLoginEnabled) {
                Spacer(modifier = Modifier.width(32.dp))
            }
            if (AppSessionUtils.googleLoginEnabled) {
                Image(
                    painter = painterResource(R.drawable.ic_app_google),
                    contentDescription = "",
                    modifier = Modifier.size(56.dp, 56.dp).clickableThrottled {
                        // requestGoogleCredential suspends, so it is launched in the activity
                        // scope; cancelling the scope in onDestroy stops it.
                        scope.launch { requestGoogleCredential(this@LoginActivity) }
                    }
                )
            }
        }
    }
    // end region

    //region ==================== Object Function ====================

    fun handleCredentialResponse(response: androidx.credentials.GetCredentialResponse?) {
        // A null response gets a toast and stops here, so nothing below has to handle null.
        if (response == null) {
            if (!"No Credential Response".contains("IOException: Canceled")) {
                UiHelper.showToastOnUi("No Credential Response")
            }
            return
        }

        val credential = response.credential

        // Accepts only a CustomCredential whose type is the Google ID-token type. Any other custom
        // type or credential class ends in its own toast.
        if (credential is CustomCredential) {
            val type = credential.type
            val googleIdTokenType = GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
            if (type == googleIdTokenType) {
                try {
                    val data = credential.data
                    // createFrom reads the ID-token fields out of the credential's data Bundle. If
                    // that fails, the exception goes to the catch below, which shows "Invalid id
                    // token".
                    val googleIdTokenCred = GoogleIdTokenCredential.createFrom(data)
                    val idToken = googleIdTokenCred.idToken
                    // An empty token never reaches the server. This toast goes through
                    // ThreadUtils.runOnUiThread rather than UiHelper.
                    if (idToken.isEmpty()) {
                        if (!"Google login failed".contains("IOException: Canceled")) {
                            ThreadUtils.runOnUiThread(ToastTask("Google login failed", 0))
                        }
                    } else {
                        val slotLogin = LoginRequest(this)
                        val strGoogle = "4"
                        val googleCallback = LoginGoogleCallback(this)
                        // "4" marks the token as a Google one for onPlatformLogin.
                        // LoginGoogleCallback receives the result, with the activity passed along.
                        slotLogin.onPlatformLogin(idToken, strGoogle, googleCallback)
                    }
                } catch (e: Exception) {
                    if (!"Invalid id token".contains("IOException: Canceled")) {
                        UiHelper.showToastOnUi("Invalid id token")
                    }
                }
            } else {
                if (!"credential failed".contains("IOException: Canceled")) {
                    UiHelper.showToastOnUi("credential failed")
                }
            }
        } else {
            if (!"Unexpected credential".contains("IOException: Canceled")) {
                UiHelper.showToastOnUi("Unexpected credential")
            }
        }
    }

    fun handleFacebookToken(token: String) {
        if (token.isEmpty()) {
            if (!"Facebook login failed".contains("IOException: Canceled")) {
                UiHelper.showToastOnUi("Facebook login failed")
            }
        } else {
            // Here "2" marks a Facebook token, and LoginFacebookCallback receives the result, with
            // the activity passed along.
            LoginRequest(this).onPlatformLogin(token, "2", LoginFacebookCallback(this))
        }
    }

    fun loginFacebookAction() {
        LoginActivityAction(this, 1).invoke()
    }

    /** Ends a Facebook sign-in: a token goes on to the platform login, an empty one ends it quietly. */
    fun endLogin(token: String) {
        // Unlike failFacebookLogin, an empty token here shows no toast and starts no request.
        if (token.isNotEmpty()) handleFacebookToken(token)
    }
    // end region
}
