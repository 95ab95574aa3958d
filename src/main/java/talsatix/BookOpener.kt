/*
 * Starts either the book detail screen or the reader for a book id. openBook and open simply call
 * openBookDesc, so every entry point except openReader reaches the detail screen.
 */
package talsatix

import android.content.Context
import android.content.Intent
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.ReadAppActivity

/** Opens a book: its detail page, or the reader. */
class BookOpener {
    companion object {
        @JvmStatic
        fun openBookDesc(context: Context, bookId: Int) {
            context.startActivity(Intent(context, BookDescActivity::class.java).apply {
                putExtra("KEY_BOOK_ID", bookId)
                // From here, the detail screen always receives KEY_LINK_FLAG as false.
                putExtra("KEY_LINK_FLAG", false)
            })
        }

        @JvmStatic
        fun openBook(context: Context, bookId: Int) = openBookDesc(context, bookId)

        @JvmStatic
        fun open(context: Context, bookId: Int) = openBookDesc(context, bookId)

        @JvmStatic
        fun openReader(context: Context, bookId: Int) {
            // The reader gets only the book id, without the link flag.
            context.startActivity(Intent(context, ReadAppActivity::class.java).putExtra("KEY_BOOK_ID", bookId))
        }
    }
}
