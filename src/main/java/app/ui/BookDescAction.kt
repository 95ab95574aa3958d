/*
 * Runs one book-detail action picked by the type code. Code 0 starts ReadAppActivity at the saved
 * progress, and 1 adds the book to the shelf or removes it. Codes 2 and 3 record the result of
 * that shelf request, 4 opens the reader directly, and any other code opens the chapter at the
 * saved progress. The shelf toggle hands a new instance of type 2 or 3 to LibraryLoadCallback, so
 * within this class the flag and contentDesc are changed only by those two codes.
 */
package app.ui

import android.content.Intent

import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.client.request.BookLibraryRequest
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.ReadAppActivity
import talsatix.BookOpener

/**
 * Action: BookDescActivity 中的动作实现
 */
class BookDescAction(
    private val activity: BookDescActivity,
    private val book: BookDescBean,
    private val type: Int
) : Function0<Unit> {

    /**
     * Takes the same arguments as the primary constructor with the first two swapped; the shelf
     * branch uses this order.
     */
    constructor(book: BookDescBean, activity: BookDescActivity, type: Int) : this(activity, book, type)

    override operator fun invoke() {
        when (type) {
            0 -> {
                // 触发开始阅读
                val intent = Intent(activity, ReadAppActivity::class.java)
                with(intent) {
                    // The id comes from the activity rather than the bean, while the chapter comes
                    // from the bean's progress.
                    putExtra("KEY_BOOK_ID", activity.bookId)
                    putExtra("KEY_CHAPTER", book.progress)
                    putExtra("KEY_INDEX_FLAG", false)
                }
                activity.startActivity(intent)
            }
            1 -> {
                if (book.onBookshelf) {
                    // 已在书架，移除书籍
                    val id = book.bookId
                    val onRemoved = BookDescAction(book, activity, 2)
                    BookLibraryRequest(activity).removeDetailBookLibrary(id, LibraryLoadCallback(onRemoved))
                } else {
                    // 不在书架，添加书籍
                    val id = book.bookId
                    val onAdded = BookDescAction(book, activity, 3)
                    BookLibraryRequest(activity).addBookLibrary(id, true, LibraryLoadCallback(onAdded))
                }
            }
            2 -> {
                // 移除后更新书籍信息
                book.onBookshelf = false
                // The new value becomes visible to whatever observes contentDesc in the activity.
                activity.contentDesc.value = "removeShelf"
            }
            3 -> {
                // 添加后更新书籍信息
                book.onBookshelf = true
                activity.contentDesc.value = "addShelf"
            }
            4 -> {
                //  直接打开阅读器
                BookOpener.openReader(activity, book.bookId)
            }
            else -> activity.openChapter(book.progress)
        }
    }
}
