/*
 * Builds a book recommendation screen from composables: a horizontally paged strip of book cards,
 * the selected book's title and intro, a start-reading button, and a bottom bar with two more
 * entry chips. The book list comes from invoking RecommendNavigateCallback with code 4. It is
 * repeated ten times into the activity's single UIRecAdapter, which backs a ViewPager2 whose
 * RecommendPageChangeCallback writes the current page's item into selectedBook. Because
 * selectedBook is Compose state, each write recomposes the title and intro text. onCreate sets the
 * content and then seeds selectedBook with the first book. Each clickable entry invokes
 * RecommendNavigateCallback with its own code and then finishes the activity.
 */
package com.teltavik.helper.component

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.viewpager2.widget.ViewPager2
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.component.widget.UIRecAdapter
import app.ui.RecommendNavigateCallback
import app.ui.RecommendPageContent
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper.clickable
import com.teltavik.helper.utils.ImageHelper.clickableThrottled

/**
 * Activity that displays recommended books and navigation entries.
 */
class RecommendPageUI : BaseComponentActivity() {

    /**
     * Computed once, on first access, which is the seeding step in onCreate. The `as` cast checks
     * only that the result is a List, so a non-List result throws ClassCastException there, while
     * wrongly typed elements fail only later when read as BookItem.
     */
    @Suppress("UNCHECKED_CAST")
    val paramLists: List<HomeItemBean.BookItem> by lazy {
        RecommendNavigateCallback(this, 4)() as List<HomeItemBean.BookItem>
    }

    /**
     * The currently shown book, or null before seeding or when the list is empty. Both the
     * page-change callback and onCreate write it, and reads inside composables subscribe them to
     * recomposition.
     */
    val selectedBook = mutableStateOf<HomeItemBean.BookItem?>(null)
    /**
     * Returns the same state object as selectedBook, not a snapshot, so writes through either name
     * are seen by both.
     */
    val currentBook get() = selectedBook

    /**
     * One adapter per activity, shared by the ViewPager2 created in OnShowBookLists. Its data list
     * is refilled in place, so the pager keeps the same adapter instance.
     */
    val adapter: UIRecAdapter by lazy {
        UIRecAdapter()
    }

    /**
     * Lays out the selected book's details top to bottom in a full-size column. The intro takes
     * all leftover height, which keeps the button and the 14dp spacer pinned to the bottom.
     */
    @Composable
    fun OnBookContentView() {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {

            // Shows an empty string while nothing is selected, and cuts the title to at most two
            // lines with an ellipsis.
            Text(
                text = selectedBook.value?.bookName ?: "",
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(id = R.color.cr_141414),
                fontSize = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                fontFamily = FontFamily(Font(resId = R.font.manrope_extrabold))
            )

            Spacer(modifier = Modifier.height(15.dp))

            // weight(1f) gives this text whatever height the title, spacers and button leave. It
            // has no maxLines, so a long intro is ellipsized where that height runs out.
            Text(
                text = selectedBook.value?.intro ?: "",
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .weight(1f, fill = true),
                color = colorResource(id = R.color.cr_333333),
                fontSize = 12.sp,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                fontFamily = FontFamily(Font(resId = R.font.manrope_regular))
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Fixed 206x44dp button with a gradient fill clipped to 14dp rounded corners. A tap
            // runs onStartReadingClick, which navigates with code 3 and closes the screen.
            Box(
                modifier = Modifier
                    .width(206.dp)
                    .height(44.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                colorResource(id = R.color.cr_global_start),
                                colorResource(id = R.color.cr_global_end)
                            )
                        ),
                        shape = RoundedCornerShape(14.dp)
                    )
                    .clickableThrottled(onClick = { onStartReadingClick() }),
                contentAlignment = Alignment.Center) {
                Text(
                    text = AppSessionUtils.getLocalizedString(R.string.start_reading),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(resId = R.font.manrope_extrabold))
                )

            }

            Spacer(modifier = Modifier.height(14.dp))

        }
    }

    /**
     * Two stacked parts: a 94dp decorative strip with overlaid images, then an 83dp white panel
     * with a hint line and a horizontally scrollable row of entry chips.
     */
    @Composable
    fun OnBottomView() {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Children of this Box are drawn on top of each other from the top-start corner, so
            // the two Rows below are positioned only by their start and top padding over the
            // background image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(94.dp),
                contentAlignment = Alignment.TopStart
            ) {

                // FillBounds stretches the drawable to exactly full width by 94dp and may distort
                // its aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.ic_bottom_tip_background),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(94.dp),
                    contentScale = ContentScale.FillBounds
                )

                Row (
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(start = 18.dp, top = 7.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // The only tappable image in the strip. It runs onPelClick, which navigates
                    // with code 1 and closes the screen.
                    Image(
                        painter = painterResource(id = R.drawable.ic_bottom_tip_pel),
                        contentDescription = "",
                        modifier = Modifier.width(68.dp).height(75.dp)
                            .clickableThrottled(onClick = { onPelClick() }),
                        contentScale = ContentScale.Fit
                    )

                }

                // The start padding of 78dp places this dot over the image above: that image spans
                // 18dp to 18 + 68 = 86dp, so the dot begins 8dp inside its right edge, 3dp lower.
                Row (
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(start = 78.dp, top = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Image(
                        painter = painterResource(id = R.drawable.ic_bottom_tip_dot),
                        contentDescription = "",
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp),
                        contentScale = ContentScale.Fit
                    )

                }


            }

            Column(
                // Consumes clicks so they do not reach the views below
                modifier = Modifier
                    .fillMaxWidth()
                    .height(83.dp)
                    .background(color = Color.White)
                    .clickable({}, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Written as a literal here, unlike the chip labels below, which come through
                // AppSessionUtils.getLocalizedString.
                Text(
                    text = "Don't like the ones recommended to you?",
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(id = R.color.cr_ff4778),
                    fontSize = 11.sp,
                    fontFamily = FontFamily(Font(resId = R.font.manrope_regular))

                )

                Spacer(modifier = Modifier.height(16.dp))

                // Scrolls sideways when both chips plus the 16dp end spacers and the 8dp gap are
                // wider than the screen. The scroll position is remembered across recompositions.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(state = rememberScrollState()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    //Entry 1
                    Spacer(modifier = Modifier.width(16.dp))

                    // Modifier order matters here. The border is drawn around the full chip,
                    // padding then insets the content by 13dp, and the click modifier, coming
                    // after padding, covers only the inset content area. A tap runs
                    // onBrowserCollectionClick, which uses code 0.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(36.dp)
                            .border(
                                width = 0.5.dp,
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        colorResource(id = R.color.cr_global_start),
                                        colorResource(
                                            id = R.color.cr_global_end
                                        )
                                    )),
                                shape = RoundedCornerShape(20.dp)
                            )
                            .padding(horizontal = 13.dp)
                            .clickableThrottled(onClick = { onBrowserCollectionClick() }),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_hot_entry),
                            contentDescription = "",
                            contentScale = ContentScale.Fit
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = AppSessionUtils.getLocalizedString(R.string.browser_collection),
                            modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                            color = colorResource(id = R.color.cr_141414),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(resId = R.font.manrope_medium))
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_dark_enter),
                            contentDescription = "",
                            contentScale = ContentScale.Fit
                        )

                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    // Same chip layout as the first, plus a white fill drawn beneath the border. A
                    // tap runs onExploreByTypeClick, which uses code 2.
                    Row(
                        modifier =
                            Modifier
                                .wrapContentWidth()
                                .height(36.dp)
                                .background(
                                    color = Color.White
                                )
                                .border(
                                    width = 0.5.dp,
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            colorResource(id = R.color.cr_global_start),
                                            colorResource(id = R.color.cr_global_end)
                                        )
                                    ),
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .padding(horizontal = 13.dp)
                                .clickableThrottled(onClick = { onExploreByTypeClick() }),

                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_explore_entry),
                            contentDescription = "",
                            contentScale = ContentScale.Fit
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = AppSessionUtils.getLocalizedString(R.string.explore_by_type),
                            modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                            color = colorResource(id = R.color.cr_141414),
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(resId = R.font.manrope_medium))
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_dark_enter),
                            contentDescription = "",
                            contentScale = ContentScale.Fit
                        )

                    }

                    // Matches the 16dp leading spacer, so the last chip does not touch the right
                    // edge when scrolled to the end.
                    Spacer(modifier = Modifier.width(16.dp))

                }

            }

        }
    }

    /**
     * Hosts a 180dp-high ViewPager2 and refills the shared adapter with the repeated book list.
     * The refill code runs each time this composable body executes, not only once.
     */
    @Composable
    fun OnShowBookLists() {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // The factory runs once, when the view is first created. It binds the activity's
            // adapter and registers a page callback holding this activity, so page changes update
            // selectedBook.
            AndroidView(
                factory = { context ->
                    ViewPager2(context).apply {
                        orientation = ViewPager2.ORIENTATION_HORIZONTAL
                        adapter = this@RecommendPageUI.adapter
                        registerOnPageChangeCallback(RecommendPageChangeCallback(this@RecommendPageUI))
                    }
                }
            )

            // Fill the adapter with the book list repeated ten times
            val list = ArrayList<HomeItemBean.BookItem>()
            // Builds ten back-to-back copies of the list. With 3 books the adapter gets 30 items,
            // and page 4 holds the same book as page 1, because 4 mod 3 is 1.
            repeat(10) {
                list.addAll(paramLists)
            }
            val data = adapter.data
            // list is created fresh above, so in this branch the adapter's list is cleared and
            // refilled in place rather than replaced.
            if (list !== data) {
                data.clear()
                if (list.isNotEmpty()) {
                    adapter.data.addAll(list)
                }
            } else if (list.isEmpty()) {
                adapter.data.clear()
            } else {
                val copy = ArrayList(list)
                adapter.data.clear()
                adapter.data.addAll(copy)
            }
            // Tells the pager that the whole data set may have changed, so every visible page is
            // rebound from the refilled list.
            adapter.notifyDataSetChanged()

        }

    }

    /**
     * Each click handler invokes RecommendNavigateCallback with a different code, 1 here, then
     * calls finish(), so this screen is closed after whatever that call does.
     */
    private fun onPelClick() {
        RecommendNavigateCallback(this, 1)()
        finish()
    }

    private fun onStartReadingClick() {
        RecommendNavigateCallback(this, 3)()
        finish()
    }

    private fun onBrowserCollectionClick() {
        RecommendNavigateCallback(this, 0)()
        finish()
    }

    private fun onExploreByTypeClick() {
        RecommendNavigateCallback(this, 2)()
        finish()
    }

    /**
     * setContent runs first and the selection is seeded after it. The content still shows the
     * first book, because the state write is picked up by the next recomposition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // RecommendPageContent receives the activity and is invoked for its composable
            // content.
            RecommendPageContent(this)()
        }

        // This first read of paramLists triggers its lazy load. getOrNull leaves the selection
        // null when the list is empty, and the title and intro then render as empty strings.
        selectedBook.value = paramLists.getOrNull(0)

    }
}
