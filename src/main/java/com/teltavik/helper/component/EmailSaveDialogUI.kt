/*
 * Builds a dialog with an editable email field backed by Compose state. createContentView hosts
 * EmailSaveDialogContent in a ComposeView and invokes the composable it returns. OnTextField
 * writes every edit straight into the MutableState it is given, so whoever holds that state sees
 * the latest text. emailState is built once on first read, and onSave is a nullable callback
 * taking the email string.
 */
package com.teltavik.helper.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.foundation.ComposeDialog
import app.ui.EmailFieldDecorator2
import app.ui.EmailSaveDialogAction
import app.ui.EmailSaveDialogContent

class EmailSaveDialogUI : ComposeDialog() {

    /**
     * Delegated with by lazy, so each read returns the value built on first access, not the Lazy
     * wrapper.
     */
    val emailState by lazy(EmailSaveDialogAction(this, 0))

    @JvmField
    var onSave: ((email: String) -> Unit)? = null

    @Composable
    fun OnTextField(email: MutableState<String>) {
        BasicTextField(
            modifier = Modifier.fillMaxWidth(),
            value = email.value,
            onValueChange = {
                email.value = it
            },
            textStyle = TextStyle(
                color = colorResource(R.color.cr_141414),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium))
            ),
            singleLine = true,
            cursorBrush = SolidColor(colorResource(R.color.cr_ff4778)),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email
            ),
            decorationBox = { EmailFieldDecorator2(email)(it) }
        )
    }

    override fun createContentView(): ComposeView {
        return ComposeView(requireContext()).apply {
            // The ComposeView is passed in as this@apply, and the returned composable is invoked
            // at once inside setContent.
            setContent { EmailSaveDialogContent(this@EmailSaveDialogUI, this@apply)() }
        }
    }

    /**
     * Always false, as in the check dialog.
     */
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }
}
