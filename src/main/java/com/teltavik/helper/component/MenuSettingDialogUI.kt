/*
 * Shows a bottom-sheet panel for reading settings: a screen-brightness slider, three background
 * swatches, and steppers for font size and line spacing. Each control reads its starting value
 * from SPUtils preferences or AppConfig and writes changes straight back there, then notifies the
 * optional ReadSettingCallback: onLayoutChanged after a size or spacing step, onBackground after a
 * new color pair. Compose state fields hold the current background and whether each stepper button
 * is enabled, so a click handler that updates them recomposes the rings, night-mode tints and
 * greyed icons. If no listener is set, changes are still saved but nothing is notified.
 */
package com.teltavik.helper.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt

import com.blankj.utilcode.util.SPUtils
import com.teltavik.helper.R
import com.teltavik.helper.foundation.ComposeDialog
import com.teltavik.helper.utils.ImageHelper

import appstate.LifecycleManagerMap

import constants.PreferenceKeys

import config.AppConfig
import android.content.Intent
import android.net.Uri
import com.teltavik.helper.client.entity.ReadBackground
import reader.ReadSettingCallback
import android.app.Activity
import app.ui.SliderTrackStyle
import kotlin.math.roundToInt

class MenuSettingDialogUI : ComposeDialog() {
    lateinit var lifecycleManagerMap: LifecycleManagerMap

    /**
     * Seeded once from AppConfig when the dialog is created and then changed only by
     * setBackGround; every composable compares it with hex values, and #171717 selects the dark
     * card, pill and icon variants.
     */
    internal val bgColor = mutableIntStateOf(AppConfig.getInstance().bgColor)
    /**
     * True while the stored font size (default 15) is above 13, which enables the decrease button;
     * at 13 it is false and the icon is drawn at alpha 0.2.
     */
    private val fontSizeLowSelected = mutableStateOf(SPUtils.getInstance().getInt(PreferenceKeys.FONT_SIZE,15) > 13)
    /**
     * True while the stored font size is below 19, which enables the increase button.
     */
    private val fontSizeHighSelected = mutableStateOf(SPUtils.getInstance().getInt(PreferenceKeys.FONT_SIZE,15) < 19)
    /**
     * True while the stored line spacing (default 0.6) is above 0.3, which enables the decrease
     * button.
     */
    private val lineSpacingLowSelected = mutableStateOf(SPUtils.getInstance().getFloat(PreferenceKeys.LINE_SPACING,0.6f) > 0.3f)
    /**
     * True while the stored line spacing is below 1.0, which enables the increase button.
     */
    private val lineSpacingHighSelected = mutableStateOf(SPUtils.getInstance().getFloat(PreferenceKeys.LINE_SPACING,0.6f) < 1.0f)

    override fun isBottomDialog(): Boolean { return true }

    /**
     * Every notification goes through a safe call, so a null listener skips only the callback and
     * not the preference writes.
     */
    var listener: ReadSettingCallback? = null

    /** Opens the app's page in the store. */
    fun goToAppRate() {
        // The query is built as STORE_URL + "?id=" + the running package name, so the store opens
        // this app's page.
        val uri = Uri.parse(PreferenceKeys.STORE_URL + "?id=" + requireContext().packageName)
        startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Steps the stored font size by [step] ("+2" / "-2"), within 13..19, and paginates again. */
    private fun increaseFontSize(step: String) {
        // Parses the signed step (Kotlin's toInt accepts a leading plus) and clamps the sum: 17
        // with "+2" gives 19, while 19 with "+2" gives 21, clamped to 19.
        val size = (SPUtils.getInstance().getInt(PreferenceKeys.FONT_SIZE, 15) + step.toInt()).coerceIn(13, 19)
        SPUtils.getInstance().put(PreferenceKeys.FONT_SIZE, size)
        // Called after the write, so the listener reads the new size when it paginates again.
        listener?.onLayoutChanged()
    }

    /** Steps the stored line spacing by [step] ("0.1" / "-0.1"), within 0.3..1.0, and paginates again. */
    private fun increaseLineSpacing(step: String) {
        // Float addition drifts, e.g. 0.6f + 0.1f is about 0.70000005.
        val spacing = SPUtils.getInstance().getFloat(PreferenceKeys.LINE_SPACING, 0.6f) + step.toFloat()
        // Scaling by 10, rounding and dividing again snaps the result to a tenth (0.70000005
        // becomes 0.7, 0.29999998 becomes 0.3) before clamping. This lets the <= 0.3 and >= 1.0
        // checks in the step handlers match the limits.
        SPUtils.getInstance().put(PreferenceKeys.LINE_SPACING, ((spacing * 10).roundToInt() / 10f).coerceIn(0.3f, 1.0f))
        listener?.onLayoutChanged()
    }
    /**
     * requireContext means this must run while the dialog is attached. The whole panel is the
     * single OnBackgroundChoice composable.
     */
    override fun createContentView(): ComposeView { return ComposeView(requireContext()).apply {
        setContent {
            OnBackgroundChoice()
        }
    } }

    @Composable
    internal fun OnBackgroundChoice() {
        // The rounded card behind all controls uses cr_1c1c1c on the dark background and cr_f5f2fa
        // on the others. It recolors when bgColor changes.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .background(
                    if (bgColor.intValue == "#171717".toColorInt())
                        colorResource(R.color.cr_1c1c1c) else colorResource(R.color.cr_f5f2fa),
                    RoundedCornerShape(18.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Spacer(modifier = Modifier.height(10.dp))
            // Brightness slider at the top of the card.
            CustomSlider()
            Spacer(modifier = Modifier.height(24.dp))
            // The three 56dp swatches are spaced 46dp apart and centered in the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The three swatches pass indices 0, 1 and 2 to setBackGround. The pink 2dp ring
                // marks the swatch whose hex matches the current bgColor; the white one also marks
                // the default #F5F5F5 background. Otherwise the border is 0dp and transparent.
                Box(
                    modifier = ImageHelper.instance.clickableThrottled(modifier = Modifier.size(56.dp)
                        .background(Color.White, CircleShape).border(
                                if (bgColor.intValue == "#ffffff".toColorInt() || bgColor.intValue == "#F5F5F5".toColorInt()) 2.dp else 0.dp,
                                if (bgColor.intValue == "#ffffff".toColorInt() || bgColor.intValue == "#F5F5F5".toColorInt()) colorResource(R.color.cr_ff4778) else Color.Transparent,
                                CircleShape
                            )) { setBackGround(0) }
                )
                Spacer(modifier = Modifier.width(46.dp))
                Box(
                    modifier = ImageHelper.instance.clickableThrottled(modifier = Modifier.size(56.dp)
                        .background(colorResource(R.color.cr_cce9cd), CircleShape).border(
                            if (bgColor.intValue == "#CCE9CD".toColorInt()) 2.dp else 0.dp,
                            if (bgColor.intValue == "#CCE9CD".toColorInt()) colorResource(R.color.cr_ff4778) else Color.Transparent,
                            CircleShape
                        )) { setBackGround(1) }
                )
                Spacer(modifier = Modifier.width(46.dp))
                Box(
                    modifier = ImageHelper.instance.clickableThrottled(modifier = Modifier.size(56.dp)
                        .background(colorResource(R.color.cr_171717), CircleShape).border(
                            if (bgColor.intValue == "#171717".toColorInt()) 2.dp else 0.dp,
                            if (bgColor.intValue == "#171717".toColorInt()) colorResource(R.color.cr_ff4778) else Color.Transparent,
                            CircleShape
                        )) { setBackGround(2) }
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Two pills of equal width (weight 1f each): font size on the left, line spacing on
            // the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 12.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The pill turns cr_242424 on the dark background and white otherwise.
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .background(
                            color = if (bgColor.intValue == "#171717".toColorInt()) colorResource(R.color.cr_242424) else Color.White,
                            shape = RoundedCornerShape(10.dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(9.dp))
                    // clickableThrottled receives the enabled flag, so at the lower limit the
                    // button ignores taps as well as looking faded.
                    Box(
                        modifier = ImageHelper.instance.clickableThrottled(
                            modifier = Modifier.size(24.dp),
                            enabled = fontSizeLowSelected.value
                        ) { increaseFontSizeLow() },
                        contentAlignment = Alignment.Center
                    ) {
                        val alphaLow = if (fontSizeLowSelected.value) 1.0f else 0.2f
                        ImageHelper.instance.LoadLocalImageFitCenter(
                            modifier = Modifier
                                .size(14.dp)
                                .alpha(alphaLow),
                            drawableId = R.drawable.ic_setting_low
                        )
                    }
                    // The middle icon takes the remaining width between the two 24dp buttons and
                    // swaps to its night drawable on #171717.
                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        ImageHelper.instance.LoadLocalImageFitCenter(
                            modifier = Modifier.size(24.dp),
                            drawableId = if (bgColor.intValue == "#171717".toColorInt()) R.drawable.ic_setting_font_night else R.drawable.ic_setting_font
                        )
                    }
                    // Increase button, disabled once fontSizeHighSelected turns false at 19.
                    Box(
                        modifier = ImageHelper.instance.clickableThrottled(
                            modifier = Modifier.size(24.dp),
                            enabled = fontSizeHighSelected.value
                        ) { increaseFontSizeHigh() },
                        contentAlignment = Alignment.Center
                    ) {
                        val alphaHigh = if (fontSizeHighSelected.value) 1.0f else 0.2f
                        ImageHelper.instance.LoadLocalImageFitCenter(
                            modifier = Modifier
                                .size(14.dp)
                                .alpha(alphaHigh),
                            drawableId = R.drawable.ic_setting_high
                        )
                    }
                    Spacer(modifier = Modifier.width(9.dp))
                }
                Spacer(modifier = Modifier.width(11.dp))
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .background(
                            color = if (bgColor.intValue == "#171717".toColorInt()) colorResource(R.color.cr_242424) else Color.White,
                            shape = RoundedCornerShape(10.dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(9.dp))
                    // Line-spacing decrease, enabled by lineSpacingLowSelected and faded at 0.3.
                    Box(
                        modifier = ImageHelper.instance.clickableThrottled(
                            modifier = Modifier.size(24.dp),
                            enabled = lineSpacingLowSelected.value
                        ) { increaseLineSpacingLow() },
                        contentAlignment = Alignment.Center
                    ) {
                        val alphaLow = if (lineSpacingLowSelected.value) 1.0f else 0.2f
                        ImageHelper.instance.LoadLocalImageFitCenter(
                            modifier = Modifier
                                .size(14.dp)
                                .alpha(alphaLow),
                            drawableId = R.drawable.ic_setting_low
                        )
                    }
                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        ImageHelper.instance.LoadLocalImageFitCenter(
                            modifier = Modifier.size(24.dp),
                            drawableId = if (bgColor.intValue == "#171717".toColorInt()) R.drawable.ic_setting_line_night else R.drawable.ic_setting_line
                        )
                    }
                    // Line-spacing increase, enabled by lineSpacingHighSelected and faded at 1.0.
                    Box(
                        modifier = ImageHelper.instance.clickableThrottled(
                            modifier = Modifier.size(24.dp),
                            enabled = lineSpacingHighSelected.value
                        ) { increaseLineSpacingHigh() },
                        contentAlignment = Alignment.Center
                    ) {
                        val alphaHigh = if (lineSpacingHighSelected.value) 1.0f else 0.2f
                        ImageHelper.instance.LoadLocalImageFitCenter(
                            modifier = Modifier
                                .size(14.dp)
                                .alpha(alphaHigh),
                            drawableId = R.drawable.ic_setting_high
                        )
                    }
                    Spacer(modifier = Modifier.width(9.dp))
                }
            }
            Spacer(modifier = Modifier.height(18.dp))
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun CustomSlider() {
        // remember keeps the dragged position across recompositions; the starting value is read
        // from AppConfig.brightness only when the slider first enters composition.
        val brightness = remember { mutableFloatStateOf(AppConfig.brightness) }
        // The range 0 to 255 with steps = 0 makes the slider continuous.
        Slider(
            modifier = Modifier.fillMaxWidth(),
            value = brightness.floatValue,
            steps = 0,
            valueRange = 0f..255f,
            onValueChange = { value ->
                brightness.floatValue = value
                // Values under 1 are raised to 1 before scaling, so brightness never reaches 0.
                val params = (context as Activity).window?.attributes
                if (params != null) {
                    // Window brightness is a 0..1 fraction, so the 0..255 value is divided by 255:
                    // 127.5 gives 0.5, and 0.3 is raised to 1 and gives about 0.0039.
                    params.screenBrightness = (if (value < 1.0f) 1.0f else value) / 255.0f
                    (context as Activity).window?.attributes = params
                }
                AppConfig.brightness = value
            },
            onValueChangeFinished = {},
            thumb = {
                SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
            },
            track = { sliderState ->
                SliderTrackStyle(this@MenuSettingDialogUI)(sliderState)
            }
        ) }

    /**
     * Maps swatch index 0, 1 or 2 to a background and text color pair: white with #171717 text,
     * #CCE9CD with #171717 text, or #171717 with #666666 text. Any other index keeps the white
     * pair set by the initializers.
     */
    private fun setBackGround(max: Int) {
        var bgColor = "#ffffff".toColorInt()
        var textColor = "#171717".toColorInt()
        when (max) {
            0 -> { bgColor = "#ffffff".toColorInt();textColor = "#171717".toColorInt() }
            1 -> { bgColor = "#CCE9CD".toColorInt();textColor = "#171717".toColorInt() }
            2 -> { bgColor = "#171717".toColorInt();textColor = "#666666".toColorInt() }
        }
        // Tapping the swatch that already matches does nothing. Tapping white while the background
        // is #F5F5F5 still counts as a change and stores #ffffff.
        if (bgColor != AppConfig.getInstance().bgColor){
            // The qualifier is required because the local bgColor shadows the Compose state field.
            // Updating the field moves the ring and retints the panel.
            this@MenuSettingDialogUI.bgColor.intValue = bgColor
            // The in-memory config, both preferences and the listener all get the same pair, so
            // the reader and later dialogs agree on the colors.
            AppConfig.colorChanged = true
            AppConfig.getInstance().bgColor = bgColor
            AppConfig.getInstance().textColor = textColor
            SPUtils.getInstance().put(PreferenceKeys.BG_COLOR,bgColor)
            SPUtils.getInstance().put(PreferenceKeys.TEXT_COLOR,textColor)
            listener?.onBackground(ReadBackground(bgColor, textColor))
        }
    }

    /**
     * Acts only while the decrease button is enabled. After the step it re-enables both buttons,
     * then disables decrease if the stored spacing reached 0.3. For example, 0.4 steps to 0.3,
     * which greys out decrease and keeps increase active.
     */
    private fun increaseLineSpacingLow() {
        if (lineSpacingLowSelected.value){
            increaseLineSpacing("-0.1")
            lineSpacingLowSelected.value = true
            lineSpacingHighSelected.value = true
            if (SPUtils.getInstance().getFloat(PreferenceKeys.LINE_SPACING) <= 0.3f) {
                lineSpacingLowSelected.value = false
            }

        }
    }

    /**
     * Mirror of the decrease handler: 0.9 steps to 1.0, which disables increase and re-enables
     * decrease.
     */
    private fun increaseLineSpacingHigh() {
        if (lineSpacingHighSelected.value){
            increaseLineSpacing("0.1")
            lineSpacingHighSelected.value = true
            lineSpacingLowSelected.value = true
            if (SPUtils.getInstance().getFloat(PreferenceKeys.LINE_SPACING) >=1.0f) {
                lineSpacingHighSelected.value = false
            }
        }

    }
    /**
     * Steps of 2 from the default 15 give 13, 15, 17 and 19. A tap at 17 stores 19 and disables
     * increase, while decrease stays enabled.
     */
    private fun increaseFontSizeHigh() {
        if (fontSizeHighSelected.value) {
            increaseFontSize("+2")
            /**控制按钮是否变灰*/
            fontSizeHighSelected.value = true
            fontSizeLowSelected.value = true
            if (SPUtils.getInstance().getInt(PreferenceKeys.FONT_SIZE) >= 19) {
                fontSizeHighSelected.value = false
            }
        }
    }
    /**
     * A tap at 15 stores 13, which disables decrease and re-enables increase. Re-enabling both
     * buttons first also undoes an earlier limit state on the opposite side.
     */
    private fun increaseFontSizeLow() {
        if (fontSizeLowSelected.value) {
            increaseFontSize("-2")
            /**控制按钮是否变灰*/
            fontSizeLowSelected.value = true
            fontSizeHighSelected.value = true
            if (SPUtils.getInstance().getInt(PreferenceKeys.FONT_SIZE) <= 13) {
                fontSizeLowSelected.value = false
            }
        }
    }
}
