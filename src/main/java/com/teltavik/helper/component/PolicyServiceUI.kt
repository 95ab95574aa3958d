/*
 * Shows the privacy policy screen in Compose by passing the activity itself to PolicyScreen, which
 * can then use the heading and paragraph composables, the two lazy text providers and
 * isLoginState. The providers build the contact string and the "User Data" paragraph from the
 * session's contact email each time they are called.
 */
package com.teltavik.helper.component

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.foundation.BaseComponentActivity
import app.ui.PolicyScreen
import androidx.compose.runtime.mutableStateOf

class PolicyServiceUI : BaseComponentActivity() {

    /**
     * Holds a function rather than a string. The first read of value creates the lambda, and each
     * call of it formats the paragraph again, so a contact email set later is picked up when the
     * call is made.
     */
    private val contentLazy = lazy {
        {
            annotatedTermsContent()
        }
    }

    /**
     * Same pattern as contentLazy, giving only the contact string.
     */
    val bannerLazy = lazy {
        {
            guidelineSourceBanner()
        }
    }

    /** Whether the page was opened signed in; the "User Data" link hands it on to DataListsActivity. */
    val isLoginState by lazy { mutableStateOf(intent.getBooleanExtra("IS_LOGIN_PARAM_FLAG", false)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity passes itself so the screen can reach these members.
        setContent {
            PolicyScreen(
                ui = this,
            )
        }
    }

    /**
     * Main heading: a 10 dp gap, then 16 sp medium-weight text.
     */
    @Composable
    fun OnBuildMainTitle(subject: String) {
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = subject,
            color = colorResource(R.color.cr_141414),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.manrope_medium)),
            lineHeight = 30.sp
        )
    }

    /**
     * Subheading: a smaller 5 dp gap, the same size but bold.
     */
    @Composable
    fun OnBuildChildTitle(message: String) {
        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = message,
            color = colorResource(R.color.cr_141414),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            lineHeight = 30.sp
        )
    }

    /**
     * Body paragraph for plain text, using the darker body colour and 14 sp on 20 sp lines.
     */
    @Composable
    fun OnBuildGraphContent(
        subject: String,
    ) = Text(
        text = subject,
        color = colorResource(R.color.cr_333333),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.manrope_regular)),
        lineHeight = 20.sp
    )

    /**
     * Same style as OnBuildGraphContent, but it takes an AnnotatedString so spans inside the
     * paragraph can carry their own styles.
     */
    @Composable
    fun OnBuildGraphCharSequence(
        subject: AnnotatedString,
    ) = Text(
        text = subject,
        color = colorResource(R.color.cr_333333),
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.manrope_regular)),
        lineHeight = 20.sp
    )

    /** The address the policy names for questions: the service email, else a plain label. */
    private fun guidelineSourceBanner(): String =
        if (!TextUtils.isEmpty(AppSessionUtils.contactEmail)) AppSessionUtils.contactEmail else "email"

    /** The "User Data" paragraph: where the account's data can be seen or deleted. */
    private fun annotatedTermsContent(): String =
        String.format(getString(R.string.tx_policy_graph5_login), guidelineSourceBanner())

    /** "User Data" opens the list of the data the app keeps. */
    fun onUserDataClick() {
        // A plain explicit intent with no extras. This activity is not finished, so Back returns
        // here.
        startActivity(Intent(this, DataListsActivity::class.java))
    }
}
