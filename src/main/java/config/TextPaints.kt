package config

import android.graphics.Paint
import android.text.TextPaint
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import constants.PreferenceKeys

/**
 * The reader's page paints and spacing. PageLoader measures with the same paints that UITextView
 * draws with, so both follow the stored font size (sp) and line spacing (a share of the text size).
 */
object TextPaints {
    private val content = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val title = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { isFakeBoldText = true }

    private fun fontSize(): Int = SPUtils.getInstance().getInt(PreferenceKeys.FONT_SIZE, 15)

    fun contentPaint(): TextPaint = content.apply { textSize = ConvertUtils.sp2px(fontSize().toFloat()).toFloat() }

    fun titlePaint(): TextPaint = title.apply { textSize = ConvertUtils.sp2px(fontSize() + 6f).toFloat() }

    fun primaryPaint(): TextPaint = contentPaint()

    fun secondaryPaint(): TextPaint = titlePaint()

    fun getPointPaint(): TextPaint = contentPaint()

    fun getPointTitlePaint(): TextPaint = titlePaint()

    val paddingHorizontal: Int get() = ConvertUtils.dp2px(20f)

    val textMarginLeft: Int get() = paddingHorizontal

    val extraTitleTop: Int get() = ConvertUtils.dp2px(20f)

    val titleLineSpacing: Int get() = ConvertUtils.dp2px(8f)

    val titleBottomSpacing: Int get() = 0

    val lineSpacing: Float
        get() = contentPaint().textSize * SPUtils.getInstance().getFloat(PreferenceKeys.LINE_SPACING, 0.6f)

    val paragraphSpacing: Int get() = ConvertUtils.dp2px(10f)
}
