/*
 * Runs a feedback screen where the user picks one of five preset problems and may type a
 * description, with submit enabled only when the choice and text allow it. The selection, the text
 * and the submit flag live in Compose state objects on the activity. The screen is built by
 * ReadSuggestContent from onCreate; it and the list and input content classes receive the activity
 * and call back into its composables and updateCurrentIndex. A chip tap passes its SuggestInfo to
 * updateCurrentIndex, while typing passes null. Both paths recompute submitEnabled, which the
 * submit button reads for its opacity and clickability.
 */
package com.teltavik.helper.component

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.entity.SuggestInfo
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import com.teltavik.helper.utils.AppSessionUtils
import app.ui.ReadSuggestActions
import app.ui.ProblemInputContent
import app.ui.SuggestListContent
import app.ui.ReadSuggestContent

class ReadSuggestActivity : BaseComponentActivity() {
    //反馈问题内容
    @JvmField
    val suggestInfos = mutableListOf<SuggestInfo>().apply {
        // Each nIndex equals the item's position in the list, because updateCurrentIndex stores
        // nIndex and compares it with suggestInfos.lastIndex (4) to detect the final entry.
        add(SuggestInfo(0, AppSessionUtils.getLocalizedString(R.string.tx_feedback_1)))
        add(SuggestInfo(1, AppSessionUtils.getLocalizedString(R.string.tx_feedback_2)))
        add(SuggestInfo(2, AppSessionUtils.getLocalizedString(R.string.tx_feedback_3)))
        add(SuggestInfo(3, AppSessionUtils.getLocalizedString(R.string.tx_feedback_4)))
        add(SuggestInfo(4, AppSessionUtils.getLocalizedString(R.string.tx_feedback_5)))
    }
    //选中索引
    @JvmField
    val selectedIndex = mutableIntStateOf(-1)
    //提交按钮状态
    @JvmField
    val submitEnabled = mutableStateOf(false)

    /**
     * lazy() takes the ReadSuggestActions instance as its initializer, so it is invoked once on
     * the first read of value and the result is cached.
     */
    @JvmField
    val feedbackLazyOne = lazy(ReadSuggestActions(this, 1))
    @JvmField
    val feedbackLazyTwo = lazy(ReadSuggestActions(this, 2))
    @JvmField
    val feedbackLazyThree = lazy(ReadSuggestActions(this, 3))
    @JvmField
    val feedbackLazyFour = lazy(ReadSuggestActions(this, 4))

    /**
     * 问题描述输入框内容
     */
    private val inputText = mutableStateOf("")

    /**
     * 获取问题描述内容
     */
    fun getInputText() = inputText.value

    /** Selects [info] (null keeps the choice); submitting needs a choice, and the last ("other") needs a description. */
    fun updateCurrentIndex(info: SuggestInfo?) {
        // A null info leaves selectedIndex unchanged, so text edits only re-check the rule. For
        // example, picking index 2 enables submit at once, while picking index 4 with blank text
        // leaves it disabled until non-blank text is typed.
        if (info != null) selectedIndex.intValue = info.nIndex
        submitEnabled.value = selectedIndex.intValue >= 0 &&
            (selectedIndex.intValue != suggestInfos.lastIndex || getInputText().isNotBlank())
    }

    /**
     * 提交按钮
     */
    @Composable
    internal fun OnButtonSubmit() {
        val drawableGradient = Brush.linearGradient(
            listOf(
                colorResource(id = R.color.cr_global_start),
                colorResource(id = R.color.cr_global_end)
            )
        )
        // The same submitEnabled value drives both the gradient alpha (1.0 vs 0.2) and the click
        // enablement, so the button looks dim exactly when taps are ignored.
        val buttonModifier = Modifier
            .padding(horizontal = 18.dp)
            .background(
                brush = drawableGradient,
                shape = RoundedCornerShape(14.dp),
                alpha = if (submitEnabled.value) {
                    1.0f
                } else {
                    0.2f
                }
            )
            .fillMaxWidth()
            .height(44.dp)
            .clickableThrottled(enabled = submitEnabled.value, onClick = { ReadSuggestActions(this, 0).invoke() })
        Box(
            modifier = buttonModifier,
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = AppSessionUtils.getLocalizedString(R.string.tx_submit),
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_extrabold))
            )
        }
    }

    /**
     * 问题描述编辑框
     */
    @Composable
    internal fun OnEditTextLayout() {
        val text = getInputText()
        // The field shows inputText and writes every edit back to it. It then calls
        // updateCurrentIndex(null), because the text alone can enable or disable submit when the
        // last choice is selected.
        BasicTextField(
            value = text,
            onValueChange = { inputText.value = it; updateCurrentIndex(null) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            textStyle = TextStyle(
                color = colorResource(id = R.color.cr_141414),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium))
            ),
            cursorBrush = SolidColor(colorResource(id = R.color.cr_ff4778)),
            decorationBox = { innerTextField ->
                ProblemInputContent(this)(innerTextField)
            }
        )
    }

    /**
     * 流式布局
     */
    @Composable
    internal fun OnFlowLayout() {
        // Chips wrap onto new lines as width runs out; SuggestListContent emits them inside this
        // FlowRow's scope.
        FlowRow(
            modifier = Modifier.padding(horizontal = 12.dp),
            content = {
                with(SuggestListContent(this@ReadSuggestActivity)) { Content() }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole screen is drawn by ReadSuggestContent, which is given the activity so it can
        // reach its state and composables.
        setContent {
            ReadSuggestContent(this)()
        }
    }
}
