/*
 * Hosts a Compose screen by handing setContent the composable returned by TermServiceScreen(this),
 * with the activity passed in. The private composables fix the text styles for headings and
 * paragraphs. The companion's extension functions re-expose those composables on a TermServiceUI
 * receiver so they can be called from outside the class. Each title emits its own vertical spacer
 * first, so the gap above a heading comes from the heading itself.
 */
package com.teltavik.helper.component

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.text.modifiers.d
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.ui.DefaultValueFactory
import app.ui.TermServiceScreen
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.foundation.BaseComponentActivity

class TermServiceUI: BaseComponentActivity() {

    /**
     * Each initializer runs only on first access and the result is then cached; the default lazy
     * mode synchronizes that first call.
     */
    val lazyTitleStyle = lazy(d<Boolean>(this, 20))
    val lazyBodyFont = lazy(DefaultValueFactory(21))

    @Composable
    private fun OnBuildChildTitle(titleString: String) {
        // Child titles get a 5-unit spacer above them, half of the 10 used by main titles, and use
        // bold instead of medium weight.
        UiHelper.heightSpacer(5, Modifier)
        Text(
            text = titleString,
            color = colorResource(R.color.cr_141414),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            lineHeight = 30.sp
        )
    }

    /**
     * Same style as OnBuildGraphContent, but it takes an AnnotatedString, so span styles inside
     * the text are kept on top of these defaults.
     */
    @Composable
    private fun OnBuildGraphCharSequence(content: AnnotatedString) {
        Text(
            text = content,
            color = colorResource(R.color.cr_333333),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
            lineHeight = 20.sp
        )
    }

    @Composable
    private fun OnBuildGraphContent(content: String) {
        Text(
            text = content,
            color = colorResource(R.color.cr_333333),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
            lineHeight = 20.sp
        )
    }

    @Composable
    private fun OnBuildMainTitle(content: String) {
        UiHelper.heightSpacer(10, Modifier)
        Text(
            text = content,
            color = colorResource(R.color.cr_141414),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.manrope_medium)),
            lineHeight = 30.sp
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TermServiceScreen(this) is called inside the content lambda, and its result is invoked
        // there as the screen's composable.
        setContent { TermServiceScreen(this)() }
    }

    companion object {
        /**
         * These extensions sit in the companion, inside the class scope, so they may call the
         * private composables; the TermServiceUI receiver supplies the instance.
         */
        @Composable
        fun TermServiceUI.OnBuildChildTitleSimple(titleString: String) {
            OnBuildChildTitle(titleString = titleString)
        }

        @Composable
        fun TermServiceUI.OnBuildGraphCharSequenceSimple(content: AnnotatedString) {
            OnBuildGraphCharSequence(content = content)
        }

        @Composable
        fun TermServiceUI.OnBuildGraphContentSimple(content: String){
            OnBuildGraphContent(content = content)
        }

        @Composable
        fun TermServiceUI.OnBuildMainTitleSimple(content: String) {
            OnBuildMainTitle(content = content)
        }
    }
}
