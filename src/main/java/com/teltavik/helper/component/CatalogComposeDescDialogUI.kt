/*
 * Shows a dialog whose bottom-anchored sheet lists a book's chapters, highlights the current one
 * and opens the reader at a tapped chapter. The caller fills bookId, callback, catalogs and
 * selectedChapter, and onCreateComposeView then builds a ComposeView whose content is drawn by
 * BuildDialogContent. BuildDialogContent stacks a decorated header with a close button above a
 * white panel holding a chapter count and a height-capped LazyColumn. Each row is drawn by
 * OnBindCatalogItemView, which opens the reader through callback and then dismisses. When bookId
 * is positive, creating the view also issues a bulk button-info request with a callback bound to
 * this dialog.
 */
package com.teltavik.helper.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.measurement.tasks.ShareHelper
import app.ui.CatalogButtonInfoCallback
import app.ui.DescDialogAction

import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BookCatalog
import com.teltavik.helper.client.request.BookProgressRequest
import com.teltavik.helper.foundation.ComposeDialog
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import com.teltavik.helper.utils.consumeClick

class CatalogComposeDescDialogUI : ComposeDialog() {
    /**
     * Built lazily, so the DescDialogAction is only created and cast the first time
     * onCreateComposeView finds a positive bookId; a result that is not a BookProgressRequest
     * throws ClassCastException at that point.
     */
    val request by lazy {
        DescDialogAction(this, 3)() as BookProgressRequest
    }

    /**
     * Stays at 0 unless the caller sets it, and onCreateComposeView then skips the button-info
     * request.
     */
    var bookId: Int = 0
    /**
     * Only the activity half is read: a row tap passes its bookId, not this dialog's bookId, to
     * the reader. While this is null a row tap only dismisses the dialog.
     */
    var callback: Pair<BookDescActivity, CatalogComposeDescDialogUI>? = null
    /**
     * Read during composition for the header count and the list rows; as a plain list rather than
     * Compose state, adding items later does not by itself redraw the dialog.
     */
    var catalogs: MutableList<BookCatalog> = ArrayList()
    /**
     * Matched against BookCatalog.chapter, not against a list index; any negative value means no
     * row is highlighted and the list starts at the top.
     */
    var selectedChapter: Int = -1 // 初始未选中

    @JvmField
    val contentState: MutableState<Any?> = mutableStateOf(null)

    @Composable
    private fun BuildDialogContent() {
        val imageHelper = ImageHelper.instance


        // Full-screen backdrop whose click handler dismisses the dialog, standing in for the
        // outside-tap dismissal that isDismissOnOutsideTap turns off.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .consumeClick({
                    dismiss()
                }, true),
            contentAlignment = Alignment.TopStart,
        ) {

            // The sheet registers its own empty handler with consumeClick, separate from the
            // backdrop's dismiss handler.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomStart)
                    .consumeClick({

                    }, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Shared by the header box and its background image so the image covers exactly
                // the header's area.
                val baseButtonHeight: Dp = 94.dp

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(baseButtonHeight),
                    contentAlignment = Alignment.TopStart,
                ) {

                    imageHelper.LoadLocalImageFitBounds(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(baseButtonHeight),
                        imageRes = R.drawable.ic_bottom_tip_background,
                    )

                    // The two decorative images are placed by padding inside a TopStart box, so
                    // their offsets (18/7 dp and 78/10 dp) are absolute positions within the 94 dp
                    // header.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(
                                start = 18.dp,
                                top = 7.dp,
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        imageHelper.LoadLocalImageFitCenter(
                            modifier = Modifier
                                .width(68.dp)
                                .height(75.dp)
                                .clickableThrottled (onClick = {

                                }),
                            drawableId = R.drawable.ic_bottom_tip_pel,
                        )
                    }

                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(
                                start = 78.dp,
                                top = 10.dp,
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        imageHelper.LoadLocalImageFitCenter(
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp),
                            drawableId = R.drawable.ic_bottom_tip_dot,
                        )
                    }

                    val paddingEnd = 4.dp
                    // The padding is applied inside the 30 dp box, so the clickable area that
                    // dismisses is what remains: 26 by 22 dp in the bottom-right corner of the
                    // header.
                    Box(
                        modifier = Modifier
                            .width(30.dp)
                            .height(30.dp)
                            .align(Alignment.BottomEnd)
                            .padding(
                                end = paddingEnd,
                                bottom = 8.dp,
                            )
                            .consumeClick({
                                dismiss()
                            }, true),
                        contentAlignment = Alignment.Center,
                    ) {
                        imageHelper.LoadLocalImageFitCenter(
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp),
                            drawableId = R.drawable.ic_app_version_close,
                        )
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(color = Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {


                    val leftPadding = 16.dp
                    // The count is catalogs.size, so duplicate or unnumbered entries are counted
                    // as they stand.
                    Text(
                        text = "Total ${catalogs.size} Chapters",
                        modifier = Modifier
                            .padding(
                                start = leftPadding,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 0.dp,
                            ),
                        color = colorResource(R.color.cr_ff4778),
                        fontSize = 11.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // Padding comes before background, so the rounded panel is inset 16 dp on each
                    // side; heightIn caps it at 433 dp while shorter lists wrap to their content.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(
                                min = 0.dp,
                                max = 433.dp,
                            )
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                            )
                            .background(
                                color = colorResource(R.color.cr_f5f2fa),
                                shape = RoundedCornerShape(18.dp),
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {

                        // indexOfFirst returns -1 when no row has the selected chapter; for
                        // example with chapters 1, 2, 3 and selectedChapter 3 the index is 2, but
                        // with selectedChapter 7 it is -1, which the coerceAtLeast below turns
                        // into 0.
                        val targetIndex: Int? = if (selectedChapter >= 0) {
                            catalogs.indexOfFirst { it.chapter == selectedChapter }
                        } else {
                            null
                        }

                        /**
                         * rememberLazyListState 是 Compose 专门用来存储 LazyColumn / LazyRow 滚动状态的
                         * 它的作用和 remember { mutableStateOf(...) } 类似，但专门用于 LazyList 滚动
                         */
                        val listState = rememberLazyListState(
                            initialFirstVisibleItemIndex = targetIndex?.coerceAtLeast(0) ?: 0,
                        )
                        // The initial index only applies when the list state is first created, so
                        // changing selectedChapter afterwards does not scroll the list.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            state = listState, // 保存并恢复滚动位置
                            content = {
                                itemsIndexed(catalogs) { _, item ->
                                    OnBindCatalogItemView(
                                        catalog = item,
                                    )
                                }
                            },
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }

    @Composable
    private fun OnBindCatalogItemView(
        catalog: BookCatalog,
    ) {
        val imageHelper = ImageHelper.instance

        // The whole row, divider included, is one throttled click target; it starts reading at
        // this row's chapter and then always dismisses, even when callback is null.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickableThrottled(onClick = {
                    callback?.let { ShareHelper.startReadActivity(it.first, it.first.bookId, catalog.chapter, true) }
                    dismiss()
                }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(start = 5.dp, end = 18.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // A 10 dp marker plus a 5 dp spacer matches the 15 dp spacer of unselected rows,
                // so chapter names line up whether or not a row is highlighted.
                if (catalog.chapter == selectedChapter) {
                    imageHelper.LoadLocalImageFitCenter(
                        modifier = Modifier
                            .width(10.dp)
                            .height(10.dp),
                        drawableId = R.drawable.ic_app_prefix_index,
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                } else {
                    Spacer(modifier = Modifier.width(15.dp))
                }

                // weight(1f) gives the name all width left after the prefix, the 12 dp gap and the
                // optional lock, and a long name is cut to one line with an ellipsis.
                Text(
                    text = catalog.name,
                    modifier = Modifier.weight(1f),
                    color = if (catalog.chapter == selectedChapter) {
                        colorResource(R.color.cr_ff4778)
                    } else {
                        colorResource(R.color.cr_141414)
                    },
                    fontSize = 13.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(12.dp))

                // Only non-free chapters show the lock icon; free rows leave that space empty, so
                // their names can run further to the right.
                if (!catalog.isFree) {
                    imageHelper.LoadLocalImageFitCenter(
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp),
                        drawableId = R.drawable.ic_app_gray_lock,
                    )
                }
            }

            // Inset 20 dp from the start, a little more than the row's 5 dp padding plus 15 dp
            // prefix, and 16 dp from the end, so the line sits under the text area.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 16.dp),
                thickness = 0.5.dp,
                color = colorResource(R.color.cr_e6e6e6),
            )
        }
    }

    override fun onCreateComposeView(): ComposeView {
        // setContent only records the composable; the request below is therefore sent while the
        // view is being created, before the first composition has run.
        return ComposeView(requireContext()).apply {
            setContent {
                BuildDialogContent()
            }
            // Skipped for 0 or a negative bookId, so the lazy request is never built in that case.
            if (bookId > 0) {
                request.getBulkButtonInfo(bookId, CatalogButtonInfoCallback(this@CatalogComposeDescDialogUI))
            }
        }
    }

    /**
     * Returning false leaves all dismissal to the backdrop box, the close button and row taps.
     */
    override fun isDismissOnOutsideTap(): Boolean {
        return false
    }
}
