package com.teltavik.helper.component

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import app.ui.BookDescAction
import app.ui.BookDescContent
import app.ui.BookDescHandler
import app.ui.BookDescLoadCallback
import app.ui.BookDescSupplier
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.client.request.BookDescRequest
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.foundation.BaseRotateDialog
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.consumeClick
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.net.Uri
import app.measurement.tasks.ShareHelper
import app.ui.BookCatalogClickAction
import app.ui.BookDescLoadCoroutine
import com.teltavik.helper.client.bean.BookCatalog
import com.teltavik.helper.client.request.BookLibraryRequest
import kotlinx.coroutines.launch
import kotlin.collections.arrayListOf

/**
 * Every loader and handler from the app.ui package is given this activity, and through it they
 * reach the public fields and helpers below.
 */
class BookDescActivity : BaseComponentActivity() {

    /**
     * Read once, on first access. BookDescSupplier with selector 0 must return an Int, or the cast
     * throws ClassCastException. onCreate reads it before either request starts.
     */
    val bookId by lazy { BookDescSupplier(this, 0)() as Int }
    /**
     * Kept as a Lazy, not a delegated property, so callers read .value and can check
     * isInitialized() first; selector 1 must yield a Boolean.
     */
    val descLoader = lazy { BookDescSupplier(this, 1)() as Boolean }
    /**
     * Uses the same tag that showRotateDialog passes to show(), so the lookup and the show refer
     * to one fragment tag.
     */
    private val rotateDialog by lazy { BaseRotateDialog.restoredOrNew(supportFragmentManager, "DetailRotateDialog") }
    @JvmField
    val paramLists = lazy { arrayListOf<BookCatalog>() }
    /**
     * Selector 2 must yield a BookLibraryRequest; like descLoader it is exposed as a Lazy.
     */
    val mayLikeLoader = lazy { BookDescSupplier(this, 2)() as BookLibraryRequest }
    @JvmField
    val descState = mutableStateOf<BookDescBean?>(null)
    /**
     * A snapshot state list, so adding or removing items recomposes whatever iterates it.
     */
    val tagList = mutableStateListOf<BookDescBean>()
    @JvmField
    val contentDesc = mutableStateOf(value = "")

    companion object {
        // The value that stands for "nothing chosen": chapter 0 in showListDialog, and also the
        // index that gets the highlighted tag style in OnBindTagView.
        const val defaultFlag = 0
        private const val defaultValue = -1

        // Static, so code holding only the activity can close the dialog. isVisible skips a dialog
        // that is not showing, and dismissAllowingStateLoss still works after the state is saved;
        // any exception is printed rather than thrown.
        fun dismissRotateDialog(activity: BookDescActivity) {
            try {
                if (activity.rotateDialog.isVisible) activity.rotateDialog.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun showListDialog(activity: BookDescActivity, selectChapterId: Int) {
            activity.run {
                // A chapter id of 0 is handed to the dialog as -1
                val chapterId = if (selectChapterId == defaultFlag) defaultValue else selectChapterId
                val dialog = CatalogComposeDescDialogUI()
                val info = paramLists.value
                dialog.bookId = bookId
                dialog.catalogs = info
                dialog.selectedChapter = chapterId
                // The dialog gets both this activity and itself, so its callback can reach the
                // activity and dismiss the dialog.
                dialog.callback = Pair(this, dialog)
                dialog.show(supportFragmentManager, "ListDialog")
            }
        }
    }

    // Opens the reader at [chapter].
    fun openChapter(chapter: Int) = ShareHelper.startReadActivity(this, bookId, chapter, true)

    // A tag opens the genre list it names.
    fun onClickTag(tag: BookDescBean.BookTag) {
        // The tag's id goes in as KEY_GROUP_CID, and the group type is always 1 for tags opened
        // here.
        startActivity(Intent(this, BookGroupDetailActivity::class.java).apply {
            putExtra("KEY_GROUP_CID", tag.tagId)
            putExtra("KEY_GROUP_TYPE", 1)
        })
    }

    /**
     * The catalog-entry tap is handled entirely by BookCatalogClickAction, which gets the entry,
     * this activity and the current book.
     */
    fun onClickBookCatalogue(catalog: BookCatalog, bean: BookDescBean) = BookCatalogClickAction(catalog, this, bean).invoke()

    /**
     * The book's reading progress chooses the chapter the catalog dialog opens on.
     */
    fun openCatalog(bean: BookDescBean) = showListDialog(this, bean.progress)

    // A similar book opens its own detail page.
    fun onClickSimilar(bean: BookDescBean) {
        // Starts a new instance of this same activity for the other book, under KEY_BOOK_ID.
        startActivity(Intent(this, BookDescActivity::class.java).putExtra("KEY_BOOK_ID", bean.bookId))
    }

    // The copyright line's address opens a new mail to it.
    fun sendReportEmail(email: String) {
        // A mailto URI with ACTION_SENDTO means only apps that handle mail links are offered.
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }

    fun showRotateDialog() {
        try {
            // Showing a fragment that is already added throws IllegalStateException, so a repeat
            // call does nothing while the dialog is up; any other exception is printed.
            if (!rotateDialog.isAdded) {
                rotateDialog.show(supportFragmentManager, "DetailRotateDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * One cover-and-title cell. A tap runs the same BookDescAction, selector 0, that the reading
     * button uses, but with this item's bean.
     */
    @Composable
    fun OnBindMayLikeView(bean: BookDescBean) {
        Column(
            modifier = ImageHelper.clickableThrottled(
                modifier = Modifier.padding(horizontal = 4.dp).wrapContentHeight(),
                onClick = { BookDescAction(this, bean, 0)() }
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ImageHelper.LoadNetworkImage(
                modifier = Modifier.size(72.dp, 96.dp)
                    .clip(RoundedCornerShape(8.dp)),
                imageUrl = bean.cover
            )
            Spacer(modifier = Modifier.height(5.dp))
            // The title is capped at two lines and the 72dp cover width, with an ellipsis; a null
            // name shows as empty text.
            Text(
                text = bean.bookName.orEmpty(),
                color = colorResource(id = R.color.cr_333333),
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.width(72.dp).wrapContentHeight()
            )
        }
    }

    /**
     * Only the tag at index 0 gets the pink style with an arrow and a tap handler; every other tag
     * is a plain white chip that ignores taps.
     */
    @Composable
    private fun OnBindTagView(index: Int, tag: BookDescBean.BookTag) {
        if (index == defaultFlag) {
            OnBindTagOneType(tag)
        } else {
            OnBindTagViewNoType(tag)
        }
    }


    @Composable
    fun OnBindTagOneType(tag: BookDescBean.BookTag) {
        Box(
            modifier = Modifier.padding(horizontal = 2.dp).fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // Throttled clicks send the tag to onClickTag, which opens that genre's list.
            Row(
                modifier = ImageHelper.clickableThrottled(
                    modifier = UiHelper.roundedBackground(
                        radius = 16f,
                        modifier = Modifier.fillMaxHeight(),
                        color = colorResource(id = R.color.cr_ff4778_10)
                    ).padding(start = 18.dp, top = 0.dp, end = 14.dp, bottom = 0.dp),
                    onClick = { onClickTag(tag) }
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = tag.tagName,
                    color = colorResource(id = R.color.cr_ff4778),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium))
                )
                Spacer(modifier = Modifier.size(6.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_app_tag_enter),
                    contentDescription = ""
                )
            }
        }
    }


    @Composable
    private fun OnBindTagViewNoType(tag: BookDescBean.BookTag) {
        Box(
            modifier = Modifier.padding(horizontal = 2.dp).fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // Unlike OnBindTagOneType, this Row has no click modifier.
            Row(
                modifier = UiHelper.roundedBackground(
                    radius = 16f,
                    modifier = Modifier.fillMaxHeight(),
                    color = colorResource(id = R.color.white)
                ).padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = tag.tagName,
                    color = colorResource(id = R.color.cr_333333),
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                )
            }
        }
    }


    /**
     * A 64dp white bar with a back arrow, a reading button that takes all the remaining width, and
     * a shelf toggle.
     */
    @Composable
    fun OnBottomView(bean: BookDescBean) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .height(64.dp).background(color = colorResource(id = R.color.white)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(9.dp))
            // The 21x40dp box gives the 9x16dp arrow a bigger touch area; a tap finishes the
            // activity.
            Box(
                modifier = (Modifier.size(21.dp, 40.dp)).consumeClick({ this@BookDescActivity.finish() }, true),
                contentAlignment = Alignment.Center
            ) {
                ImageHelper.LoadLocalImageFitCenter(
                    modifier = Modifier.size(9.dp, 16.dp),
                    drawableId = R.drawable.ic_search_theme_back
                )
            }
            Spacer(modifier = Modifier.width(9.dp))
            Box(
                modifier = ImageHelper.clickableThrottled(
                    onClick = { BookDescAction(this@BookDescActivity, bean, 0)() },
                    modifier = Modifier.weight(1f).height(44.dp).background(
                        brush = Brush.linearGradient(
                            colors = arrayListOf(
                                colorResource(id = R.color.cr_global_start),
                                colorResource(id = R.color.cr_global_end)
                            )
                        ),
                        shape = RoundedCornerShape(14.dp)
                    ),
                ),
                contentAlignment = Alignment.Center
            ) {
                // A progress of 0 shows start_reading; any other value, negative included, shows
                // continue_reading.
                Text(
                    text = if (bean.progress == 0) {
                        AppSessionUtils.getLocalizedString(R.string.start_reading)
                    } else {
                        AppSessionUtils.getLocalizedString(R.string.continue_reading)
                    },
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold))
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The icon reflects bean.onBookshelf. Its tap runs BookDescAction with selector 1, and
            // the bean comes first in its argument list.
            Image(
                modifier = ImageHelper.clickableThrottled(
                    modifier = Modifier.size(36.dp, 36.dp),
                    onClick = { BookDescAction(bean, this@BookDescActivity, 1)() }
                ),
                painter = painterResource(
                    if (bean.onBookshelf)
                        R.drawable.ic_detail_liked
                    else
                        R.drawable.ic_detail_like
                ),
                contentDescription = contentDesc.value,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(13.dp))
        }
    }


    // Draws five stars (full, half or empty) for the rating, defaulting to 5 when missing
    @Composable
    private fun OnRateBarView(rate: Float?) {
        // A null rating is drawn as 5.0, which means five full stars and the text "5.0".
        val score = rate ?: 5.0f
        Row(
            modifier = Modifier.padding(start = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Whole numbers from 1 to 4 draw that many full stars; values strictly between two
            // whole numbers add one half star. Anything under 1 draws five empty stars. For
            // example, 3.5 gives three full, one half and one empty star, and 0.8 gives five empty
            // stars.
            when {
                // In this branch each star is preceded by a 2dp spacer, whereas the other branches
                // put the spacer after a star.
                score < 1.0f -> {
                    repeat(5) {
                        Spacer(modifier = Modifier.width(2.dp))
                        Image(painterResource(R.drawable.ic_app_bar_empty), "")
                    }
                }

                score == 1.0f -> {
                    Image(painterResource(R.drawable.ic_app_bar_fill), "")
                    repeat(4) {
                        Spacer(modifier = Modifier.width(2.dp))
                        Image(painterResource(R.drawable.ic_app_bar_empty), "")
                    }
                }

                // The half-open ranges and exact equalities leave no gaps. For example, 1.0 hits
                // the branch above, while 1.01 and 1.99 land here.
                score > 1.0f && score < 2.0f -> {
                    Image(painterResource(R.drawable.ic_app_bar_fill), "")
                    Spacer(modifier = Modifier.width(2.dp))
                    Image(painterResource(R.drawable.ic_app_bar_half), "")
                    repeat(3) {
                        Spacer(modifier = Modifier.width(2.dp))
                        Image(painterResource(R.drawable.ic_app_bar_empty), "")
                    }
                }

                score == 2.0f -> {
                    repeat(2) {
                        Image(painterResource(R.drawable.ic_app_bar_fill), "")
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    // it < 2 leaves out the spacer after the last of the three empty stars.
                    repeat(3) {
                        Image(painterResource(R.drawable.ic_app_bar_empty), "")
                        if (it < 2) Spacer(modifier = Modifier.width(2.dp))
                    }
                }

                score > 2.0f && score < 3.0f -> {
                    repeat(2) {
                        Image(painterResource(R.drawable.ic_app_bar_fill), "")
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    Image(painterResource(R.drawable.ic_app_bar_half), "")
                    Spacer(modifier = Modifier.width(2.dp))
                    // Only the first of these two empty stars is followed by a spacer.
                    repeat(2) {
                        Image(painterResource(R.drawable.ic_app_bar_empty), "")
                        if (it == 0) Spacer(modifier = Modifier.width(2.dp))
                    }
                }

                score == 3.0f -> {
                    repeat(3) {
                        Image(painterResource(R.drawable.ic_app_bar_fill), "")
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    repeat(2) {
                        Image(painterResource(R.drawable.ic_app_bar_empty), "")
                        if (it == 0) Spacer(modifier = Modifier.width(2.dp))
                    }
                }

                score > 3.0f && score < 4.0f -> {
                    repeat(3) {
                        Image(painterResource(R.drawable.ic_app_bar_fill), "")
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    Image(painterResource(R.drawable.ic_app_bar_half), "")
                    Spacer(modifier = Modifier.width(2.dp))
                    Image(painterResource(R.drawable.ic_app_bar_empty), "")
                }

                score == 4.0f -> {
                    repeat(4) {
                        Image(painterResource(R.drawable.ic_app_bar_fill), "")
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    Image(painterResource(R.drawable.ic_app_bar_empty), "")
                }

                score > 4.0f && score < 5.0f -> {
                    repeat(4) {
                        Image(painterResource(R.drawable.ic_app_bar_fill), "")
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    Image(painterResource(R.drawable.ic_app_bar_half), "")
                }

                else -> {
                    // Reached for 5.0 and anything above it, and also for NaN, because every
                    // comparison above is false for NaN; all three cases draw five full stars.
                    repeat(5) {
                        Image(painterResource(R.drawable.ic_app_bar_fill), "")
                        if (it < 4) Spacer(modifier = Modifier.width(2.dp))
                    }
                }
            }
            Spacer(modifier = Modifier.width(5.dp))
            // Float.toString shows the raw score, for example "3.5", or "5.0" when the rating was
            // null.
            Text(
                text = score.toString(),
                color = colorResource(id = R.color.cr_ffcc66),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.manrope_extrabold))
            )
        }
    }


    /**
     * BoxWithConstraints gives the content its size constraints. The drawing itself is done by
     * BookDescSetDescContent, with this activity and the list passed along.
     */
    @Composable
    fun OnSetDescInfo(bean: BookDescBean, info: List<BookDescBean>) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            BookDescSetDescContent(bean, this@BookDescActivity, info)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content goes in first, so the screen is drawn before the requests below run.
        setContent { BookDescContent(this)() }
        // The rotating dialog is shown before the loads start; dismissRotateDialog is the way to
        // close it.
        showRotateDialog()
        val onDescLoaded = BookDescHandler(this, 0)
        // The description load gets handler selector 0, wrapped in BookDescLoadCallback together
        // with this activity.
        BookDescRequest(this).loadDescInfo(bookId, BookDescLoadCallback(this, onDescLoaded))
        val onMayLikeLoaded = BookDescHandler(this, 1)
        // Runs alongside the description request; only the result's items reach handler selector
        // 1.
        BookDescRequest(this).loadMayLikeList(bookId) { onMayLikeLoaded(it.items) }
    }

    /**
     * Runs when the activity comes back after being stopped, for example returning from the
     * reader.
     */
    override fun onRestart() {
        super.onRestart()
        lifecycleScope.launch {
            // A null descState means no description was stored, so loading starts again inside
            // this coroutine's scope.
            if (descState.value == null) {
                BookDescLoadCoroutine(this@BookDescActivity)(this)
            } else {
                // A book on the shelf gets action_like as the icon label, and one off the shelf
                // gets action_unlike. Writing contentDesc updates the icon's contentDescription in
                // OnBottomView.
                contentDesc.value = AppSessionUtils.getLocalizedString(
                    if (descState.value?.onBookshelf == true)
                        R.string.action_like
                    else
                        R.string.action_unlike
                )
            }
        }
    }
}
