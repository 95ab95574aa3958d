/*
 * Emits the lazy row items for one genre. It looks up the activity's books by the genre's cid and,
 * when there are any, adds one item per book, each drawn by BookGroupBookItem.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.component.BookGroupActivity

/**
 * LazyRow 内容：按分类 cid 取出书籍列表，非空时逐项显示。
 */
class BookGroupLazyRowContent(
    private val activity: BookGroupActivity,
    private val genreItem: HomeItemBean.GenresTabBean.Item
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope): Unit {
        // A cid with no entry falls back to an empty list, so the row adds no items instead of
        // failing.
        val books = activity.booksByCid.value.get(genreItem.cid) ?: ArrayList()

        if (books.isNotEmpty()) {
            scope.items(
                count = books.size,
                key = null,
                contentType = ListIndexGetter(books, 3)
            ) { index ->
                BookGroupBookItem(books, activity)(this, index)
            }
        }
    }
}
