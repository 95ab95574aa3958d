/*
 * Input callback that caps and forwards text, then flags errors. Codes 0 and 1 check an email
 * pattern, and any other code expects exactly six characters. onInput runs before onDone, and the
 * error state is set last.
 */
package app.ui

import androidx.compose.runtime.MutableState
import java.util.regex.Pattern

class EmailInputCallback2(
    val onInput: (String) -> Unit,
    val onDone: () -> Unit,
    val errorState: MutableState<Boolean>,
    val actionType: Int
) : Function1<String, Unit> {
    override fun invoke(input: String) {
        when (actionType) {
            0 -> {
                // Input longer than 40 characters is cut to its first 40, so 45 typed characters
                // forward 40.
                val trimmedInput =
                    if (input.length > 40) input.take(40) else input
                onInput(trimmedInput)
                onDone()
                errorState.value = if (trimmedInput.isNotEmpty()) {
                    (Pattern.matches(
                        "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$",
                        trimmedInput.trim()
                    ).not() || trimmedInput.trim().isEmpty())
                } else false
            }
            1 -> {
                val trimmedInput =
                    if (input.length > 40) input.take(40) else input
                onInput(trimmedInput)
                onDone()
                errorState.value = if (trimmedInput.isNotEmpty()) {
                    (Pattern.matches(
                        "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$",
                        trimmedInput.trim()
                    ).not() || trimmedInput.trim().isEmpty())
                } else false
            }
            // Six-digit code input
            else -> {
                onInput(input)
                onDone()
                // This counts characters, not digits, so any six-character text clears the error.
                errorState.value = if (input.isNotEmpty()) input.length != 6 else false
            }
        }
    }
}
