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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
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
import app.ui.HomeAppSecondAction
import app.ui.HomeItemsCallback
import ui.HomeItemsReceiver
import app.ui.HomeSecondSupplier

class HomeAppSecondActivity : BaseComponentActivity() {

    /**
     * Read once, on first access; defaults to 1 when the intent carries no "pageIndex" extra.
     */
    private val pageIndex: Int by lazy {
        intent.getIntExtra("pageIndex", 1)
    }

    private val pageSize: Int by lazy {
        // Defaults to 0 when the intent carries no "pageSize" extra.
        intent.getIntExtra("pageSize", 0)
    }

    /**
     * A snapshot state list, so adding or removing items recomposes the LazyColumn below.
     */
    private val bookItems = mutableStateListOf<HomeItemBean.BookItem>()

    private val homeSecondRequest: HomeSecondRequest by lazy {
        HomeSecondRequest(this, 1)
    }

    private val rotateDialog: BaseRotateDialog by lazy {
        BaseRotateDialog("")
    }

    @Composable
    private fun OnSwipeRefreshLoadView() {
        val refreshState = rememberUltraSwipeRefreshState()

        UltraSwipeRefresh(
            state = refreshState,
            onRefresh = HomeAppSecondAction(refreshState, this, 0),
            onLoadMore = HomeAppSecondAction(refreshState, this, 1),
            refreshIndicatorStyle = SwipeStyle.FixedContent,
            loadMoreIndicatorStyle = SwipeStyle.FixedContent,
            refreshIndicator = {  },
            loadMoreIndicator = {  },
            content = {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(bookItems) { item -> OnBindItemView(item) }
                }
            }
        )
    }

    @Composable
    private fun OnBindItemView(item: HomeItemBean.BookItem) {
        Box(
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = 5.dp)
                .fillMaxWidth()
                .height(124.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = ImageHelper.clickableThrottled(
                    UiHelper.roundedBackground(
                        20,
                        Modifier.fillMaxSize(),
                        Color.White
                    )
                ) {
                    BookJumpHelper().onHomeSecondItemClick(item, this@HomeAppSecondActivity)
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
        setContent { OnSwipeRefreshLoadView() }
        try {
            // Skips showing when the dialog is already added, so the same instance is never shown
            // twice.
            if (!rotateDialog.isAdded) {
                rotateDialog.show(supportFragmentManager, "HomeSecondRotateDialog")
            }
        } catch (e: Exception) {
            // A failure to show is only printed, so the first load below still runs.
            e.printStackTrace()
        }

        // The first load passes true as loadType.
        loadHomeSecondData2(true, HomeItemsReceiver(this, 0), HomeSecondSupplier(this, 0))
    }

    /**
     * pageIndex and pageSize are lazy vals, so every call sends the same values taken from the
     * intent.
     */
    fun loadHomeSecondData2(loadType: Boolean, onItems: ((ArrayList<HomeItemBean.BookItem>?) -> Unit), onFailure: () -> Unit) {
        val callback = HomeItemsCallback(onItems, onFailure)
        homeSecondRequest.loadHomeSecondData(pageIndex, pageSize, loadType, callback)
    }
}
