/*
 * Both classes handle a text-field edit the same way: cap the text at 20 characters, pass it to
 * onTextChanged, run textToLimit, then set both flags from the capped text.
 */
package app.ui

import android.text.TextUtils
import androidx.compose.runtime.MutableState

class TextChangeHandler(
    private val onTextChanged: (String) -> Unit,
    private val textToLimit: () -> Unit,
    private val curText: String,
    private val validation: MutableState<Boolean>,
    private val isChanged: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(newText: String) {
        // Input is capped at 20 characters
        val str = if (newText.length <= 20) newText else newText.take(20)
        onTextChanged(str)
        textToLimit()

        // True marks an out-of-range length: "abc" sets it, "abcdef" clears it.
        validation.value = (str.length < 6 || str.length > 20)
        // An empty curText gives false, so only a change from existing text is flagged.
        isChanged.value = !TextUtils.isEmpty(curText) && curText != str
    }
}

private class ResetPwdConversationUI2 (private val onTextChanged: (String) -> Unit,
    private val textToLimit: () -> Unit,
    private val curText: String,
    private val validation: MutableState<Boolean>,
    private val isChanged: MutableState<Boolean>): (String) -> Unit {
    override fun invoke(newText: String) {
        // Input is capped at 20 characters
        val str = if (newText.length <= 20) newText else newText.take(20)
        onTextChanged(str)
        textToLimit()

        validation.value = (str.length < 6 || str.length > 20)
        isChanged.value = !TextUtils.isEmpty(curText) && str != curText
    }
}
