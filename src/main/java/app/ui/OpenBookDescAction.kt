/*
 * Opens BookDescActivity for a search result, passing the result's book id under KEY_BOOK_ID and
 * false under KEY_LINK_FLAG. Mode 0 and every other mode build the same intent, so mode does not
 * change what is launched.
 */
package app.ui

import android.content.Intent
import com.teltavik.helper.client.bean.ItemResultBean
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.BookSearchActivity

class OpenBookDescAction(
    private val searchActivity: BookSearchActivity,
    private val result: ItemResultBean,
    private val mode: Int
): () -> Unit {
    override fun invoke() {
        when(mode) {
            0 -> {
                val bookId = result.bookId
                val intent = Intent(searchActivity, BookDescActivity::class.java).apply {
                    putExtra("KEY_BOOK_ID", bookId)
                    putExtra("KEY_LINK_FLAG", false)
                }
                // The intent is started from the search activity, so the description screen opens
                // over the search screen.
                searchActivity.startActivity(intent)
            }
            else -> {
                val bookId = result.bookId
                val intent = Intent(searchActivity, BookDescActivity::class.java).apply {
                    putExtra("KEY_BOOK_ID", bookId)
                    putExtra("KEY_LINK_FLAG", false)
                }
                searchActivity.startActivity(intent)
            }
        }
    }
}
