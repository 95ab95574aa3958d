/*
 * Shows a two-page pager of BillCBoItem records: page 0 lists received items and page 1 lists
 * consumed items, with a tab bar above the pages and a back row laid over the bottom.
 * OnBuildViewPager owns the PagerState and shares it with OnTabView, so swipes and tab taps stay
 * in step. For the visible page it starts a BuyInfoListRequest, whose callback clears that tab's
 * loading flag and appends the results to that tab's snapshot list. BuildLists reads the same list
 * and flag, so each callback recomposes the page: rows when items exist, a placeholder once
 * loading is over with nothing, and blank before that.
 */
package com.teltavik.helper.component

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BillCBoItem
import com.teltavik.helper.client.request.BuyInfoListRequest
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.Lazy
import kotlin.collections.arrayListOf

/**
 * Keeps both lists and both loading flags as activity fields, so the two pager pages and the
 * request callbacks all work on the same state; because they are internal, other code in the
 * module can also reach them.
 */
class BuyInfoCoListActivity : BaseComponentActivity() {
    /**
     * Built on first access, which is the first LaunchedEffect run, and then reused for every
     * later tab request.
     */
    private val request: Lazy<BuyInfoListRequest> = lazy { BuyInfoListRequest(this) }
    /**
     * Data for page 0. As a SnapshotStateList, each addAll from the callback recomposes the
     * LazyColumn that reads it; this file only appends to it and never clears it.
     */
    internal val receivedList: Lazy<SnapshotStateList<BillCBoItem>> =
        lazy { SnapshotStateList<BillCBoItem>() }
    /**
     * Data for page 1, filled and read the same way as receivedList.
     */
    internal val consumedList: Lazy<SnapshotStateList<BillCBoItem>> =
        lazy { SnapshotStateList<BillCBoItem>() }

    // Each stays true until the first response for its tab has arrived
    internal var consumedLoading by mutableStateOf(true)
    /**
     * These are snapshot state, so clearing a flag recomposes BuildLists; a tab that got no items
     * then switches from blank to the empty view.
     */
    internal var receivedLoading by mutableStateOf(true)

    /**
     * All content comes from OnBuildViewPager, so each new instance starts with empty lists and
     * both flags true, and fetches again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnBuildViewPager()
        }
    }


    /**
     * Picks one of three states for a page: rows when its list has items, the empty view once its
     * flag is false and the list is still empty, and nothing at all while its first request is
     * pending. The 60 dp bottom padding lets the last row scroll clear of the 48 dp back row drawn
     * over the pages.
     */
    @Composable
    internal fun BuildLists(isFirstList: Boolean) {
        if ((if (isFirstList) receivedList.value.isNotEmpty() else consumedList.value.isNotEmpty())) {
            LazyColumn(
                modifier = Modifier,
                contentPadding = PaddingValues(top = 4.dp, bottom = 60.dp),
                userScrollEnabled = true,
                content = {
                    val list: List<BillCBoItem> = if (isFirstList) receivedList.value else consumedList.value
                    items(items = list, itemContent = {
                        OnBindLinearItemView(it)
                    })
                })
        } else {
            // && binds tighter than ||, so this reads as (page 0 and received done) or (page 1 and
            // consumed done).
            if (isFirstList && !receivedLoading || !isFirstList && !consumedLoading) {
                OnEmptyView()
            }
        }
    }

    /**
     * The bordered card takes weight 1f, so it fills the height left between the 12 dp top spacer
     * and the 58 dp bottom spacer, which keeps it above the back row. Clip and border use the same
     * 32 dp shape, so the outline follows the clipped corners.
     */
    @Composable
    private fun OnEmptyView() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Spacer(modifier = Modifier.height(12.dp))
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 14.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .border(
                        1.dp, Color.White, RoundedCornerShape(32.dp)
                    ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        ImageHelper.LoadLocalImageFitCenter(
                            modifier = Modifier.size(127.dp, 127.dp),
                            drawableId = R.drawable.ic_book_empty_search
                        )
                        Text(
                            text = "No record yet",
                            color = Color.White,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(
                                Font(
                                    resId = R.font.manrope_medium
                                )
                            )
                        )
                    })
                Spacer(modifier = Modifier.height(58.dp))
            })
    }

    /**
     * Builds the screen and drives loading. The pager content goes in a Column, with the tab bar
     * first. The back Row is declared after it in the same Box, so it is drawn on top at the
     * bottom edge. The LaunchedEffect at the end fetches data for whichever page is current.
     */
    @Composable
    private fun OnBuildViewPager() {
        // The page count is fixed at 2, and page indexes 0 and 1 match the indexes OnTabView
        // checks and scrolls to.
        val currentPager = rememberPagerState { 2 }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    OnTabView(pagerState = currentPager)
                    HorizontalPager(
                        state = currentPager, modifier = Modifier,
                        contentPadding = PaddingValues(0.dp),
                        pageSize = PageSize.Fill,
                        reverseLayout = false,
                        userScrollEnabled = true,
                        pageContent = {
                            if (it == 0) {
                                BuildLists(it == 0)
                            } else {
                                BuildLists(it == 0)
                            }
                        }
                    )
                })
            // Pinned to the bottom start and 48 dp tall. Being the Box's last child, it covers the
            // lower part of the list, and BuildLists pads for this.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .align(Alignment.BottomStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = {
                    OnBackRowView()
                }
            )
        }
        // The request runs once per page change, and only while that tab has had no response.
        // Reading currentPage here means a page change recomposes this function and requests the
        // list for the tab now shown. Page 0 passes true (received) and page 1 passes false (consumed).
        val isFirstPage = currentPager.currentPage == 0
        // Keyed on the boolean, not on the page number, so the coroutine is cancelled and
        // relaunched only when the visible tab flips. Later recompositions on the same tab keep
        // the running effect.
        LaunchedEffect(isFirstPage) {
            // Example: once page 0's response has cleared receivedLoading, swiping to page 1 and
            // back returns here without a second request for page 0.
            if (!(if (isFirstPage) receivedLoading else consumedLoading)) return@LaunchedEffect
            // The callback picks its target from isFirstPage as captured when this effect
            // launched. The flag and list it writes therefore belong to the page that made the
            // request, even if the user has moved on.
            request.value.getBuyCoinLists(isFirstPage, object : BuyInfoListRequest.BillCallback {
                // A failure also clears the flag. The tab then shows the empty view, and the guard
                // above stops it from being requested again for as long as this activity instance
                // lives.
                override fun onFailed() { if (isFirstPage) receivedLoading = false else consumedLoading = false }
                override fun retCoItemLists(it: List<BillCBoItem>) { if (isFirstPage) {
                    receivedLoading = false
                    if (it != null && it.isNotEmpty()) {
                        // New items go after any already present, in the order the callback
                        // delivered them.
                        receivedList.value.addAll(it)
                    }
                } else {
                    // The flag is cleared before items are added, so a response with no items
                    // still lets BuildLists show the empty view.
                    consumedLoading = false
                    if (it != null && it.isNotEmpty()) {
                        consumedList.value.addAll(it)
                    }
                }
            }})
        }
    }


    /**
     * Draws one record as a card: description, then creation time, on the left, and the amount on
     * the right, in a 90 dp single-line box aligned to the end. A positive amount gets a plus
     * sign, so 50 shows as "+50". Zero and negative values use toString unchanged, so a negative
     * value keeps its own minus sign.
     */
    @Composable
    private fun OnBindLinearItemView(item: BillCBoItem) {
        // createAt is passed to Date(long), so it is taken as epoch milliseconds and formatted in
        // the device's default time zone. With English month names, the pattern gives the full
        // month name run together with the two-digit day, then a comma, the four-digit year and
        // 24-hour time.
        val dataFormat =
            SimpleDateFormat("MMMMdd, yyyy HH:mm", Locale.ENGLISH).format(Date(item.createAt))
        // Padding comes before background and border, so the card is inset 16 dp at the sides. Its
        // visible height is 68 minus 2 × 4 dp, which is 60 dp, leaving an 8 dp gap between rows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp)
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .background(colorResource(R.color.white_50), RoundedCornerShape(12.dp))
                .border(0.5.dp, colorResource(R.color.white_50), RoundedCornerShape(12.dp))
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Spacer(modifier = Modifier.width(14.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        Text(
                            text = item.desc, color = colorResource(R.color.black_80),
                            fontSize = 16.sp, fontFamily = FontFamily(
                                Font(
                                    resId = R.font.manrope_bold
                                )
                            )
                        )
                        Text(
                            text = dataFormat, color = colorResource(R.color.black_40),
                            fontSize = 11.sp, fontFamily = FontFamily(
                                Font(
                                    resId = R.font.manrope_regular
                                )
                            )
                        )
                    })
                Spacer(modifier = Modifier.width(5.dp))
                ImageHelper.AutoSizeText(
                    modifier = Modifier
                        .width(90.dp)
                        .wrapContentHeight(),
                    text = if (item.amount > 0) "+${item.amount}" else item.amount.toString(),
                    color = colorResource(R.color.cr_ff4778),
                    fontSize = 18f,
                    minFontSize = 8f,
                    fontFamily = FontFamily(
                        Font(
                            resId = R.font.manrope_bold
                        )
                    ),
                    textAlign = TextAlign.End,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(14.dp))
            }
        )
    }

    /**
     * Draws a two-segment selector bound to the pager. The segment whose index equals currentPage
     * gets the global start-to-end gradient with white text. The other segment gets a
     * white-to-white gradient, which is solid white, with cr_ff4778 text. Reading currentPage here
     * recomposes the bar whenever the page settles on a new index.
     */
    @Composable
    private fun OnTabView(pagerState: PagerState) {
        // The sizes nest so every corner is a full half-circle: the 56 dp box centres a 40 dp row
        // with a 20 dp radius, and the 3 dp inner padding leaves 34 dp tabs with a 17 dp radius.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            contentAlignment = Alignment.Center,
            content = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                    content = {
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White, RoundedCornerShape(20.dp))
                                .padding(3.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            content = {
                                val startColor = colorResource(R.color.cr_global_start)
                                val endColor = colorResource(R.color.cr_global_end)
                                val whiteColor = colorResource(R.color.white)
                                val unselectedColor = colorResource(R.color.white)
                                val selectedTextColor = colorResource(R.color.white)
                                val unselectedTextColor = colorResource(R.color.cr_ff4778)
                                Text(text = AppSessionUtils.getLocalizedString(R.string.tx_co_received),
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxHeight()
                                        .background(
                                            brush = Brush.linearGradient(
                                                colors = if (pagerState.currentPage == 0) arrayListOf(
                                                    startColor,
                                                    endColor
                                                ) else arrayListOf(
                                                    whiteColor,
                                                    unselectedColor
                                                )
                                            ),
                                            shape = RoundedCornerShape(17.dp)
                                        )
                                        .wrapContentSize(Alignment.Center)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) {
                                            // clickable comes after wrapContentSize, so only the
                                            // text's own bounds respond to taps, while the
                                            // background still fills the whole segment. With
                                            // indication null there is no ripple, and
                                            // requestScrollToPage jumps to the page without
                                            // animating.
                                            pagerState.requestScrollToPage(0)
                                        }, color = if (pagerState.currentPage == 0) selectedTextColor else unselectedTextColor,
                                    fontFamily = FontFamily(
                                        Font(
                                            resId = R.font.manrope_bold
                                        )
                                    )
                                )
                                Text(text = AppSessionUtils.getLocalizedString(R.string.tx_co_consumed),
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxHeight()
                                        .background(
                                            brush = Brush.linearGradient(
                                                colors = if (pagerState.currentPage == 1) arrayListOf(
                                                    startColor,
                                                    endColor
                                                ) else arrayListOf(
                                                    whiteColor,
                                                    unselectedColor
                                                )
                                            ),
                                            shape = RoundedCornerShape(17.dp)
                                        )
                                        .wrapContentSize(Alignment.Center)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) {
                                            // Moving to page 1 changes currentPage. That flips the
                                            // key of the LaunchedEffect in OnBuildViewPager, which
                                            // starts the consumed request if that tab has not had
                                            // a response yet.
                                            pagerState.requestScrollToPage(1)
                                        }, color = if (pagerState.currentPage == 1) selectedTextColor else unselectedTextColor,
                                    fontFamily = FontFamily(
                                        Font(
                                            resId = R.font.manrope_bold
                                        )
                                    )
                                )
                            }
                        )
                    }
                )
            }
        )
    }
}
