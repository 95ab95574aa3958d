/*
 * Shows a full-screen dialog with a bottom panel of recommended books in a horizontal row, plus a
 * "Back Home" button and a close icon. createComposeView sets the Compose content first, then
 * starts the recommendation request, whose callback appends books to a snapshot state list. The
 * LazyRow reads that list, so the row recomposes as results arrive. Each tap target calls its own
 * listener, if any, and then dismisses the dialog. Colours and drawables switch on isNightMode,
 * which reads the saved reading background from SharedPreferences every time it is called.
 */
package com.teltavik.helper.component

import android.graphics.Color as AndroidColor
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.client.entity.ReadBackground
import com.teltavik.helper.client.request.RecommendListRequest
import app.ui.RecommendDialogAction
import com.teltavik.helper.foundation.ComposeDialog
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import com.teltavik.helper.utils.consumeClick
import constants.PreferenceKeys

class RecommendComposeDialogUI : ComposeDialog() {
    /**
     * Both values are Lazy objects rather than delegates, so they are read through .value; the
     * first read happens in createComposeView. If the invoked action returns another type, the
     * cast throws ClassCastException on that first read.
     */
    private val pageIndex = lazy { RecommendDialogAction(this, 0)() as Int }
    private val recommendRequest = lazy { RecommendDialogAction(this, 1)() as RecommendListRequest }

    // Recommended books shown in the horizontal list
    val recommendListState = lazy { mutableStateListOf<BookDescBean>() }
    /**
     * Called only by the "Back Home" button, just before the dialog dismisses.
     */
    @JvmField
    var contentListener: (() -> Unit)? = null
    /**
     * Called only by the close icon; taps outside the panel, on the figure or on a book dismiss
     * without it.
     */
    var dismissListener: (() -> Unit)? = null
    /**
     * Receives the tapped book, then the dialog dismisses.
     */
    @JvmField
    var itemClickListener: ((BookDescBean) -> Unit)? = null

    /**
     * Full screen lets the outer fillMaxSize Box cover the whole window, so a tap anywhere outside
     * the panel reaches its dismiss handler.
     */
    override fun isFullScreen(): Boolean {
        return true
    }

    override fun createComposeView(): ComposeView {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                BuildDialogContent()
            }
        }
        // The callback uses addAll, which appends and never replaces, so every completed request
        // adds its books after any already in the list.
        recommendRequest.value.getRecommendLists(pageIndex.value) {
            recommendListState.value.addAll(it)
        }
        return composeView
    }

    @Composable
    private fun BuildDialogContent() {
        // Catches taps on the empty area around the panel and dismisses with state loss allowed,
        // so it still works after state has been saved.
        Box(
            Modifier
                .fillMaxSize()
                .consumeClick({ dismissAllowingStateLoss() }, true), contentAlignment = Alignment.TopStart
        ) {
            // The empty handler swallows taps on the panel so they don't fall through to the outer
            // Box and dismiss it. remember keeps the same lambda instance across recompositions.
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomStart)
                    .consumeClick(remember {
                        { }
                    }, true)
            ) {
                // Stacks a 94dp header: background image, figure, dot and close button, each
                // placed by its own padding or alignment.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(94.dp)
                ) {
                    ImageHelper.LoadLocalImageFitBounds(
                        Modifier
                            .fillMaxWidth()
                            .height(94.dp),
                        if (isNightMode()) {
                            R.drawable.ic_bottom_tip_background_night
                        } else {
                            R.drawable.ic_bottom_tip_background
                        }
                    )
                    // Tapping the figure dismisses the dialog without calling any listener.
                    Row(Modifier.wrapContentWidth().wrapContentHeight().padding(start = 18.dp, top = 7.dp)) {
                        ImageHelper.LoadLocalImageFitCenter(
                            Modifier
                                .width(68.dp)
                                .height(75.dp)
                                .clickableThrottled { dismissAllowingStateLoss() },
                            if (isNightMode()) {
                                R.drawable.ic_bottom_tip_pel_night
                            } else {
                                R.drawable.ic_bottom_tip_pel
                            }
                        )
                    }
                    // The dot starts at 78dp while the figure spans 18dp to 86dp, so the dot
                    // overlaps the figure's right edge by 8dp.
                    Row(Modifier.wrapContentWidth().wrapContentHeight().padding(start = 78.dp, top = 10.dp)) {
                        ImageHelper.LoadLocalImageFitCenter(
                            Modifier
                                .width(20.dp)
                                .height(20.dp),
                            R.drawable.ic_bottom_tip_dot
                        )
                    }
                    // Padding comes after the 30dp size, so the clickable area shrinks to 26dp
                    // wide (30 − 4) and 22dp tall (30 − 8). The 20dp icon still fits inside it.
                    Box(
                        Modifier.width(30.dp).height(30.dp).align(Alignment.BottomEnd).padding(end = 4.dp, bottom = 8.dp).consumeClick(
                            {
                                // The listener runs before dismissal, while the dialog is still
                                // attached.
                                dismissListener?.invoke()
                                dismissAllowingStateLoss()
                            }, true
                        ), contentAlignment = Alignment.Center
                    ) {
                        ImageHelper.LoadLocalImageFitCenter(
                            Modifier.width(20.dp).height(20.dp), if (isNightMode()) {
                                R.drawable.ic_app_version_close_night
                            } else {
                                R.drawable.ic_app_version_close
                            }
                        )
                    }
                }
                // The body background follows night mode, so the white and dark panels match the
                // header drawables.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(if (isNightMode()) colorResource(R.color.cr_242424) else colorResource(R.color.white))
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
                        text = AppSessionUtils.getLocalizedString(R.string.tx_latest_new_tile),
                        fontSize = 11.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                        color = colorResource(R.color.cr_ff4778),
                    )
                    Spacer(Modifier.height(18.dp))
                    // The 173dp minimum keeps the row from collapsing while the list is still
                    // empty. An item needs 146dp for the 140dp cover and 6dp spacer, plus up to
                    // two lines of title.
                    LazyRow(
                        Modifier
                            .heightIn(min = 173.dp),
                        contentPadding = PaddingValues(start = 11.dp, end = 11.dp),
                        content = {
                            items(recommendListState.value) { item ->
                                OnBindItemView(item)
                            }
                        }
                    )

                    Spacer(Modifier.height(18.dp))
                    // Padding is applied before the background and the click handler, so both the
                    // gradient and the tap area are inset 16dp on each side of the full width.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .padding(horizontal = 16.dp)
                            .background(
                                Brush.linearGradient(colors = arrayListOf(colorResource(R.color.cr_global_start), colorResource(R.color.cr_global_end))),
                                RoundedCornerShape(14.dp)
                            )
                            .clickableThrottled {
                                // The listener fires before the dismiss, in the same order as the
                                // close icon.
                                contentListener?.invoke()
                                dismissAllowingStateLoss()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Unlike the title above, this label is a literal and does not go through
                        // AppSessionUtils localisation.
                        Text(
                            text = "Back Home",
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_bold)),
                            color = colorResource(R.color.white),
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(Modifier.height(15.dp))
                }
            }
        }
    }

    @Composable
    private fun OnBindItemView(item: BookDescBean) {
        // Padding comes before clickableThrottled, so the 5dp gaps between books are not part of
        // any item's tap area.
        Column(
            Modifier
                .padding(horizontal = 5.dp)
                .wrapContentHeight()
                .clickableThrottled {
                    // The tapped book is passed on first, then the dialog closes.
                    itemClickListener?.invoke(item)
                    dismissAllowingStateLoss()
                }
        ) {
            ImageHelper.LoadNetworkImage(
                Modifier
                    .size(width = 105.dp, height = 140.dp)
                    .clip(RoundedCornerShape(8.dp)),
                item.cover
            )
            Spacer(Modifier.height(6.dp))
            // A null bookName shows as empty text. The 105dp width matches the cover, and long
            // titles are cut to two lines with an ellipsis.
            Text(
                text = item.bookName ?: "",
                modifier = Modifier.width(105.dp).wrapContentHeight(),
                fontSize = 10.sp,
                color = if (isNightMode()) {
                    colorResource(R.color.cr_999999)
                } else {
                    colorResource(R.color.cr_333333)
                },
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

    }

    companion object {
        /**
         * No value is cached, so every call reads and parses the preference again, and one
         * composition calls it several times.
         */
        fun isNightMode(): Boolean {
            val readBackground = SPUtils.getInstance().getString(PreferenceKeys.READ_BACKGROUND)
            // A missing or empty preference falls back to a default ReadBackground built from two
            // fixed colours instead of parsing JSON.
            val mReadBackground = if (TextUtils.isEmpty(readBackground)) {
                ReadBackground(
                    AndroidColor.parseColor("#f5f5f5"),
                    AndroidColor.parseColor("#222222")
                )
            } else {
                // The non-empty preference is treated as a JSON-serialised ReadBackground.
                GsonUtils.fromJson(readBackground, ReadBackground::class.java)
            }
            // Night mode holds only when bgColor exactly equals this one colour; any other saved
            // background, including the default, counts as day mode.
            return mReadBackground.bgColor == AndroidColor.parseColor("#171717")
        }
    }
}
