/*
 * Returns a default value for a numeric code, such as a preset name list, a dialog, an adapter, a
 * state holder, a contact string or a text paint. Codes that produce an object build a new
 * instance on each call, so a caller that needs one shared instance must keep the first result.
 * Several codes yield Unit, and code 23 throws instead of returning.
 */
package app.ui

import android.text.TextPaint
import android.text.TextUtils
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.teltavik.helper.component.BuyComposeDialogUI
import com.teltavik.helper.component.MenuDialogFragmentUI
import com.teltavik.helper.component.widget.BookContentAdapter
import com.teltavik.helper.component.widget.UIRecAdapter
import com.teltavik.helper.foundation.BaseRotateDialog
import com.teltavik.helper.utils.AppSessionUtils

class DefaultValueFactory(val actionType: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (actionType) {
            // Preset nickname suggestions
            0 -> mutableListOf(
                "Morgan Blake", "Tobias Renner",
                "Felix Ardent", "Win Reader", "Nora Quill"
            )

            1 -> BaseRotateDialog()

            2 -> Unit

            // Codes 3, 11, 15, 18 and 19 each give a new empty snapshot list that Compose can
            // observe.
            3 -> mutableStateListOf<Any>()

            4 -> BaseRotateDialog()

            // Contact address, falling back to a default label
            5 -> if (!TextUtils.isEmpty(AppSessionUtils.contactEmail)) AppSessionUtils.contactEmail else "email"

            6 -> Unit

            7 -> BookContentAdapter()

            8 -> BaseRotateDialog()

            9 -> MenuDialogFragmentUI()

            10 -> BuyComposeDialogUI()

            11 -> mutableStateListOf<Any>()

            12 -> Unit

            13 -> UIRecAdapter()

            14 -> Unit

            15 -> mutableStateListOf<Any>()

            16 -> mutableIntStateOf(120)

            17 -> Unit

            18 -> mutableStateListOf<Any>()

            19 -> mutableStateListOf<Any>()

            20 -> mutableStateOf<Any?>(null)

            // Same fallback as code 5: the stored contact email when it is non-empty, otherwise
            // the literal label "email". A null stored email also counts as empty.
            21 -> if (!TextUtils.isEmpty(AppSessionUtils.contactEmail)) AppSessionUtils.contactEmail else "email"

            22 -> Unit

            // savedstate-compose's own LocalSavedStateRegistryOwner default (library-internal); nothing in the app builds it
            23 -> throw UnsupportedOperationException()

            // Code 24 and every unmatched code, including negative ones, get a new TextPaint.
            24 -> TextPaint()

            else -> TextPaint()
        }
    }
}
