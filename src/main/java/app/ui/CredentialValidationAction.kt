/*
 * Recomputes whether a submit button is enabled from the current email, password and confirmation
 * fields, using the rule that uiKind selects.
 */
package app.ui

import androidx.compose.runtime.MutableState
import java.util.regex.Pattern
import kotlin.text.trim

class CredentialValidationAction(
    val email: MutableState<String>,
    val psw: MutableState<String>,
    val code: MutableState<String>,
    val btnEnable: MutableState<Boolean>,
    val uiKind: Int
) : Function0<Unit> {

    override fun invoke() {
        when(uiKind){
            0->{
                btnEnable.value =
                    email.value.length >= 6
                            && email.value.trim().isNotEmpty()
                            && Pattern.matches(
                        "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$",
                        email.value.trim()
                    )
                            && psw.value.length >= 6
                            && psw.value.length <= 20
                            && code.value == psw.value
            }
            else->{
                btnEnable.value =
                    email.value.length == 6
                            && psw.value.length >= 6
                            && psw.value.length <= 20
                            && code.value == psw.value
            }
        }

    }

}
