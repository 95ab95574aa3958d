/*
 * Puts a Compose banner inside a classic View hierarchy. A full-width 95dp panel with rounded top
 * corners shows two localized lines of small text, and a 25dp close box sits over its top-end
 * corner. Both the panel and the close box go through ImageHelper.clickable, each with a handler
 * kept by remember. AbstractComposeView calls Content when the view composes, which happens once
 * it is attached to a window.
 */
package com.teltavik.helper.component

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.modifiers.d
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.DefaultValueFactory
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper

/**
 * JvmOverloads emits the one-, two- and three-argument constructors, so the view can be built from
 * code or inflated from layout XML.
 */
class ViaComposeUIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * AR: دالة بناء واجهة المربع بسطرين من النص وزر إغلاق.
     * EN: Function to build the box UI with two text lines and a close button.
     * CN: 构建包含两行文本和关闭按钮的框的函数。
     */
    @Composable
    override fun Content() {
        // Local alias for the ImageHelper object, whose clickable receives a Modifier, a handler
        // and true for both the panel and the close box.
        val imageHelper = ImageHelper
        // The outer Box matches the Column's 95dp height, so the close Box aligned TopEnd overlaps
        // the text area. The 45dp end padding on each line keeps the text clear of that 25dp
        // corner. The panel handler is remembered with no key and cast to () -> Unit, while the
        // close handler is keyed on this view.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(95.dp), content = {
            Column(modifier = imageHelper.clickable(Modifier
                .fillMaxWidth()
                .height(95.dp)
                .background(colorResource(R.color.cr_ffe4e0), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
                remember { DefaultValueFactory(22) } as () -> Unit, true), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start, content = {
                Text(text = AppSessionUtils.localizedString(resId = R.string.tx_allow_via_one), modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 45.dp), color = colorResource(R.color.black_80), fontSize = 10.sp, fontFamily = FontFamily(Font(R.font.manrope_medium)))
                UiHelper.heightSpacer(10,Modifier)
                Text(text = AppSessionUtils.localizedString(resId = R.string.tx_allow_via_two), modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 45.dp), color = colorResource(R.color.black_80), fontSize = 10.sp, fontFamily = FontFamily(Font(R.font.manrope_medium)))
            })
            Box(modifier = imageHelper.clickable(Modifier
                .size(25.dp)
                .align(Alignment.TopEnd)
                .padding(top = 5.dp, end = 5.dp),
                remember(this@ViaComposeUIView) { d<Unit>(this@ViaComposeUIView, 21) }, true), content = {
                imageHelper.LoadLocalImageFitCenter(Modifier
                    .size(20.dp), R.drawable.ic_via_close)
            })
        })
    }
}
