/*
 * Acts as a callback whose behaviour is fixed by kind: kind 0 reloads the dialog's unlock data and
 * ignores the argument, and any other kind fills a lazy grid scope.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.teltavik.helper.component.MultiUnlockDialogUI

class MultiUnlockDialogHandler(
    val dialog: MultiUnlockDialogUI,
    val kind: Int,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> dialog.loadUnlockData()
            else -> {
                // Throws if the argument is null or is not a LazyGridScope.
                val scope = v as LazyGridScope
                // The list is read once, so the item count and the bind lambda both index the same
                // list.
                val beans = dialog.beans
                scope.items(
                    beans.size,
                    key = null,
                    span = null,
                    contentType = ListIndexLambda(beans, 17),
                ) { dialog.OnBindGridItemView(it, beans[it]) }
            }
        }
    }
}
