package com.teltavik.helper.component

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
import com.teltavik.helper.client.request.roundedBackground
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.foundation.BaseRotateDialog
import com.teltavik.helper.utils.clickableThrottled
import swiperefresh.UltraSwipeRefresh
import swiperefresh.a_2
import swiperefresh.rememberUltraSwipeRefreshState

class BookGroupDetailActivity : BaseComponentActivity() {
    private val groupId: Int by lazy {
        // A missing extra falls back to 0, which is then sent as the group id.
        intent.getIntExtra("groupId", 0)
    }
    /**
     * Fixed at 1; refresh and load-more both send this same page number.
     */
    private val pageIndex: Int by lazy { 1 }
    /**
     * Snapshot list, so adding or removing items recomposes the LazyColumn that reads it.
     */
    private val bookItems: SnapshotStateList<HomeItemBean.BookItem> = mutableStateListOf()
    private val request: BookGroupDetailRequest by lazy { BookGroupDetailRequest(this) }
    private val rotateDialog: BaseRotateDialog by lazy {
        BaseRotateDialog.newInstance()
    }

    @Composable
    private fun OnBindItemView(bookItem: HomeItemBean.BookItem) {
        // Row height is fixed at 124dp; after 5dp vertical padding on each side the card is 114dp
        // tall. It has to hold one title line, up to three 18sp description lines and the marker.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(124.dp)
                .padding(horizontal = 14.dp, vertical = 5.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = roundedBackground(
                    roundPx = 20,
                    modifier = Modifier.fillMaxSize(),
                    backgroundColor = Color.White
                ).clickableThrottled {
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
                                // The description sits directly under the title with no gap, and
                                // uses the title's 14dp and 10dp insets so both texts line up.
                                top.linkTo(tvName.bottom)
                                start.linkTo(parent.start, 14.dp)
                                end.linkTo(parent.end, 10.dp)
                                width = Dimension.fillToConstraints
                            },
                        text = bookItem.bookDesc ?: "",
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Left,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // A new helper is made on each recomposition, but the marker is remembered per
                    // bookItem, so getBookMarker only reruns when the item changes.
                    BookShelfItemHelper().let { itemHelper ->
                        itemHelper.BookLibraryItemMarkerView(
                            modifier = Modifier
                                .constrainAs(marker) {
                                    // The marker is anchored to the card bottom, so it keeps its
                                    // place however many description lines are shown.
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
        val swipeState = rememberUltraSwipeRefreshState()
        // Refresh clears isRefreshing and load-more clears isLoading on both success and failure,
        // so neither indicator keeps spinning after its request ends.
        UltraSwipeRefresh(
            state = swipeState,
            onRefresh = {
                loadBookGroupDetail(
                    isRefresh = true,
                    onSuccess = { swipeState.isRefreshing = false },
                    onFailed = { swipeState.isRefreshing = false }
                )
            },
            onLoadMore = {
                loadBookGroupDetail(
                    isRefresh = false,
                    onSuccess = { swipeState.isLoading = false },
                    onFailed = { swipeState.isLoading = false }
                )
            },
            headerScrollMode = a_2.FixedContent,
            footerScrollMode = a_2.FixedContent,
            headerIndicator = {
                UltraSwipeRefreshTopHeader(it)
            },
            footerIndicator = {
                UltraSwipeRefreshBottomFooter(it)
            }
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(bookItems) { bookItem ->
                    OnBindItemView(bookItem)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before the first load, so the list is composed, empty, while the request
        // runs.
        setContent { OnSwipeRefreshLoadView() }
        try {
            // The isAdded check keeps this one dialog instance from being shown twice. A failure
            // from show is caught so the first load still starts.
            if (!rotateDialog.isAdded) {
                rotateDialog.show(supportFragmentManager, "BookGroupDetailRotateDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        loadBookGroupDetail(
            isRefresh = true,
            onSuccess = { list ->

            },
            onFailed = {

            }
        )
    }

    fun loadBookGroupDetail(
        isRefresh: Boolean,
        onSuccess: (List<Any?>) -> Unit,
        onFailed: () -> Unit
    ) {
        // isRefresh fills both the third and fourth arguments, so those two flags always agree.
        request.getBookGroupDetail(
            groupId,
            pageIndex,
            isRefresh,
            isRefresh,
            callback = object : AbstractCallback<List<Any?>> {
                override fun onSuccess(data: List<Any?>) {
                    onSuccess.invoke(data)
                }

                override fun onFailed(any: Any) {
                    onFailed.invoke()
                }
            })
    }
}
