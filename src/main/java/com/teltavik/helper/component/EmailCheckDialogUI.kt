/*
 * Builds a dialog whose Compose content shows an email address in a read-only field.
 * createContentView hosts EmailCheckDialogContent in a ComposeView. OnTextField renders the
 * address with EmailEditRow drawn around the inner field. The dialog refuses cancel on an outside
 * touch, keeps emailState as a Lazy object, and offers two nullable callbacks, one for a value
 * change and one for a submit.
 */
package com.teltavik.helper.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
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
import app.ui.EmailCheckDialogAction
import app.ui.EmailCheckDialogContent
import app.ui.EmailEditRow

class EmailCheckDialogUI : ComposeDialog() {

    /**
     * This is not delegated, so the field holds the Lazy itself; readers go through .value, which
     * runs the initializer only on first access.
     */
    val emailState = lazy(EmailCheckDialogAction(this, 0))

    /**
     * Both callbacks are nullable, so any caller must handle them being unset.
     */
    var onValueChange: ((email: String) -> Unit)? = null
    var onSubmit: ((email: String) -> Unit)? = null

    @Composable
    fun OnTextField(email: String) {
        // The field is disabled and read-only with an empty onValueChange, so it only displays the
        // email passed in; typing changes nothing, and a new value must arrive as a new argument.
        BasicTextField(
            modifier = Modifier.fillMaxWidth(),
            value = email,
            onValueChange = {},
            textStyle = TextStyle(
                color = colorResource(R.color.cr_141414),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium))
            ),
            singleLine = true,
            cursorBrush = SolidColor(colorResource(R.color.cr_ff4778)),
            enabled = false,
            readOnly = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email
            ),
            decorationBox = { EmailEditRow(this@EmailCheckDialogUI, email)(it) }
        )
    }

    override fun createContentView(): ComposeView {
        return ComposeView(requireContext()).apply {
            // The content receives both this dialog and the ComposeView that hosts it.
            setContent { EmailCheckDialogContent(this@EmailCheckDialogUI, this) }
        }
    }

    /**
     * Always false for this dialog.
     */
    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }
}
