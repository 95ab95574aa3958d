/*
 * Returns a value chosen by the kind given at construction. Depending on the kind, that is Unit,
 * the number 2, a new Compose state holder, a BaseRotateDialog, a UIBannerAdapter or a Facebook
 * CallbackManager. The state holders are a nullable mutableStateOf, an empty mutableStateListOf,
 * or an int state that starts at 3.
 */
package app.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.teltavik.helper.component.widget.UIBannerAdapter
import com.teltavik.helper.foundation.BaseRotateDialog

// Shared factory for initial values of several screens, selected by kind.
class InitialValueFactory(
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Each call builds a fresh object for the kinds that construct one, so two calls with kind
        // 5 yield two separate states rather than one shared state.
        return when (kind) {
            0 -> Unit
            1 -> 2
            2 -> Unit
            3 -> Unit
            4 -> BaseRotateDialog()
            5 -> mutableStateOf(null)
            6 -> UIBannerAdapter()
            7 -> mutableStateOf(null)
            8 -> mutableStateListOf<Any?>()
            9 -> mutableStateListOf<Any?>()
            10 -> mutableStateListOf<Any?>()
            11 -> mutableStateOf(null)
            12 -> mutableStateOf(null)
            13 -> mutableStateOf(null)
            14 -> mutableStateOf(null)
            15 -> mutableStateOf(null)
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> com.facebook.CallbackManager.Factory.create()
            21 -> Unit
            22 -> mutableStateListOf<Any?>()
            23 -> mutableIntStateOf(3)
            24 -> Unit
            25 -> Unit
            26 -> Unit
            27 -> mutableStateListOf<Any?>()
            // Any kind outside 0 to 28, including a negative one, falls to the else branch and
            // gets a new empty state list.
            28 -> Unit
            else -> mutableStateListOf<Any?>()
        }
    }
}
