package app.ui

import com.teltavik.helper.component.EmailCheckDialogUI

/** A tap on the email row of the check dialog: the dialog's owner is told to change that address. */
class DialogFragmentShow(private val dialogUi: EmailCheckDialogUI, private val email: String) : () -> Unit {
    override fun invoke() {
        dialogUi.onValueChange?.invoke(email)
    }
}
