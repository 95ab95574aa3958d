/*
 * Shows one column's books as a Compose list with pull-to-refresh and load-more, with the column
 * chosen by two intent extras that start() writes. onCreate sets the Compose content, shows the
 * dialog from rotateDialog unless it is already added, and then asks homeSecondRequest for the
 * first page. That request's result and failure are passed to HomeListHandler and
 * HomeSecondSupplier through a HomeItemsCallback. Rows come from bookItems, an observable list, so
 * changes to it redraw the LazyColumn. Each row is a rounded white card that opens the book's
 * description page on a throttled click.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstraintLayout
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.client.request.HomeSecondRequest
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.foundation.BaseRotateDialog
import com.teltavik.helper.utils.ImageHelper
import swiperefresh.SwipeStyle
import swiperefresh.UltraSwipeRefresh
import swiperefresh.rememberUltraSwipeRefreshState
import android.content.Context
import android.content.Intent
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.HomeSecondContent
import app.ui.HomeListHandler
import app.ui.HomeAppSecondAction
import app.ui.HomeItemsCallback
import app.ui.HomeSecondSupplier

class HomeAppSecondActivity : BaseComponentActivity() {

    /**
     * The column's homepage code, read once from KEY_PAGE_CODE; defaults to 200.
     */
    private val pageIndex: Int by lazy {
        intent.getIntExtra("KEY_PAGE_CODE", 200)
    }

    private val pageSize: Int by lazy {
        // The column's place code, from KEY_PLACE_CODE; defaults to 1.
        intent.getIntExtra("KEY_PLACE_CODE", 1)
    }

    /**
     * A snapshot state list: adding, removing or replacing entries recomposes the LazyColumn
     * below. It is public, so it can be changed from outside this class.
     */
    val bookItems = mutableStateListOf<HomeItemBean.BookItem>()

    private val homeSecondRequest: HomeSecondRequest by lazy {
        HomeSecondRequest(this)
    }

    /**
     * The lazy wrapper delays the dialog lookup until value is first read. The tag here is the
     * same one onCreate uses when it shows the dialog.
     */
    @JvmField
    val rotateDialog: Lazy<BaseRotateDialog> = lazy {
        BaseRotateDialog.restoredOrNew(supportFragmentManager, "HomeSecondRotateDialog")
    }

    @Composable
    fun OnSwipeRefreshLoadView() {
        // The remembered state survives recomposition and is passed to both actions together with
        // this activity.
        val refreshState = rememberUltraSwipeRefreshState()

        UltraSwipeRefresh(
            state = refreshState,
            onRefresh = { HomeAppSecondAction(refreshState, this, 0).invoke() },
            onLoadMore = { HomeAppSecondAction(refreshState, this, 1).invoke() },
            headerScrollMode = SwipeStyle.FixedContent,
            footerScrollMode = SwipeStyle.FixedContent,
            headerIndicator = {  },
            footerIndicator = {  },
            content = {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // No key is given, so each row is tied to its position in bookItems.
                    items(bookItems) { item -> OnBindItemView(item) }
                }
            }
        )
    }

    @Composable
    fun OnBindItemView(item: HomeItemBean.BookItem) {
        Box(
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = 5.dp)
                .fillMaxWidth()
                .height(124.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The card has a white background with corner value 20 and fills the outer 124dp box.
            // ImageHelper throttles its click.
            Box(
                modifier = ImageHelper.clickableThrottled(
                    UiHelper.roundedBackground(
                        20,
                        Modifier.fillMaxSize(),
                        Color.White
                    )
                ) {
                    BookOpener.openBookDesc(this@HomeAppSecondActivity, item.bookId)
                },
                contentAlignment = Alignment.Center
            ) {
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    HomeItemDetailContent(item)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { HomeSecondContent(this)() }
        try {
            // The isAdded check stops a second show of the same fragment, which FragmentManager
            // would reject. Any exception is printed and then ignored, so the first load below
            // still runs.
            if (!rotateDialog.value.isAdded) {
                rotateDialog.value.show(supportFragmentManager, "HomeSecondRotateDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The first load passes loadType true. Results go to a HomeListHandler and failures to a
        // HomeSecondSupplier, both built with this activity and 0.
        loadHomeSecondData2(true, { HomeListHandler(this, 0)(it) }, { HomeSecondSupplier(this, 0)() })
    }

    /**
     * Wraps the two lambdas in one callback and passes loadType on unchanged. The extras, or the
     * defaults 200 and 1, fill the other two arguments.
     */
    fun loadHomeSecondData2(loadType: Boolean, onItems: ((ArrayList<HomeItemBean.BookItem>?) -> Unit), onFailure: () -> Unit) {
        val callback = HomeItemsCallback(onItems, onFailure)
        homeSecondRequest.loadHomeSecondData(pageIndex, pageSize, loadType, callback)
    }

    /** One book of the list: cover, name, intro and its read count. */
    @Composable
    private fun ConstraintLayoutScope.HomeItemDetailContent(item: HomeItemBean.BookItem) {
        val (cover, name, intro, hot) = createRefs()
        ImageHelper.LoadNetworkImage(
            Modifier.size(78.dp, 104.dp).constrainAs(cover) {
                // Linking both top and bottom to the parent centres the 104dp cover vertically,
                // 10dp in from the start.
                start.linkTo(parent.start, 10.dp); top.linkTo(parent.top); bottom.linkTo(parent.bottom)
            }, item.cover
        )
        Text(
            item.bookName, Modifier.constrainAs(name) {
                top.linkTo(cover.top, 4.dp); start.linkTo(cover.end, 10.dp); end.linkTo(parent.end, 10.dp)
                // fillToConstraints makes the width run from 10dp after the cover to 10dp before
                // the parent end. The single line is then cut with an ellipsis.
                width = Dimension.fillToConstraints
            }, color = Color(0xFF1E1E1E), fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis
        )
        Text(
            item.intro, Modifier.constrainAs(intro) {
                top.linkTo(name.bottom, 4.dp); start.linkTo(name.start); end.linkTo(parent.end, 10.dp)
                width = Dimension.fillToConstraints
            }, color = Color(0xFF666666), fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis
        )
        // Only bottom and start are set for the read count, so it keeps its own width and sits 4dp
        // above the cover's bottom.
        Text(
            item.nowReadCount, Modifier.constrainAs(hot) { bottom.linkTo(cover.bottom, 4.dp); start.linkTo(name.start) },
            color = Color(0xFFFF4778), fontSize = 11.sp
        )
    }

    companion object {

        /** Opens "View More" for the column homepageCode / placeCode. */
        @JvmStatic
        fun start(context: Context, homepageCode: Int, placeCode: Int) {
            // These keys must match the ones pageIndex and pageSize read, or the defaults 200 and
            // 1 are used.
            context.startActivity(Intent(context, HomeAppSecondActivity::class.java).apply {
                putExtra("KEY_PAGE_CODE", homepageCode)
                putExtra("KEY_PLACE_CODE", placeCode)
            })
        }
    }
}
