/*
 * Click action for one book in the library list: an action of 0 opens the reader at the book's
 * saved progress, and any other value removes the book through the activity.
 */
package app.ui

import android.content.Intent
import com.teltavik.helper.client.bean.BookLibraryBean
import com.teltavik.helper.component.BookLibraryActivity
import com.teltavik.helper.component.ReadAppActivity

class BookItemAction(val act: BookLibraryActivity, val data: BookLibraryBean.ItemData, val action: Int) : () -> Unit {
    override fun invoke() {
        val d = this.data
        val a = this.act
        if (this.action == 0) {
            // Opening is skipped while the activity reports clicks as blocked; removal has no such
            // check.
            if (!a.isClickBlocked()) {
                val intent = Intent(a, ReadAppActivity::class.java)
                intent.putExtra("KEY_BOOK_ID", d.bookId)
                intent.putExtra("KEY_CHAPTER", d.progress)
                intent.putExtra("KEY_INDEX_FLAG", false)
                a.startActivity(intent)
            }
            return
        }
        // 执行删除操作
        a.removeSingleBook(d)
    }
}
