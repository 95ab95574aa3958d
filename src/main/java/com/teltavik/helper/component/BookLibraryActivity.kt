/*
 * Shows a two-tab screen of collected books and recently read books, built with Jetpack Compose
 * inside one activity. The activity keeps both lists as SnapshotStateLists and the two edit modes
 * as MutableState flags, and composables read them through getters, so any change from request
 * callbacks or click handlers recomposes the tab that read it. onCreate sets the content, asks the
 * library request for the collection and shows a loading dialog. The history tab fetches its list
 * each time it becomes the current pager page, and again on every restart. In edit mode, items get
 * remove buttons, and a bulk button raises a confirmation dialog that is told which page is
 * current.
 */
package com.teltavik.helper.component

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BookLibraryBean
import com.teltavik.helper.client.bean.RecentItem
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.foundation.BaseRotateDialog
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.consumeClick
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import com.teltavik.helper.client.request.BookLibraryRequest
import com.teltavik.helper.client.request.BookRecentRequest
import android.content.Intent
import app.ui.BookLibraryCallback
import app.ui.BookLibraryRemoveCallback
import app.ui.RemoveConfirmContent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.ui.BookLibraryAction

class BookLibraryActivity : BaseComponentActivity() {

    companion object {
        const val STABILITY_PARAMETERS = 0
    }

    /**
     * Built on the first .value read by creating a BookLibraryAction with code 6 and invoking it.
     * The result is cast to BookLibraryRequest, so any other returned type throws
     * ClassCastException at that first read. Both onCreate (getBookLibrary) and removeBooks read
     * it.
     */
    val viewModel: Lazy<BookLibraryRequest> = lazy {
        BookLibraryAction(this@BookLibraryActivity, 6)() as BookLibraryRequest
    }
    /**
     * Same pattern with code 7, cast to BookRecentRequest. Its first read happens in loadHistory,
     * so the request object is not built until the history tab is shown or the activity restarts.
     */
    val historyViewModel: Lazy<BookRecentRequest> = lazy {
        BookLibraryAction(this@BookLibraryActivity, 7)() as BookRecentRequest
    }

    /**
     * Collected books in the order the callback delivers them. Index 0 also feeds the large header
     * card in OnCollectFragment, and the same item appears again as the first cell of the grid
     * below it.
     */
    private val dataSourceItems: Lazy<SnapshotStateList<BookLibraryBean.ItemData>> = lazy {
        mutableStateListOf()
    }

    /**
     * Recent reading entries for the history tab. The list is replaced wholesale by each
     * successful loadHistory, never appended to.
     */
    private val dataSourceHistoryItems: Lazy<SnapshotStateList<RecentItem>> = lazy {
        mutableStateListOf()
    }

    /**
     * Obtained through restoredOrNew with the same tag that onCreate passes to show. The lazy
     * holder means the dialog object is only produced once onCreate's loading path or
     * dismissLoadingDialog touches it.
     */
    private val loadingDialog: Lazy<BaseRotateDialog> = lazy {
        BaseRotateDialog.restoredOrNew(supportFragmentManager, "BookLibraryDialog")
    }

    /**
     * Edit mode of the collection tab. Edit sets it to true and Done sets it to false, and
     * OnTabViewPager clears it on every recomposition. While it is true, grid cells and the header
     * hide their badges, show remove buttons and do not open the reader.
     */
    @JvmField
    val existRemove: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Edit mode of the history tab, with the same lifecycle as existRemove. While it is true,
     * tapping a recent row does not open the reader.
     */
    @JvmField
    val existHistoryRemove: MutableState<Boolean> = mutableStateOf(false)

    // 界面状态
    @JvmField
    var showLoadingDialog = true
    /**
     * Stays true until the first successful history load. While it is true, an empty history list
     * draws nothing instead of the empty view, so no empty message appears before the request has
     * answered. It is a plain field, not state, so changing it alone triggers no recomposition.
     */
    private var tempHistoryEmpty = true

    /**
     * Holds the pager's page as of the last composition of OnTabViewPager; it is rewritten on each
     * of those compositions.
     */
    private var currentPage: Int = 0

    /**
     * Reading loadingDialog.value creates the dialog if nothing has yet. The dialog is dismissed
     * only when it is visible, and dismissAllowingStateLoss avoids the exception a normal dismiss
     * throws after the state has been saved. Any exception is printed and swallowed, so the caller
     * always continues.
     */
    fun dismissLoadingDialog() {

        try {
            val dialog = loadingDialog.value
            if (dialog.isVisible) {
                dialog.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Composables read the list through these getters. The SnapshotStateList read registers in the
     * calling composable, so adding or removing items recomposes it.
     */
    // Opens the reader at the book's chapter.
    private fun openReader(bookId: Int, chapter: Int) {
        // For collected books the chapter argument is the item's progress, while for recent items
        // it is the item's chapter field. KEY_INDEX_FLAG is always false from this screen.
        startActivity(Intent(this, ReadAppActivity::class.java).apply {
            putExtra("KEY_BOOK_ID", bookId)
            putExtra("KEY_CHAPTER", chapter)
            putExtra("KEY_INDEX_FLAG", false)
        })
    }

    // Takes books out of the collection.
    private fun removeBooks(list: ArrayList<BookLibraryBean.ItemData>) =
        viewModel.value.removeBookLibrary(list, BookLibraryRemoveCallback(this, list))

    // Loads the history tab.
    private fun loadHistory() = historyViewModel.value.loadRecentLists(object : BookRecentRequest.OnRecentCallback {
        // The flag is set before the list is mutated, so the recomposition that clear and addAll
        // cause already sees tempHistoryEmpty as false. An empty result can then show the empty
        // view. Because the list is cleared first, repeated loads on each tab visit and each
        // restart do not duplicate rows.
        override fun onLoadSuccess(itemList: List<RecentItem>) {
            tempHistoryEmpty = false
            getDataSourceHistoryItems().clear()
            getDataSourceHistoryItems().addAll(itemList)
        }

        // A successful delete and a failed load both do nothing here. After a failure the previous
        // list and tempHistoryEmpty stay exactly as they were.
        override fun onDeleteSuccess() {}

        override fun onFailed() {}
    })

    fun getDataSourceItems(): SnapshotStateList<BookLibraryBean.ItemData> {
        return dataSourceItems.value
    }

    fun getDataSourceHistoryItems(): SnapshotStateList<RecentItem> {
        return dataSourceHistoryItems.value
    }

    /**
     * Inside a composable, this read subscribes the caller to edit-mode changes. Inside a click
     * lambda it simply reads the value at the moment of the tap.
     */
    fun getExistRemove(): Boolean {
        return existRemove.value
    }

    fun getExistHistoryRemove(): Boolean {
        return existHistoryRemove.value
    }

    /**
     * One cell of the 4-column collection grid: a rounded cover at a 3:4 aspect ratio, optional
     * recommend and update badges, and a two-line ellipsized title. For example, a cell 75dp wide
     * gets a cover box 75dp wide and 100dp tall, because aspectRatio(0.75f) sets height to width /
     * 0.75.
     */
    @Composable
    private fun OnBindGridItemView(
        itemData: BookLibraryBean.ItemData,
    ) {

        Column(
            modifier = Modifier
                .wrapContentHeight()
                .clickableThrottled {
                                        // In edit mode a tap on the cell is ignored. Otherwise the
                                        // reader opens at progress; an unread book with progress 0
                                        // passes chapter 0.
                                        if (!getExistRemove()) openReader(itemData.bookId, itemData.progress)
                },
            verticalArrangement = Arrangement.Top,
            content = {

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    content = {

                        Box(
                            modifier = Modifier
                                .padding(top = 6.dp)
                                .fillMaxWidth()
                                .aspectRatio(0.75f)
                                .heightIn(min = 96.dp),
                            content = {

                                ImageHelper.LoadNetworkImage(
                                    Modifier
                                        .fillMaxSize()
                                        .clip(RoundedCornerShape(8.dp)),
                                    itemData.cover
                                )

                                if (getExistRemove()) {
                                    // The remove button sits at the cover's top-end corner. Its
                                    // own clickable consumes the tap, so the enclosing Column's
                                    // click does not fire as well. It removes only this book,
                                    // wrapped in a one-element list.
                                    Box(

                                        modifier = Modifier
                                            .align(Alignment.TopEnd)
                                            .size(28.dp)
                                            .clickableThrottled {
                                        removeBooks(arrayListOf(itemData))
                                            },
                                        contentAlignment = Alignment.Center,
                                        content = {
                                            ImageHelper.LoadLocalImageFitCenter(
                                                Modifier
                                                    .size(18.dp),
                                                R.drawable.ic_app_item_remove
                                            )
                                        }

                                    )
                                }

                            }
                        )

                        // 书籍推荐
                        if (itemData.recommend == 1 && !getExistRemove()) {
                            // Shown only when recommend equals 1 and edit mode is off. As a later
                            // child of the Box, it is drawn over the cover at the default
                            // top-start position.
                            ImageHelper.LoadLocalImageFitCenter(
                                Modifier
                                    .width(27.dp)
                                    .height(30.dp),
                                R.drawable.ic_recommend
                            )
                        }

                        // 书籍更新
                        if (itemData.hasUpdate && !getExistRemove()) {
                            // Spans the cell width and centers the update badge along the bottom
                            // edge of the cover area. It is hidden in edit mode just like the
                            // recommend badge.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .align(Alignment.BottomCenter),
                                contentAlignment = Alignment.Center,
                                content = {
                                    ImageHelper.LoadLocalImageFitCenter(
                                        Modifier
                                            .width(47.dp)
                                            .height(16.dp),
                                        R.drawable.ic_update
                                    )
                                })

                        }
                    })

                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = itemData.bookName,
                    fontSize = 10.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    lineHeight = 13.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    color = colorResource(R.color.cr_333333),
                    modifier = Modifier
                        .fillMaxWidth()
                )
            })

    }

    /**
     * One recent-reading row: a fixed 108dp white card inset 15dp horizontally and 5dp vertically.
     * It shows only the book name, and a null name becomes an empty string.
     */
    @Composable
    private fun OnBindLinearItemView(
        itemData: RecentItem,
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 15.dp,
                    vertical = 5.dp
                )
                .height(108.dp),
            content = {

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White, RoundedCornerShape(20.dp))
                        .clickableThrottled {
                                        // The whole card is the tap target, and it opens the
                                        // reader at the entry's chapter unless history edit mode
                                        // is on.
                                        if (!getExistHistoryRemove()) openReader(itemData.bookId, itemData.chapter)

                        },
                    contentAlignment = Alignment.Center,
                    content = {
                        ConstraintLayout(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // This is the only child of the ConstraintLayout and it has no
                            // constraints, so it is placed at the layout's top-start.
                            Text(
                                text = itemData.bookName ?: "",
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                color = colorResource(R.color.cr_141414)
                            )
                        }
                    })

            })
    }

    /**
     * The collection tab shows a header card for item 0 and then a grid of all items. The outer
     * Column uses weight(1f, fill = false), so it shrinks to its content when short but never
     * exceeds the space left. The grid sits inside a verticalScroll column, which measures
     * children with unbounded height. A lazy grid cannot be measured that way, so heightIn(max =
     * 1200.dp) gives it a finite bound. Bottom padding drops to 0 when the list has one item or
     * fewer.
     */
    @Composable
    internal fun OnCollectFragment() {

        // Reading the list here recomposes this tab when onCreate's callback fills it. Only when
        // it is empty does the loading flag decide what to draw.
        if (getDataSourceItems().isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f, fill = false)
                            .padding(horizontal = 14.dp)
                            .clip(RoundedCornerShape(32.dp))
                            .border(1.dp, Color.White, RoundedCornerShape(32.dp))
                            .verticalScroll(rememberScrollState()),
                        content = {

                            Spacer(modifier = Modifier.height(16.dp))
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                                    .background(Color.White, RoundedCornerShape(20.dp))
                                    .height(252.dp),
                                content = {

                                    Column(
                                        modifier = Modifier.wrapContentHeight(),
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                        content = {

                                            Spacer(modifier = Modifier.height(14.dp))
                                            Box(
                                                modifier = Modifier
                                                    .size(
                                                        width = 120.dp,
                                                        height = 180.dp
                                                    )
                                                    .consumeClick({
                                        // Outside edit mode, tapping the header cover invokes a
                                        // BookLibraryAction created with code 0. In edit mode the
                                        // tap is ignored.
                                        if (!getExistRemove()) BookLibraryAction(this@BookLibraryActivity, 0)()
                                                    }, true),
                                                content = {

                                                    ImageHelper.LoadNetworkImage(
                                                        Modifier
                                                            .padding(top = 10.dp)
                                                            .size(
                                                                width = 120.dp,
                                                                height = 160.dp
                                                            )
                                                            .clip(RoundedCornerShape(12.dp)),
                                                        getDataSourceItems()[0].cover
                                                    )

                                                    // 书籍推荐
                                                    if (getDataSourceItems()[0].recommend == 1 && !getExistRemove()) {
                                                        // Applies the same badge rules as the grid cells,
                                                        // but to item 0 inside the fixed 120x180 header box.
                                                        ImageHelper.LoadLocalImageFitCenter(
                                                            Modifier
                                                                .width(27.dp)
                                                                .height(30.dp),
                                                            R.drawable.ic_recommend
                                                        )
                                                    }

                                                    // 书籍更新
                                                    if (getDataSourceItems()[0].hasUpdate && !getExistRemove()) {
                                                        // Centers the update badge along the bottom of the
                                                        // 180dp header box rather than the 160dp cover, so
                                                        // it sits below the cover's lower edge.
                                                        Box(
                                                            modifier = Modifier
                                                                .fillMaxWidth()
                                                                .wrapContentHeight()
                                                                .align(Alignment.BottomCenter),
                                                            contentAlignment = Alignment.Center,
                                                            content = {
                                                                ImageHelper.LoadLocalImageFitCenter(
                                                                    Modifier
                                                                        .width(47.dp)
                                                                        .height(16.dp),
                                                                    R.drawable.ic_update
                                                                )
                                                            })
                                                    }

                                                    if (getExistRemove()) {
                                                        // The padding of 10dp on top matches the cover's own
                                                        // top padding, so the button lands on the cover's
                                                        // corner. Unlike grid cells, it invokes a
                                                        // BookLibraryAction with code 1 instead of calling
                                                        // removeBooks.
                                                        Box(
                                                            modifier = Modifier
                                                                .padding(top = 10.dp)
                                                                .size(28.dp)
                                                                .align(Alignment.TopEnd)
                                                                .clickableThrottled {
                                        BookLibraryAction(this@BookLibraryActivity, 1)()
                                                                },
                                                            contentAlignment = Alignment.Center,
                                                            content = {
                                                                ImageHelper.LoadLocalImageFitCenter(
                                                                    Modifier
                                                                        .size(18.dp),
                                                                    R.drawable.ic_app_item_remove
                                                                )
                                                            })
                                                    }

                                                })

                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .wrapContentHeight()
                                                    .padding(horizontal = 10.dp),
                                                contentAlignment = Alignment.Center,
                                                content = {
                                                    Text(
                                                        text = getDataSourceItems()[0].bookName,
                                                        fontSize = 16.sp,
                                                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                                        maxLines = 1,
                                                        overflow = TextOverflow.Ellipsis,
                                                        color = colorResource(R.color.cr_141414),
                                                        modifier = Modifier
                                                            .wrapContentWidth()
                                                    )
                                                })

                                            // 章节阅读进度
                                            Spacer(modifier = Modifier.height(3.dp))
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .wrapContentHeight(),
                                                contentAlignment = Alignment.Center,
                                                content = {
                                                    Text(
                                                        text = if (getDataSourceItems()[0].progress == 0) {
                                                            // A progress of 0 shows the localized "no read"
                                                            // text. Otherwise the label is built as
                                                            // "Ch.<progress>/<chapterTotal>"; for example,
                                                            // progress 5 and chapterTotal 120 give "Ch.5/120".
                                                            AppSessionUtils.getLocalizedString(R.string.tx_no_read)
                                                        } else {
                                                            "Ch.${getDataSourceItems()[0].progress}/${getDataSourceItems()[0].chapterTotal}"
                                                        },
                                                        fontSize = 11.sp,
                                                        fontFamily = FontFamily(Font(R.font.manrope_medium)),
                                                        color = colorResource(R.color.cr_ff4778),
                                                        modifier = Modifier
                                                            .wrapContentWidth()
                                                    )
                                                })
                                        })
                                })

                            Spacer(modifier = Modifier.height(18.dp))
                            LazyVerticalGrid(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(max = 1200.dp)
                                    .padding(
                                        start = 16.dp,
                                        end = 16.dp,
                                        bottom = if (getDataSourceItems().size <= 1) 0.dp else 18.dp
                                    ),
                                verticalArrangement = Arrangement.spacedBy(15.dp),
                                horizontalArrangement = Arrangement.spacedBy(9.dp),
                                content = {
                                    items(getDataSourceItems()) { itemData ->
                                        OnBindGridItemView(
                                            itemData
                                        )
                                    }

                                },
                                columns = GridCells.Fixed(4),
                            )

                        })

                })
        } else {
            // showLoadingDialog is a plain field, so this check only runs again when something
            // else, such as a change to the list, recomposes this tab. While it is true, an empty
            // collection draws nothing.
            if (!showLoadingDialog) {
                // Page 0 selects the empty-collection text in OnEmptyView.
                OnEmptyView(0)
            }
        }
    }

    /**
     * Page 1 shows the "no stories" text and any other value shows the "no collect" text. The
     * inner Column uses weight(1f, fill = true), so it takes all remaining height and the icon and
     * text end up vertically centered in the bordered panel.
     */
    @Composable
    private fun OnEmptyView(page: Int) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(weight = 1f, fill = true)
                        .padding(
                            horizontal = 14.dp
                        )
                        .clip(RoundedCornerShape(32.dp))
                        .border(1.dp, Color.White, RoundedCornerShape(32.dp)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {

                        ImageHelper.LoadLocalImageFitCenter(
                            Modifier
                                .size(
                                    127.dp
                                ),
                            R.drawable.ic_default_empty
                        )

                        Text(
                            text = AppSessionUtils.getLocalizedString(
                                if (page == 1) {
                                    R.string.tx_no_stories
                                } else {
                                    R.string.tx_no_collect
                                }
                            ),
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_medium)),
                            color = Color.White,
                        )

                    })
            })
    }

    /**
     * The history tab puts a LazyColumn inside a bordered panel. The LazyColumn scrolls on its
     * own, so unlike the collection tab there is no verticalScroll wrapper and no height cap.
     * Reading the list here recomposes the tab whenever loadHistory replaces it.
     */
    @Composable
    internal fun OnHistoryFragment() {

        if (getDataSourceHistoryItems().isNotEmpty()) {

            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(weight = 1f, fill = false)
                            .padding(horizontal = 14.dp)
                            .clip(RoundedCornerShape(32.dp))
                            .border(1.dp, Color.White, RoundedCornerShape(32.dp)),
                        content = {

                            LazyColumn(
                                contentPadding = PaddingValues(
                                    start = 0.dp,
                                    end = 0.dp,
                                    top = 10.dp,
                                    bottom = 10.dp,
                                ),
                                content = {
                                    items(getDataSourceHistoryItems()) {
                                        OnBindLinearItemView(it)
                                    }
                                })
                        })
                })
        } else {
            // The empty view appears only after at least one successful load has cleared
            // tempHistoryEmpty. Before that, an empty list draws nothing.
            if (!tempHistoryEmpty) {
                OnEmptyView(1)
            }
        }
    }

    /**
     * Nothing is drawn while the collection is empty, so edit mode cannot be entered without
     * books. If the list empties while edit mode is on, the menu disappears but existRemove keeps
     * its value until Done or OnTabViewPager clears it.
     */
    @Composable
    private fun OnLibraryEditMenuView(clearCallback: (() -> Unit)? = null) {

        if (getDataSourceItems().isNotEmpty()) {

            // 编辑图标
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = {

                    if (getExistRemove()) {
                        // Remove all does not remove anything itself. It only invokes
                        // clearCallback, which OnTabViewPager wires to raising removeSignal and so
                        // to showing the confirmation dialog.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(32.dp)
                                .background(colorResource(R.color.cr_ff4778_10), RoundedCornerShape(16.dp))
                                .border(1.dp, Color.White, RoundedCornerShape(16.dp))
                                .clickableThrottled {
                                    clearCallback?.invoke()
                                },
                            contentAlignment = Alignment.Center,
                            content = {
                                Text(
                                    text = "Remove all",
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                    color = colorResource(R.color.cr_ff4778),
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 24.dp
                                        )
                                )
                            })

                        // Separates the Remove all and Done pills by 8dp.
                        Spacer(modifier = Modifier.width(8.dp))
                        // Done sets existRemove to false, which recomposes the grid and header
                        // back to badges and reader taps.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(32.dp)
                                .background(colorResource(R.color.cr_ff4778_10), RoundedCornerShape(16.dp))
                                .border(1.dp, Color.White, RoundedCornerShape(16.dp))
                                .consumeClick({
                                    existRemove.value = false
                                }, true),
                            contentAlignment = Alignment.Center,
                            content = {

                                Text(
                                    text = "Done",
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                    color = colorResource(R.color.cr_ff4778),
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 24.dp
                                        )
                                )

                            })

                    } else {
                        // Outside edit mode only this pill is shown.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(32.dp)
                                .background(colorResource(R.color.cr_ff4778_10), RoundedCornerShape(16.dp))
                                .border(1.dp, Color.White, RoundedCornerShape(16.dp))
                                .consumeClick({
                                    // Setting the flag to true recomposes every cell that read it,
                                    // so each one swaps its badges for a remove button.
                                    existRemove.value = true
                                }, true),
                            contentAlignment = Alignment.Center,
                            content = {
                                Text(
                                    text = "Edit",
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                    color = colorResource(R.color.cr_ff4778),
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 24.dp
                                        )
                                )
                            })
                    }

                })
        }
    }

    /**
     * Mirrors OnLibraryEditMenuView for the history tab. It is driven by existHistoryRemove and
     * hidden while the recent list is empty.
     */
    @Composable
    private fun OnRecentEditMenuView(clearCallback: (() -> Unit)? = null) {

        if (getDataSourceHistoryItems().isNotEmpty()) {

            // 编辑图标
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = {

                    if (getExistHistoryRemove()) {

                        // Delete all only invokes clearCallback, which raises removeSignal; the
                        // actual deletion is left to the confirmation dialog.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(32.dp)
                                .background(colorResource(R.color.cr_ff4778_10), RoundedCornerShape(16.dp))
                                .border(1.dp, Color.White, RoundedCornerShape(16.dp))
                                .clickableThrottled {
                                    clearCallback?.invoke()
                                },
                            contentAlignment = Alignment.Center,
                            content = {
                                Text(
                                    text = "Delete all",
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                    color = colorResource(R.color.cr_ff4778),
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 24.dp
                                        )
                                )
                            })

                        // Separates the Delete all and Done pills by 8dp.
                        Spacer(modifier = Modifier.width(8.dp))
                        // Done leaves history edit mode, so taps on rows open the reader again.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(32.dp)
                                .background(colorResource(R.color.cr_ff4778_10), RoundedCornerShape(16.dp))
                                .border(1.dp, Color.White, RoundedCornerShape(16.dp))
                                .consumeClick({
                                    existHistoryRemove.value = false
                                }, true),
                            contentAlignment = Alignment.Center,
                            content = {
                                Text(
                                    text = "Done",
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                    color = colorResource(R.color.cr_ff4778),
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 24.dp
                                        )
                                )
                            })
                    } else {
                        // Edit sets existHistoryRemove to true, so row taps stop opening the
                        // reader.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(32.dp)
                                .background(colorResource(R.color.cr_ff4778_10), RoundedCornerShape(16.dp))
                                .border(1.dp, Color.White, RoundedCornerShape(16.dp))
                                .consumeClick({
                                    existHistoryRemove.value = true
                                }, true),
                            contentAlignment = Alignment.Center,
                            content = {
                                Text(
                                    text = "Edit",
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                    color = colorResource(R.color.cr_ff4778),
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 24.dp
                                        )
                                )
                            })
                    }

                })
        }
    }

    /**
     * While the signal is true, the screen is dimmed with a black_70 overlay and a Dialog is
     * opened. position is the pager page when the dialog is shown, 0 for the collection and 1 for
     * history, and RemoveConfirmContent receives it along with the signal. Dismissing through back
     * or an outside tap clears the signal, which removes the overlay and the dialog together.
     */
    @Composable
    private fun OnRemoveTipDialog(removeSignal: MutableState<Boolean>, position: Int) {

        if (removeSignal.value) {

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.black_70)),
                contentAlignment = Alignment.TopStart,
                content = {

                    Dialog(
                        onDismissRequest = {
                            removeSignal.value = false
                        },
                        content = {
                            RemoveConfirmContent(position, removeSignal, this@BookLibraryActivity)()
                        })
                })
        }
    }

    /**
     * Two equal-weight pill tabs sit in a 40dp white rounded row, inside a 56dp box with 52dp side
     * margins. The selected tab gets a cr_global_start to cr_global_end gradient and white text.
     * The other tab gets a white-to-white gradient and cr_ff4778 text. Both follow
     * pagerState.currentPage, so the highlight changes as the pager changes page.
     */
    @Composable
    private fun OnTabView(pagerState: PagerState) {

        Box(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
            content = {

                Row(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth()
                        .padding(
                            horizontal = 52.dp
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center, // 控制水平排列方式
                    content = {

                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White, RoundedCornerShape(20.dp)),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start,
                            content = {

                                // 直接获取颜色值（Color）
                                val selectedTextColor = colorResource(R.color.cr_global_start)
                                val unselectedTextColor = colorResource(R.color.cr_global_end)
                                val selectedBgColor = colorResource(R.color.white)
                                val unselectedBgColor = colorResource(R.color.white)
                                val containerBgColor = colorResource(R.color.white)
                                val textColor = colorResource(R.color.cr_ff4778)

                                // Collect 按钮
                                Text(
                                    text = AppSessionUtils.getLocalizedString(R.string.tx_collection),
                                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                    color = if (pagerState.currentPage == 0) containerBgColor else textColor,
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxHeight()
                                        .padding(3.dp)
                                        .background(
                                            Brush.linearGradient(
                                                if (pagerState.currentPage == 0) {
                                                    arrayListOf(selectedTextColor, unselectedTextColor)
                                                } else {
                                                    arrayListOf(selectedBgColor, unselectedBgColor)
                                                }
                                            ),
                                            RoundedCornerShape(17.dp)
                                        )
                                        .wrapContentSize(Alignment.Center)
                                        .consumeClick({
                                            // animateScrollToPage is a suspend function, so it
                                            // needs a coroutine. MainScope runs it on the main
                                            // dispatcher in a scope that is not tied to the
                                            // composition, so the animation is not cancelled if
                                            // this composable leaves.
                                            MainScope().launch {
                                                pagerState.animateScrollToPage(0)
                                            }
                                        }, true),
                                )

                                // History 按钮
                                Text(
                                    text = AppSessionUtils.getLocalizedString(R.string.tx_history),
                                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                    color = if (pagerState.currentPage == 1) containerBgColor else textColor,
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxHeight()
                                        .padding(3.dp)
                                        .background(
                                            Brush.linearGradient(
                                                if (pagerState.currentPage == 1) {
                                                    arrayListOf(selectedTextColor, unselectedTextColor)
                                                } else {
                                                    arrayListOf(selectedBgColor, unselectedBgColor)
                                                }
                                            ),
                                            RoundedCornerShape(17.dp)
                                        )
                                        .wrapContentSize(Alignment.Center)
                                        .consumeClick({
                                            // Same as the collection tab, but it scrolls the pager
                                            // to page 1.
                                            MainScope().launch {
                                                pagerState.animateScrollToPage(1)
                                            }
                                        }, true),
                                )
                            })
                    })

            })
    }

    /**
     * This is the root of the content. It stacks the tab row, the pager and a bottom row holding
     * the back view and the current page's edit menu, then overlays the remove dialog. It also
     * clears edit modes, mirrors the page into currentPage, and starts the history load when page
     * 1 is current.
     */
    @Composable
    private fun OnTabViewPager() {

        // With two pages, page 0 shows the collection and every other page shows history.
        val pagerState = rememberPagerState(pageCount = {
            2
        })
        // Shared by both edit menus and the dialog. remember keeps it across recompositions, but
        // it is not saved across configuration changes.
        val removeSignal = remember { mutableStateOf(false) }

        Box(modifier = Modifier.fillMaxSize()) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                content = {

                    // Tab View
                    OnTabView(pagerState)
                    Spacer(modifier = Modifier.height(12.dp))

                    // 书籍内容
                    HorizontalPager(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        state = pagerState
                    ) { page ->
                        when (page) {
                            0 -> {
                                OnCollectFragment()
                            }

                            else -> {
                                OnHistoryFragment()
                            }
                        }
                    }

                    // 编辑状态
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(58.dp)
                            .padding(top = 10.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                        content = {

                            OnBackRowView()
                            Spacer(modifier = Modifier.weight(1f))

                            when (pagerState.currentPage) {
                                // Exactly one edit menu is drawn for the current page. Both
                                // callbacks only raise removeSignal, and the dialog reads the page
                                // on its own.
                                0 -> {
                                    OnLibraryEditMenuView(
                                        {
                                            removeSignal.value = true
                                        }
                                    )
                                }

                                1 -> {
                                    OnRecentEditMenuView(
                                        {
                                            removeSignal.value = true
                                        }
                                    )
                                }
                            }

                            Spacer(modifier = Modifier.width(14.dp))

                        })
                })

            // It is placed after the Column inside the same Box, so when shown the dim overlay is
            // drawn above all the content.
            OnRemoveTipDialog(removeSignal, pagerState.currentPage)
        }

        // 重置业务状态信息
        existRemove.value = false
        // These writes run on every composition of this function. The function reads
        // pagerState.currentPage, so switching tabs recomposes it and resets both edit modes to
        // false.
        existHistoryRemove.value = false

        // 标签切换
        currentPage = pagerState.currentPage

        // Each branch holds its own LaunchedEffect at a separate call site. When page 1 becomes
        // current, its effect enters composition and calls loadHistory once. Leaving page 1
        // removes the effect, and returning starts it again, so history is refetched on every
        // visit. The page 0 and else effects launch nothing.
        when (pagerState.currentPage) {
            0 -> {
                LaunchedEffect(Unit) {
                }
            }

            1 -> {
                LaunchedEffect(Unit) {
                    loadHistory()
                }
            }

            else -> {
                LaunchedEffect(Unit) {
                }
            }
        }
    }

    /**
     * Content is set first so the composables exist before any callback mutates the lists. Then
     * the collection request is started with argument 0, and finally the loading dialog is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OnTabViewPager()
        }

        // 书架数据
        viewModel.value.getBookLibrary(0, BookLibraryCallback(this) { items ->
            getDataSourceItems().clear()
            // The callback's items are cast unchecked to List<BookLibraryBean.ItemData>. Clearing
            // first means a second delivery replaces the collection instead of appending to it.
            getDataSourceItems().addAll(items as List<BookLibraryBean.ItemData>)
        })

        // 展示框
        if (showLoadingDialog) {
            // The isAdded check prevents adding the same dialog fragment twice, which
            // FragmentManager rejects with an IllegalStateException. Any other exception is
            // printed and ignored.
            try {
                if (!loadingDialog.value.isAdded) {
                    loadingDialog.value.show(supportFragmentManager, "BookLibraryDialog")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs whenever the activity comes back from being stopped, for example after returning from
     * ReadAppActivity. The recent list is refetched regardless of which tab is current. The
     * pager's LaunchedEffect does not rerun here because the composition survives the stop.
     */
    override fun onRestart() {
        super.onRestart()

        MainScope().launch {
            // loadHistory is not a suspend function. Launching on MainScope just runs it on the
            // main thread, where the callback's mutations of the snapshot list then happen.
            loadHistory()
        }
    }

}
