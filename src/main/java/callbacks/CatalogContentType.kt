package callbacks

import com.teltavik.helper.client.bean.BookCatalog

/**
 * The content type of a catalog row in BookDescActivity's chapter list (kind 0: the ten-chapter
 * preview with its "More" entry, 1: the full list). Every row is one type, so it is null, as
 * LazyListScope.items gives rows without a type.
 */
class CatalogContentType(private val catalogs: List<BookCatalog>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
