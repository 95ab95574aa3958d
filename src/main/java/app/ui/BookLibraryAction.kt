/*
 * Runs one bookshelf action chosen by a numeric code: open the first listed book, remove it,
 * toggle either edit mode, or build a request object. Code 6 returns a new library request and any
 * unmatched code returns a new recent request. Every other code does its work and returns Unit, so
 * callers must cast the result to the type they expect.
 */
package app.ui

import android.content.Intent
import com.teltavik.helper.client.bean.BookLibraryBean
import com.teltavik.helper.client.request.BookLibraryRequest
import com.teltavik.helper.client.request.BookRecentRequest
import com.teltavik.helper.component.BookLibraryActivity
import com.teltavik.helper.component.ReadAppActivity

/**
 * 书架页面操作动作类
 */
class BookLibraryAction(
    val activity: BookLibraryActivity,
    val actionType: Int
) : () -> Any {

    override fun invoke(): Any {
        when (actionType) {
            0 -> {
                // Open book for reading
                if (!activity.getExistRemove()) {
                    // This runs only outside remove mode and always takes item 0, so an empty data
                    // list throws here.
                    val book = activity.getDataSourceItems()[0] as BookLibraryBean.ItemData
                    val bookId = book.bookId
                    val chapter = book.progress
                    Intent(activity, ReadAppActivity::class.java).apply {
                        putExtra("KEY_BOOK_ID", bookId)
                        putExtra("KEY_CHAPTER", chapter)
                        putExtra("KEY_INDEX_FLAG", false)
                    }.also { activity.startActivity(it) }
                }
            }

            1 -> {
                // Remove book from library
                val item = activity.getDataSourceItems()[0] as BookLibraryBean.ItemData
                // The remove call takes a list, so the single item is wrapped, and the callback
                // gets that same list.
                val list = ArrayList<BookLibraryBean.ItemData>().apply { add(item) }
                activity.viewModel.value.removeBookLibrary(
                    list,
                    BookLibraryRemoveCallback(activity, list)
                )
            }

            // Each call negates the current value, so a second call restores the previous mode.
            2, 3 -> {
                // Toggle recent editing state
                activity.existHistoryRemove.value = !activity.getExistHistoryRemove()
            }

            4, 5 -> {
                // Toggle library editing state
                activity.existRemove.value = !activity.getExistRemove()
            }

            6 -> {
                // Create library request
                return BookLibraryRequest(activity)
            }

            else -> {
                // Create recent request
                return BookRecentRequest(activity)
            }
        }
        return Unit
    }
}
