/*
 * Runs the search screen as one Compose activity whose state lives in snapshot lists and mutable
 * states, so a request callback that fills them recomposes the screen. onCreate sets the content
 * and immediately requests the hot list and the recommendations. The input bar, hint list and
 * result list read that shared state and call back into search, which shows the rotate dialog and
 * hands paging to BookSearchRequest. Hot chips and recommendations open a book through openBook,
 * while result rows use OpenBookDescAction.
 */
package com.teltavik.helper.component

import talsatix.BookOpener
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ui.BookHintItem
import app.ui.BookSearchContent2
import app.ui.BookSearchFactoryLambda
import app.ui.BookSearchHotCallback
import app.ui.BookSearchLayout
import app.ui.BookSearchLoadAction
import app.ui.ClearSearchResultsAction
import app.ui.OpenBookDescAction
import app.ui.SearchFieldDecorator
import app.ui.SearchResultCallback
import app.ui.SearchResultsContent
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.client.bean.ItemHintBean
import com.teltavik.helper.client.bean.ItemResultBean
import com.teltavik.helper.client.request.BookSearchRequest
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.foundation.BaseRotateDialog
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import kotlinx.coroutines.launch
import swiperefresh.UltraSwipeRefresh
import swiperefresh.rememberUltraSwipeRefreshState

/**
 * Search: with an empty field the hot list (BookSearchHotApi) and recommendations
 * (BookSearchRecApi); while typing, hints (BookSearchHintApi); after a search, the paged results
 * (BookSearchResultApi) with refresh and load more. The field keeps at most 20 characters.
 */
class BookSearchActivity : BaseComponentActivity() {

    /**
     * Built on first access, which is the hot-list call in onCreate, so the request object is
     * created once per activity and every later search reuses it.
     */
    @JvmField
    val searchRequest: Lazy<BookSearchRequest> = lazy { BookSearchFactoryLambda(this, 0)() as BookSearchRequest }
    /**
     * Read by SearchSuggestContent on each composition; because it is a snapshot list, any change
     * to its contents recomposes the hint rows.
     */
    @JvmField
    val keywordState: Lazy<SnapshotStateList<ItemHintBean>> = lazy { mutableStateListOf() }
    val hotBooks: Lazy<SnapshotStateList<BookDescBean>> = lazy { mutableStateListOf() }
    val recommendations: Lazy<SnapshotStateList<BookDescBean>> = lazy { mutableStateListOf() }
    /**
     * Result rows of the current keyword; filteredBooks below returns this same list, not a copy,
     * so changes through either are seen by both.
     */
    val resultList: SnapshotStateList<ItemResultBean> = mutableStateListOf()
    val filteredBooks: List<ItemResultBean> get() = resultList
    /**
     * The tag matches the one passed to show in search, so lookup and display use the same
     * fragment tag.
     */
    val loadingDialog: Lazy<BaseRotateDialog> = lazy { BaseRotateDialog.restoredOrNew(supportFragmentManager, "BookSearchRotateDialog") }

    /** True when the last results page came back empty. */
    val loading = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before the two requests start, so the screen first shows empty lists and
        // recomposes when the callbacks fill them.
        setContent { BookSearchContent2(this)() }
        // The callback kinds 0 and 1 pick the bodies for the hot-list and recommendation answers.
        searchRequest.value.getSearchHotList(BookSearchHotCallback(this, 0))
        searchRequest.value.getSearchRecList(BookSearchHotCallback(this, 1))
    }

    /** Searches keyword; a refresh starts again at the first page, otherwise the next page is added. */
    fun search(keyword: String, isRefresh: Boolean, showDialog: Boolean, onComplete: (() -> Unit)?) {
        // The isAdded check keeps a second search from showing the dialog again while it is still
        // on screen.
        if (showDialog && !loadingDialog.value.isAdded) {
            // Any exception from show is only printed, and the request below still goes out
            // without the dialog.
            try {
                loadingDialog.value.show(supportFragmentManager, "BookSearchRotateDialog")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The callback receives showDialog, isRefresh and onComplete, so the result handling knows
        // which of these the call started with.
        searchRequest.value.getResultLists(keyword, isRefresh, SearchResultCallback(showDialog, this, isRefresh, onComplete))
    }

    @Composable
    fun SearchInputBar(query: MutableState<TextFieldValue>, onChange: (String) -> Unit, onSearch: (String) -> Unit) {
        Row(Modifier.fillMaxSize().padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(R.drawable.ic_search_theme_back), "Back",
                Modifier.size(28.dp).clickableThrottled { BookSearchFactoryLambda(this@BookSearchActivity, 2)() }
            )
            Spacer(Modifier.width(8.dp))
            Box(Modifier.weight(1f)) {
                BasicTextField(
                    value = query.value,
                    onValueChange = { value ->
                        // The field keeps its first 20 characters; the text callback runs only when
                        // the text itself changed.
                        val limited = if (value.text.length > MAX_INPUT) {
                            // For example, pasting 25 characters keeps the first 20 and puts the
                            // cursor at 20. The old text is read before query is replaced so the
                            // comparison below sees the previous value; cursor moves, and typing
                            // past 20 characters that leaves the text unchanged, do not call
                            // onChange.
                            TextFieldValue(value.text.take(MAX_INPUT), TextRange(MAX_INPUT))
                        } else value
                        val oldText = query.value.text
                        query.value = limited
                        if (oldText != limited.text) onChange(limited.text)
                    },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { onSearch(query.value.text.trim()) }),
                    decorationBox = { inner -> SearchFieldDecorator(query)(inner) }
                )
            }
            // The clear button only exists while there is text, so the clear action cannot run on
            // an empty field.
            if (query.value.text.isNotEmpty()) {
                Spacer(Modifier.width(8.dp))
                Image(
                    painterResource(R.drawable.ic_delete), "Clear",
                    Modifier.size(24.dp).clickableThrottled {
                        // Clearing sets the state directly rather than going through
                        // onValueChange, so onChange is not called for this reset; the results are
                        // cleared in lifecycleScope instead, with that coroutine's scope passed
                        // in.
                        query.value = TextFieldValue("")
                        lifecycleScope.launch { ClearSearchResultsAction(this@BookSearchActivity)(this) }
                    }
                )
            }
        }
    }

    /** Hot list and recommendations, shown while the field is empty. */
    @Composable
    fun SearchDefaultContent() {
        // Remembered so the same state object is handed to BookSearchLayout across recompositions.
        val tracker = remember { mutableStateOf(Unit) }
        Column(Modifier.fillMaxSize()) {
            ConstraintLayout(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
                BookSearchLayout(tracker, this, {}, this@BookSearchActivity)()
            }
        }
    }

    /** Hints for what is typed; a hint searches it. */
    @Composable
    fun SearchSuggestContent(keyword: String, searched: MutableState<Boolean>, onPick: (Any?) -> Unit) {
        val hints = keywordState.value
        LazyColumn(Modifier.fillMaxSize()) {
            // One lazy row per hint index; each row gets the whole list and its index, plus the
            // keyword and the searched flag.
            items(hints.size) {
                BookHintItem(hints as SnapshotStateList<ItemHintBean?>, searched, onPick, this@BookSearchActivity, keyword)(this, it)
            }
        }
    }

    /** Paged results of keyword: pull down to search again, pull up for the next page. */
    @Composable
    fun SearchResultContent(keyword: String) {
        val state = rememberUltraSwipeRefreshState()
        // Remembered flag shared by the refresh and the load-more action, so both see the same
        // value across recompositions.
        val autoLoading = remember { mutableStateOf(false) }
        UltraSwipeRefresh(
            state = state,
            onRefresh = { BookSearchLoadAction(state, this, keyword, autoLoading).invoke() },
            onLoadMore = { BookSearchLoadAction(this, state, keyword, autoLoading).invoke() },
            modifier = Modifier.fillMaxSize()
        ) {
            SearchResultsContent(this, keyword)()
        }
    }

    @Composable
    fun SearchResultItem(result: ItemResultBean, keyword: String) {
        // The whole row is the click target, throttled, and opens the result with
        // OpenBookDescAction kind 0.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 6.dp)
                .clickableThrottled { OpenBookDescAction(this, result, 0)() }
        ) {
            ImageHelper.LoadNetworkImage(Modifier.size(60.dp, 80.dp), result.cover)
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                // Name is cut to one line and the intro to two, both ending in an ellipsis, so
                // every row keeps the same height.
                Text(
                    result.bookName, color = colorResource(R.color.cr_141414), fontSize = 15.sp, maxLines = 1,
                    overflow = TextOverflow.Ellipsis, fontFamily = FontFamily(Font(R.font.manrope_extrabold))
                )
                Text(
                    result.intro, color = colorResource(R.color.cr_333333), fontSize = 12.sp, maxLines = 2,
                    overflow = TextOverflow.Ellipsis, fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
                Text(result.nowReadCount, color = colorResource(R.color.cr_ff4778), fontSize = 11.sp)
            }
        }
    }

    /** The row after the last result: a spacer while more pages may follow. */
    @Composable
    fun BottomReached(empty: Boolean) {
        // With empty false the spacer has 40dp of bottom padding; with empty true it has no
        // height.
        Spacer(Modifier.fillMaxWidth().padding(bottom = if (empty) 0.dp else 40.dp))
    }

    /** Hot books as chips in two rows; a chip opens the book. */
    fun StaggeredItemsLambda(): LazyStaggeredGridScope.() -> Unit = {
        val books = hotBooks.value
        items(books.size) { index ->
            val book = books[index]
            // The outer 2dp padding sits outside the click area, and the inner padding inside it,
            // so the tap target includes the chip's own padding.
            Box(
                Modifier.padding(2.dp).clickableThrottled { openBook(book) }
                    .padding(horizontal = 10.dp, vertical = 6.dp)
            ) {
                Text(book.bookName ?: "", color = colorResource(R.color.cr_141414), fontSize = 13.sp, maxLines = 1)
            }
        }
    }

    /** The recommendations, each opening its book. */
    @Composable
    fun invokeRecFrame() {
        // Every recommendation is composed at once with forEach, not lazily, and a missing cover
        // or name falls back to an empty string.
        recommendations.value.forEach { book ->
            Row(Modifier.fillMaxWidth().padding(10.dp).clickableThrottled { openBook(book) }) {
                ImageHelper.LoadNetworkImage(Modifier.size(45.dp, 60.dp), book.cover ?: "")
                Spacer(Modifier.width(8.dp))
                Text(
                    book.bookName ?: "", color = colorResource(R.color.cr_141414), fontSize = 13.sp, maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }

    /**
     * Hot chips and recommendations both go through here with only the book id.
     */
    private fun openBook(book: BookDescBean) {
        BookOpener.openBookDesc(this, book.bookId)
    }

    companion object {
        const val stability = 0

        /** Longest text the search field keeps. */
        const val MAX_INPUT = 20

        /**
         * Forwards its first five arguments to search.
         */
        @JvmStatic
        fun searchWithDefaults(
            activity: BookSearchActivity, keyword: String, isRefresh: Boolean, showDialog: Boolean,
            onComplete: (() -> Unit)?, mask: Int
        ) = activity.search(keyword, isRefresh, showDialog, onComplete)

        /** Shown when a search found nothing. */
        @Composable
        fun EmptyResultView(activity: BookSearchActivity) {
            // A 120dp image centred in all the space the caller gives it.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Image(painterResource(R.drawable.ic_book_empty_search), "", Modifier.size(120.dp))
            }
        }
    }
}
