/*
 * Shows a full-screen bottom sheet that lists a book's chapters, with a themed header, a
 * scrollable chapter list that opens at the current chapter, and an optional unlock button. The
 * caller sets bookId, catalogs and currentChapter before the view is created. createView then
 * composes the UI and, when bookId is positive, asks bookProgressRequest for button info through a
 * BookButtonCallback. The unlock row appears only once buttonInfoState holds a value with
 * showDownload set, and because that value is Compose state, assigning it recomposes the sheet.
 * Every day or night colour and drawable is chosen through isNightMode, and taps go to numbered
 * CatalogDialogAction calls or, for chapter rows, to b_2.
 */
package com.teltavik.helper.component

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BookButtonInfo
import com.teltavik.helper.client.bean.BookCatalog
import com.teltavik.helper.client.entity.ReadBackground
import com.teltavik.helper.client.request.BookProgressRequest
import com.teltavik.helper.foundation.ComposeDialog
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.consumeClick
import app.ui.BookButtonCallback
import app.ui.CatalogDialogAction
import app.ui.ReadCatalogPair
import constants.PreferenceKeys

class CatalogComposeDialogUI : ComposeDialog() {

    /**
     * Book whose button info is requested in createView. Zero or a negative value skips that
     * request, so it must be set before the view is created.
     */
    var bookId = 0

    /**
     * Chapters shown in this order by the LazyColumn and counted in the header text. It is a plain
     * property rather than Compose state, so its contents are read as they stand whenever the
     * content composes.
     */
    var catalogs: MutableList<BookCatalog> = mutableListOf()

    /**
     * Chapter number compared with BookCatalog.chapter to choose the start position and to
     * highlight a row. The default of -1 means no chapter, so the list opens at the top and no row
     * is marked.
     */
    var currentChapter = -1

    var listener: ReadCatalogPair? = null

    /**
     * Built only on first access, which in this class happens in createView when bookId is
     * positive. The result of action 4 is cast, so a value of any other type would throw
     * ClassCastException at that point.
     */
    private val bookProgressRequest: BookProgressRequest by lazy {
        CatalogDialogAction(this, 4)() as BookProgressRequest
    }

    @JvmField
    val buttonInfoState: MutableState<BookButtonInfo?> = mutableStateOf(null)

    override fun isFullScreen() = true

    @Composable
    private fun buildDialogContent() {
        // Fills the screen and runs action 0 for taps outside the sheet. The sheet's own
        // consumeClick keeps taps inside it from reaching this handler.
        Box(
            modifier = (Modifier.fillMaxSize()).consumeClick({ CatalogDialogAction(this, 0)() }, true),
        ) {
            Column(
                // Clicks on the sheet itself are consumed here
                modifier = (Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomStart)).consumeClick({}, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header is a 94dp stack: the background image comes first, then two offset
                // images and the close button in that order, so each later child is drawn on top
                // of the earlier ones.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(94.dp)
                ) {
                    ImageHelper.instance.LoadLocalImageFitBounds(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(94.dp),
                        imageRes = if (isNightMode()) {
                            R.drawable.ic_bottom_tip_background_night
                        } else {
                            R.drawable.ic_bottom_tip_background
                        },
                    )
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(start = 18.dp, top = 7.dp)
                    ) {
                        ImageHelper.instance.LoadLocalImageFitCenter(
                            modifier = ImageHelper.clickableThrottled(
                                Modifier
                                    .width(68.dp)
                                    .height(75.dp),
                                onClick = { CatalogDialogAction(this@CatalogComposeDialogUI, 1)() }
                            ),
                            drawableId = if (isNightMode()) {
                                R.drawable.ic_bottom_tip_pel_night
                            } else {
                                R.drawable.ic_bottom_tip_pel
                            },
                        )
                    }
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(start = 78.dp, top = 10.dp)
                    ) {
                        ImageHelper.instance.LoadLocalImageFitCenter(
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp),
                            drawableId = R.drawable.ic_bottom_tip_dot,
                        )
                    }
                    // Padding is applied after the 30dp size, which leaves a 26 by 22dp content
                    // area in which the 20dp icon is centred. Because consumeClick comes after the
                    // padding, action 2 runs for taps in that inner area.
                    Box(
                        modifier = (Modifier
                                .width(30.dp)
                                .height(30.dp)
                                .align(Alignment.BottomEnd)
                                .padding(end = 4.dp, bottom = 8.dp)).consumeClick({ CatalogDialogAction(this@CatalogComposeDialogUI, 2)() }, true),
                        contentAlignment = Alignment.Center,
                    ) {
                        ImageHelper.instance.LoadLocalImageFitCenter(
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp),
                            drawableId = if (isNightMode()) {
                                R.drawable.ic_app_version_close_night
                            } else {
                                R.drawable.ic_app_version_close
                            },
                        )
                    }
                }
                // The header image sits above this column, so only the part from the count text
                // down gets this sheet colour.
                val backgroundColor = if (isNightMode()) {
                    colorResource(R.color.cr_242424)
                } else {
                    colorResource(R.color.white)
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(backgroundColor),
                ) {
                    // The count comes from catalogs.size at composition time; for example, 120
                    // entries gives "Total 120 Chapters".
                    Text(
                        text = "Total ${catalogs.size} Chapters",
                        modifier = Modifier
                            .padding(start = 16.dp),
                        color = colorResource(R.color.cr_ff4778),
                        fontSize = 11.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    val listBackgroundColor = if (isNightMode()) {
                        colorResource(R.color.cr_1c1c1c)
                    } else {
                        colorResource(R.color.cr_f5f2fa)
                    }
                    // heightIn caps the list at 433dp. A short catalog wraps its rows, while a
                    // longer one scrolls inside that height.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 433.dp)
                            .padding(horizontal = 16.dp)
                            .background(listBackgroundColor, RoundedCornerShape(18.dp))
                    ) {
                        // Start the list at the current chapter, if it is in the catalog
                        val index = if (currentChapter < 0) {
                            -1
                        } else {
                            catalogs.indexOfFirst { it.chapter == currentChapter }
                        }
                        // The initial index applies only when the state is first remembered. For
                        // example, chapters 1, 2 and 3 with currentChapter 3 give index 2, so the
                        // third row is the first one visible. A chapter that is not in the list,
                        // or -1, starts at row 0.
                        val listState = rememberLazyListState(if (index < 0) 0 else index)
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            state = listState
                        ) {
                            items(catalogs) { item ->
                                bindCatalogItemView(
                                    catalog = item,
                                )
                            }
                        }
                    }
                    // This is null until button info is assigned, which keeps the unlock row
                    // hidden. The `== true` check also smart-casts buttonInfo to non-null, which
                    // lets the block below read its fields directly.
                    val buttonInfo = buttonInfoState.value
                    if (buttonInfo?.showDownload == true) {
                        Spacer(modifier = Modifier.height(8.dp))
                        // The 16dp start padding sits outside the gradient border and the 13dp and
                        // 15dp padding sits inside it, so the outline is inset from the sheet
                        // edge. The throttled click runs action 3.
                        Row(
                            modifier = ImageHelper.clickableThrottled(
                                Modifier
                                    .wrapContentWidth()
                                    .height(36.dp)
                                    .padding(start = 16.dp)
                                    .border(
                                        width = 0.5.dp,
                                        brush = Brush.linearGradient(
                                            listOf(
                                                colorResource(R.color.cr_global_start),
                                                colorResource(R.color.cr_global_end),
                                            )
                                        ),
                                        shape = RoundedCornerShape(20.dp),
                                    )
                                    .padding(start = 13.dp, end = 15.dp),
                                onClick = { CatalogDialogAction(this@CatalogComposeDialogUI, 3)() }
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The discount is read here but used only when showOff is true.
                            val discountRate = buttonInfo.discount
                            ImageHelper.instance.LoadLocalImageFitCenter(
                                modifier = Modifier
                                    .width(20.dp)
                                    .height(20.dp),
                                drawableId = R.drawable.ic_collect_entry_red,
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            val titleTxt = AppSessionUtils.run {
                                getLocalizedString(R.string.tx_unlock_title)
                            }
                            Text(
                                modifier = Modifier
                                    .wrapContentWidth(),
                                text = titleTxt,
                                color = if (isNightMode()) colorResource(R.color.cr_999999) else colorResource(R.color.cr_141414),
                                fontSize = 13.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_regular)),
                            )
                            if (buttonInfo.showOff) {
                                Spacer(modifier = Modifier.width(4.dp))
                                // A positive discount is shown with its value, so 30 gives "30%
                                // Off"; zero or less shows just "Off".
                                val showOffTxt = if (discountRate > 0) "$discountRate% Off" else "Off"
                                Text(
                                    text = showOffTxt,
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .background(
                                            brush = Brush.linearGradient(
                                                listOf(
                                                    colorResource(R.color.cr_global_start),
                                                    colorResource(R.color.cr_global_end),
                                                )
                                            ),
                                            shape = RoundedCornerShape(8.dp),
                                        )
                                        .padding(horizontal = 6.dp),
                                    color = Color.White,
                                    fontSize = 11.sp,
                                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                )
                            }
                            Spacer(modifier = Modifier.width(10.dp))
                            ImageHelper.instance.LoadLocalImageFitCenter(
                                modifier = Modifier
                                    .width(7.dp)
                                    .height(11.dp),
                                drawableId = R.drawable.ic_dark_enter,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }

    /**
     * Draws one 44dp chapter row followed by a divider. The whole column is a throttled click
     * target that passes this catalog entry to b_2.
     */
    @Composable
    private fun bindCatalogItemView(catalog: BookCatalog) {
        Column(
            modifier = ImageHelper.clickableThrottled(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                onClick = { androidx.compose.animation.core.b_2(21, this, catalog)() }
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(
                        start = 5.dp,
                        end = 18.dp,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The marker is 10dp plus a 5dp spacer, which matches the 15dp spacer of the other
                // rows, so every title starts at the same x position.
                if (catalog.chapter == currentChapter) {
                    ImageHelper.instance
                        .LoadLocalImageFitCenter(
                            modifier = Modifier
                                .width(10.dp)
                                .height(10.dp),
                            drawableId = R.drawable.ic_app_prefix_index
                        )
                    Spacer(modifier = Modifier.width(5.dp))
                } else {
                    Spacer(modifier = Modifier.width(15.dp))
                }
                // The current-chapter colour takes precedence over both the night and day colours.
                val txtColor = if (catalog.chapter == currentChapter) {
                    colorResource(R.color.cr_ff4778)
                } else if (isNightMode()) {
                    colorResource(R.color.cr_999999)
                } else {
                    colorResource(R.color.cr_141414)
                }
                // A weight with fill makes the title take all remaining width, which pushes the
                // lock icon to the row end. Long names are cut to one line with an ellipsis.
                Text(
                    text = catalog.name,
                    modifier = Modifier
                        .weight(1f, true),
                    color = txtColor,
                    fontSize = 13.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The lock icon appears only for entries whose isFree is false; free entries show
                // just the title and the 12dp spacer.
                if (!catalog.isFree) {
                    val lockResId = if (isNightMode()) {
                        R.drawable.ic_app_gray_lock_night
                    } else {
                        R.drawable.ic_app_gray_lock
                    }
                    ImageHelper.instance
                        .LoadLocalImageFitCenter(
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp),
                            drawableId = lockResId
                        )
                }
            }
            val dividerColor = if (isNightMode()) {
                colorResource(R.color.cr_292929)
            } else {
                colorResource(R.color.cr_e6e6e6)
            }
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 16.dp),
                thickness = 0.5.dp,
                color = dividerColor,
            )
        }
    }

    /**
     * Reads the saved reading background from SPUtils on every call, so each check during
     * composition re-reads and re-parses it, and a change to the preference does not recompose
     * anything by itself. An empty value falls back to a ReadBackground whose bgColor differs from
     * the night colour, so the result is false. Otherwise the JSON is parsed with Gson, and the
     * non-null assertion throws if parsing yields null. Night mode holds only when bgColor equals
     * #171717 exactly.
     */
    fun isNightMode(): Boolean {
        var readBackground: ReadBackground? = null
        val background = SPUtils.getInstance().getString(PreferenceKeys.READ_BACKGROUND)
        if (TextUtils.isEmpty(background)) {
            readBackground = ReadBackground(
                android.graphics.Color.parseColor("#f5f5f5"),
                android.graphics.Color.parseColor("#222222")
            )
        } else {
            readBackground = GsonUtils.fromJson(background, ReadBackground::class.java)
        }
        return readBackground!!.bgColor == android.graphics.Color.parseColor("#171717")
    }

    /**
     * setContent only registers buildDialogContent; the button-info request is sent afterwards.
     * When bookId is zero or below, no request is made, so buttonInfoState keeps its current
     * value, null by default, and the unlock row stays hidden.
     */
    override fun createView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                buildDialogContent()
            }
            if (bookId > 0) {
                bookProgressRequest.getBulkButtonInfo(bookId, BookButtonCallback(this@CatalogComposeDialogUI))
            }
        }
    }
}
