/*
 * Handles an email string in one of three ways chosen by mode. Mode 0 opens the activity's save
 * dialog with it, mode 1 asks the request object to check the email, and any other mode validates
 * the text and then saves it.
 */
package app.ui

import android.text.TextUtils
import com.teltavik.helper.R
import com.teltavik.helper.client.request.EmailCheckRequest
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.MeAppActivity
import com.teltavik.helper.utils.AppSessionUtils
import java.util.regex.Pattern

class EmailInputCallback(
    private val activity: MeAppActivity,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (mode) {
            0 -> {
                activity.showEmailSaveDialog(value)
            }

            1 -> {
                (activity.appLazy.value as EmailCheckRequest).checkEmail()
            }

            else -> {
                // Only zero-length input gets this prompt. Input of spaces only, such as "   ",
                // passes this test, trims to empty and gets the invalid-email toast instead.
                if (TextUtils.isEmpty(value)) {
                    val message = "please input email..."
                    if (!message.contains("IOException: Canceled")) {
                        UiHelper.showToastOnUi(message)
                    }
                } else {
                    val trimmed = value.trim()
                    // The pattern is matched against the trimmed text, and the trimmed text is
                    // what gets saved.
                    if (trimmed.isNotEmpty() && Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$", trimmed)) {
                        (activity.appLazy.value as EmailCheckRequest).saveEmail(
                            trimmed,
                            EmailCheckCallback2(activity, trimmed)
                        )
                        // The dialog is dismissed right after the save request is issued, without
                        // waiting for its result. A null dialog is skipped and any exception from
                        // dismissing is ignored.
                        try {
                            val emailSaveDialog = activity.emailSaveDialog
                            if (emailSaveDialog != null) {
                                emailSaveDialog.dismissAllowingStateLoss()
                            }
                        } catch (_: Exception) {
                        }
                    } else {
                        // Shown for both malformed and whitespace-only input.
                        val message = AppSessionUtils.getLocalizedString(R.string.tx_invalid_email)
                        if (!message.contains("IOException: Canceled")) {
                            UiHelper.showToastOnUi(message)
                        }
                    }
                }
            }
        }
    }
}
