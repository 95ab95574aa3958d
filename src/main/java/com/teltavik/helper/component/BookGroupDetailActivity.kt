/*
 * Shows one book group as a pull-to-refresh, load-more list of book cards, and opens a book's
 * description page when a card is tapped. onCreate sets the Compose content to
 * OnSwipeRefreshLoadView, shows a rotate dialog and starts the first load with isRefresh set to
 * true. Every load goes through loadBookGroupDetail, which sends the intent's group id and group
 * type to BookGroupDetailRequest and wraps the success and failure lambdas in a
 * BookGroupDetailCallback2. The swipe handlers and the list content are each given the activity
 * itself.
 */
package com.teltavik.helper.component

import talsatix.BookOpener
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.client.request.BookGroupDetailRequest
import com.teltavik.helper.client.request.UiHelper
import app.indicator.SwipeRefreshFooter
import app.indicator.SwipeRefreshHeader
import app.ui.BookGroupActionLambda
import app.ui.BookGroupDetailCallback2
import app.ui.BookGroupListLambda
import app.ui.BookGroupListContent
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.foundation.BaseRotateDialog
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import swiperefresh.UltraSwipeRefresh
import swiperefresh.SwipeStyle
import swiperefresh.rememberUltraSwipeRefreshState

class BookGroupDetailActivity : BaseComponentActivity() {
    private val groupId: Int by lazy {
        // The genre's cid from KEY_GROUP_CID; a missing extra falls back to 0, which is then sent
        // as the group id.
        intent.getIntExtra("KEY_GROUP_CID", 0)
    }
    /**
     * The group type from KEY_GROUP_TYPE (1 for a tag); refresh and load-more both send it.
     */
    private val pageIndex: Int by lazy { intent.getIntExtra("KEY_GROUP_TYPE", 1) }
    /**
     * As a SnapshotStateList, adding or removing books makes composables that read this list
     * recompose.
     */
    val bookItems: SnapshotStateList<HomeItemBean.BookItem> = mutableStateListOf()
    /**
     * Built on first use, which is the loadBookGroupDetail call made from onCreate.
     */
    private val request: BookGroupDetailRequest by lazy { BookGroupDetailRequest(this) }
    /**
     * Held as the Lazy itself, so isInitialized() on it tells whether the dialog exists without
     * creating it; the tag matches the one show uses in onCreate.
     */
    val rotateDialogLazy: Lazy<BaseRotateDialog> = lazy { BaseRotateDialog.restoredOrNew(supportFragmentManager, "BookGroupDetailRotateDialog") }
    private val rotateDialog: BaseRotateDialog by rotateDialogLazy

    /**
     * Draws one book card: a 124dp-tall row whose 5dp vertical padding leaves a 114dp white
     * rounded card, with the name at the top, the intro under it and a marker pinned to the
     * bottom.
     */
    @Composable
    fun OnBindItemView(bookItem: HomeItemBean.BookItem) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(124.dp)
                .padding(horizontal = 14.dp, vertical = 5.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = UiHelper.roundedBackground(20, Modifier.fillMaxSize(), Color.White).clickableThrottled {
                    BookOpener.openBookDesc(this@BookGroupDetailActivity, bookItem.bookId)
                },
                contentAlignment = Alignment.Center
            ) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxSize()
                ) {
                    val (tvName, tvDesc, marker) = createRefs()
                    Text(
                        modifier = Modifier
                            .constrainAs(tvName) {
                                top.linkTo(parent.top, 13.dp)
                                start.linkTo(parent.start, 14.dp)
                                end.linkTo(parent.end, 10.dp)
                                // fillToConstraints makes the width span from the 14dp start
                                // margin to the 10dp end margin, so a long name is cut with an
                                // ellipsis on its single line.
                                width = Dimension.fillToConstraints
                            },
                        text = bookItem.bookName ?: "",
                        color = Color(0xFF1E1E1E),
                        fontSize = 17.sp,
                        textAlign = TextAlign.Left,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        modifier = Modifier
                            .constrainAs(tvDesc) {
                                // Sits directly under the name with no gap, and shows at most
                                // three 18sp lines before the ellipsis.
                                top.linkTo(tvName.bottom)
                                start.linkTo(parent.start, 14.dp)
                                end.linkTo(parent.end, 10.dp)
                                width = Dimension.fillToConstraints
                            },
                        text = bookItem.intro,
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Left,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // A new BookShelfItemHelper is made on each recomposition, but
                    // remember(bookItem) keeps the computed marker until a bookItem that is not
                    // equal to the previous one arrives.
                    BookShelfItemHelper().let { itemHelper ->
                        itemHelper.BookLibraryItemMarkerView(
                            modifier = Modifier
                                .constrainAs(marker) {
                                    bottom.linkTo(parent.bottom, 13.dp)
                                    start.linkTo(parent.start, 15.dp)
                                    end.linkTo(parent.end, 9.dp)
                                    width = Dimension.fillToConstraints
                                },
                            marker = remember(bookItem) { itemHelper.getBookMarker(bookItem) }
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun OnSwipeRefreshLoadView() {
        // The same swipeState drives the header and footer indicators and is handed to both action
        // lambdas.
        val swipeState = rememberUltraSwipeRefreshState()
        // Pull-down refresh builds BookGroupActionLambda with 0 and pull-up load-more builds it
        // with 1; both also get the swipe state and the activity.
        UltraSwipeRefresh(
            state = swipeState,
            onRefresh = { BookGroupActionLambda(swipeState, this, 0).invoke() },
            onLoadMore = { BookGroupActionLambda(swipeState, this, 1).invoke() },
            headerScrollMode = SwipeStyle.FixedContent,
            footerScrollMode = SwipeStyle.FixedContent,
            headerIndicator = {
                SwipeRefreshHeader(it)
            },
            footerIndicator = {
                SwipeRefreshFooter(it)
            }
        ) {
            // BookGroupListContent is built with the activity, and its result is invoked at once
            // as the swipe container's content.
            BookGroupListContent(this)()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is set before the dialog is shown and before the first load starts.
        setContent { OnSwipeRefreshLoadView() }
        // show can throw, for example an IllegalStateException once the activity state has been
        // saved; the exception is only printed, so the first load still starts.
        try {
            // Skips show when the dialog is already attached, so it is not added a second time.
            if (!rotateDialog.isAdded) {
                rotateDialog.show(supportFragmentManager, "BookGroupDetailRotateDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On success of this first load, the list goes to a BookGroupListLambda built with the
        // activity and 0.
        loadBookGroupDetail(
            isRefresh = true,
            onSuccess = { list -> BookGroupListLambda(this, 0)(list) },
            onFailed = {

            }
        )
    }

    /**
     * Refresh and load-more differ only in isRefresh; the group id and group type are the same on
     * every call.
     */
    fun loadBookGroupDetail(
        isRefresh: Boolean,
        onSuccess: (List<HomeItemBean.BookItem>) -> Unit,
        onFailed: () -> Unit
    ) {
        // groupId and pageIndex are read from the intent on the first call; isRefresh fills both
        // boolean arguments, and the two lambdas are passed inside a BookGroupDetailCallback2.
        request.getBookGroupDetail(
            groupId,
            pageIndex,
            isRefresh,
            isRefresh,
            BookGroupDetailCallback2(onSuccess, onFailed))
    }

    companion object {
    }
}
