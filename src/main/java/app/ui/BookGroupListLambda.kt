/*
 * Adapts BookGroupDetailActivity to a one-argument callback whose page number chooses what the
 * argument is: a fresh book list to store, or a lazy column scope to fill from the stored list.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.teltavik.helper.component.BookGroupDetailActivity
import com.teltavik.helper.client.bean.HomeItemBean

class BookGroupListLambda(private val context: BookGroupDetailActivity, private val page: Int):Function1<Any,Unit> {
    override fun invoke(value: Any) {
        when(page){
            0 ->{
                // Page 0 expects a list of book items and any other page a LazyListScope,
                // otherwise the unchecked cast throws.
                val items = value as List<HomeItemBean.BookItem>
                val rotateDialogLazy = context.rotateDialogLazy
                // Any error from the dialog is printed and swallowed, so the stored list is
                // replaced even if dismissing fails.
                try {
                    if (rotateDialogLazy.value.isVisible) {
                        rotateDialogLazy.value.dismissAllowingStateLoss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val bookItems = context.bookItems
                // Clear then addAll replaces the shared list in place, and the else branch reads
                // that same list.
                bookItems.clear()
                bookItems.addAll(items)
            }
            else ->{
                val column = value as LazyListScope
                val bookItems = context.bookItems
                // The key is null, so rows are identified by position, and each row's book is
                // looked up by index when it is drawn.
                column.items(bookItems.size, key = null, bookItems::get) { context.OnBindItemView(bookItems[it]) }
            }
        }
    }
}
