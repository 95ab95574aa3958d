package app.ui

import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.component.BookDescActivity

/**
 * Applies a loaded result to [activity]: kind 0 stores the description and adds the book
 * to the library when it is not on the bookshelf yet, kind 1 appends a list, any other
 * kind only stores the description.
 */
class BookDescHandler(
    private val activity: BookDescActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val bean = value as BookDescBean?
                if (bean != null && bean.onBookshelf) {
                    activity.descState.value = bean
                } else {
                    activity.descState.value = bean
                    // The add request runs only while descLoader holds true; otherwise this branch
                    // just stores the value, which may be null.
                    if (activity.descLoader.value) {
                        val req = activity.mayLikeLoader.value
                        val cb = BookAddedCallback(bean, activity)
                        req.addBookLibrary(activity.bookId, false, cb)
                    }
                }
            }
            1 -> {
                // Unchecked cast: element types are not verified here, so a mismatch shows up only
                // where tagList items are read.
                @Suppress("UNCHECKED_CAST")
                val rawList = value as List<Nothing>
                activity.tagList.addAll(rawList)
            }
            else -> {
                // A null value clears descState rather than being ignored.
                activity.descState.value = value as BookDescBean?
            }
        }
    }
}
