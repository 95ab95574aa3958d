/*
 * Shows two scrollable lists of BillCBoItem records, one on each page of a two-page horizontal
 * pager, with a two-button tab strip above the pager and a back row laid over the bottom edge.
 * onCreate composes OnBuildViewPager. That composes OnTabView and the pager, and each page calls
 * BuildLists to draw item rows or an empty view. The two lists are Compose snapshot state lists
 * held by this activity and handed, together with the activity, to a BillListCallback. Any change
 * made to them, along with the two loaded flags, decides what BuildLists draws. Page 0 always maps
 * to the received list and page 1 to the consumed list.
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
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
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
import app.ui.PagerStateAction
import app.ui.BillListCallback

/**
 * Every piece of UI state lives in fields on the activity rather than in a view model, so anything
 * holding this activity can read or change it.
 */
class BuyInfoBoListActivity : BaseComponentActivity() {

    /**
     * The field holds a Lazy object, not the request itself, so the request is built with this
     * activity only when .value is first read during composition.
     */
    @JvmField
    val buyInfoRequest = lazy {
        BuyInfoListRequest(this)
    }
    /**
     * Because this is a snapshot state list, adding or removing items recomposes every BuildLists
     * call that read it.
     */
    @JvmField
    val receivedList = lazy {
        mutableStateListOf<BillCBoItem>()
    }
    /**
     * Same lazy, state-backed setup as receivedList, backing page 1 of the pager.
     */
    @JvmField
    val consumedList = lazy {
        mutableStateListOf<BillCBoItem>()
    }

    /**
     * Both flags start true, so an empty list shows nothing at all until something sets its flag
     * to false.
     */
    @JvmField
    var receivedLoaded = true
    @JvmField
    var consumedLoaded = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole screen is Compose content, so the layout depends on no XML file.
        setContent { OnBuildViewPager() }
    }

    @Composable
    internal fun BuildLists(isReceived: Boolean) {
        // The page flag selects the backing list: true reads receivedList and false reads
        // consumedList.
        val currentList = if (isReceived) receivedList.value else consumedList.value
        // Items win over the flags: a non-empty list is drawn whatever its loaded flag says.
        if (currentList.isNotEmpty()) {
            // The 60dp bottom padding is larger than the 48dp back row laid over the screen
            // bottom, so the last item can scroll clear of it.
            LazyColumn(
                contentPadding = PaddingValues(top = 4.dp, bottom = 60.dp),
            ) {
                items(currentList) { item ->
                    OnBindLinearItemView(item)
                }
            }
        } else if ((isReceived && !receivedLoaded) || (!isReceived && !consumedLoaded)) {
            // Reached only when the list is empty and the loaded flag for this page is false; with
            // the flag still true the page stays blank.
            OnEmptyView()
        }
    }

    @Composable
    private fun OnBindLinearItemView(item: BillCBoItem) {
        val colors = colorResource(R.color.white_50)
        // Padding is applied before background and border, so each card is 60dp tall (68 minus 2 ×
        // 4) and inset 16dp on each side; fill and border use the same color.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp)
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .background(colors, RoundedCornerShape(12.dp))
                .border(0.5.dp, colorResource(R.color.white_50), RoundedCornerShape(12.dp))
        ) {
            Spacer(modifier = Modifier.width(14.dp))
            // Weight 1f gives the text column all the width the spacers and the fixed 90dp amount
            // leave over.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.desc,
                    color = colorResource(R.color.black_80),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold))
                )
                // The pattern puts the full English month name directly before the two-digit day,
                // with no space. createAt is read as epoch milliseconds, and a new formatter is
                // built on every composition of the row.
                Text(
                    text = SimpleDateFormat("MMMMdd, yyyy HH:mm", Locale.ENGLISH).format(Date(item.createAt)),
                    color = colorResource(R.color.black_40),
                    fontSize = 11.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
            }
            Spacer(modifier = Modifier.width(5.dp))
            // Only positive amounts get a "+" prefix: 5 becomes "+5", while -3 stays "-3" and 0
            // stays "0".
            ImageHelper.AutoSizeText(
                text = if (item.amount > 0) "+${item.amount}" else "${item.amount}",
                color = colorResource(R.color.cr_ff4778),
                fontSize = 18f,
                minFontSize = 8f,
                fontFamily = FontFamily(Font(R.font.manrope_bold)),
                maxLines = 1,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .width(90.dp)
                    .wrapContentHeight()
            )
            Spacer(modifier = Modifier.width(14.dp))
        }
    }

    @Composable
    private fun OnBuildViewPager() {
        // pageCount is fixed at 2, matching the two tabs and the page == 0 test in the pager.
        val pagerState = rememberPagerState(
            initialPage = 0,
            pageCount = { 2 }
        )
        // In this Box the back row is declared after the column, so it is drawn on top of the list
        // content at the bottom.
        Box(
            modifier = Modifier.Companion.fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
        ) {
            Column(
                modifier = Modifier.Companion.fillMaxSize()
            ) {
                OnTabView(pagerState = pagerState)
                // Page 0 renders the received list and every other page renders the consumed list.
                HorizontalPager(
                    state = pagerState,
                    pageContent = { page -> BuildLists(page == 0) },
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .align(Alignment.Companion.BottomStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Companion.Top
            ) {
                OnBackRowView()
            }
        }
        // Requests the list belonging to the currently shown tab
        val isReceivedTab = pagerState.currentPage == 0
        // The request runs every time this function composes, using whichever page is current at
        // that moment. The same tab flag goes both to the request and to the callback, together
        // with this activity.
        buyInfoRequest.value.getBuyBonusLists(isReceivedTab, BillListCallback(isReceivedTab, this@BuyInfoBoListActivity))
    }

    @Composable
    private fun OnEmptyView() {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            // Weight 1f stretches the bordered box over the height left between the 12dp top
            // spacer and the 58dp bottom spacer. Clipping comes before the border, so both share
            // the 32dp rounded outline.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 14.dp)
                    .clip(RoundedCornerShape(32.dp))
                    .border(1.dp, Color.White, RoundedCornerShape(32.dp))
            ) {
                ImageHelper.LoadLocalImageFitCenter(
                    modifier = Modifier.size(width = 127.dp, height = 127.dp),
                    drawableId = R.drawable.ic_book_empty_search
                )
                Text(
                    text = "No record yet",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium))
                )
            }
            Spacer(modifier = Modifier.height(58.dp))
        }
    }

    @Composable
    private fun OnTabView(pagerState: PagerState) {
        // The 40dp strip is centred vertically inside this 56dp box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            contentAlignment = Alignment.Companion.Center,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(horizontal = 20.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // The white pill uses 20dp corners and 3dp padding, so the tabs inside use 17dp
                // corners that follow its curve.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White, RoundedCornerShape(20.dp))
                        .padding(3.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The selected tab gets the start-to-end gradient with white text. The other
                    // tab gets a white-to-white gradient, which looks like a flat fill, with
                    // cr_ff4778 text.
                    val startColor = colorResource(R.color.cr_global_start)
                    val endColor = colorResource(R.color.cr_global_end)
                    val startRawColor = colorResource(R.color.white)
                    val endRawColor = colorResource(R.color.white)
                    val startTextColor = colorResource(R.color.white)
                    val endTextColor = colorResource(R.color.cr_ff4778)
                    // Setting indication to null removes any press feedback. The remembered
                    // PagerStateAction is kept until pagerState changes, and it is cast to a
                    // no-argument function, so it must implement () -> Unit or the cast fails when
                    // this composes.
                    Text(
                        text = AppSessionUtils.getLocalizedString(R.string.tx_bo_received),
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(
                                brush = if (pagerState.currentPage == 0) {
                                    Brush.linearGradient(arrayListOf(startColor, endColor))
                                } else {
                                    Brush.linearGradient(arrayListOf(startRawColor, endRawColor))
                                },
                                shape = RoundedCornerShape(17.dp),
                            )
                            .wrapContentSize(Alignment.Center)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = remember(pagerState) { PagerStateAction(pagerState, 2) } as () -> Unit
                            ),
                        color = if (pagerState.currentPage == 0) startTextColor else endTextColor,
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    )
                    // Mirrors the first tab, checking page 1 for its selected look and passing 3
                    // to PagerStateAction in place of 2.
                    Text(
                        text = AppSessionUtils.getLocalizedString(R.string.tx_bo_consumed),
                        color = if (pagerState.currentPage == 1) startTextColor else endTextColor,
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(
                                brush = if (pagerState.currentPage == 1) {
                                    Brush.linearGradient(arrayListOf(startColor, endColor))
                                } else {
                                    Brush.linearGradient(arrayListOf(startRawColor, endRawColor))
                                },
                                shape = RoundedCornerShape(17.dp),
                            )
                            .wrapContentSize(Alignment.Center)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = remember(pagerState) { PagerStateAction(pagerState, 3) } as () -> Unit
                            )
                    )
                }
            }
        }
    }
}
