/*
 * Shows a screen of book genres, each as a white card with a horizontal row of book covers. On
 * create it sets Compose content that reads two snapshot-state collections, shows a rotating
 * loading dialog and asks the group request for the genre list. When that list arrives, the dialog
 * is dismissed, the genre list is replaced, and one detail request per genre is started with a
 * callback built from this activity. The cards therefore appear first, and each row fills in
 * later. Tapping a genre title runs an open-detail action, and tapping a book opens its
 * description.
 */
package com.teltavik.helper.component

import talsatix.BookOpener
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.teltavik.helper.R
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.client.request.BookGroupRequest
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.foundation.BaseRotateDialog
import com.teltavik.helper.utils.ImageHelper

import app.ui.BookGroupDetailCallback
import app.ui.OpenGroupDetailAction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.teltavik.helper.client.request.BookGroupDetailRequest
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import app.ui.GenresTabCallback
import app.ui.BookGroupRequestFactory

class BookGroupActivity : BaseComponentActivity() {

    /**
     * Built on first use by invoking the factory with argument 0 and casting the result. The cast
     * throws if the factory returns another type.
     */
    val bookGroupRequest: Lazy<BookGroupRequest> = lazy {
        BookGroupRequestFactory(this, 0)() as BookGroupRequest
    }

    /**
     * Built from the same factory with argument 1. It is used once per genre when the genre list
     * arrives.
     */
    val favBookRequest: Lazy<BookGroupDetailRequest> = lazy {
        BookGroupRequestFactory(this, 1)() as BookGroupDetailRequest
    }

    /**
     * The LazyColumn reads this snapshot list, so the clear and addAll in the genre callback
     * recompose the column.
     */
    val genreItems: Lazy<SnapshotStateList<HomeItemBean.GenresTabBean.Item>> = lazy {
        mutableStateListOf<HomeItemBean.GenresTabBean.Item>()
    }

    /** The first books of each genre, by cid (BookGroupDetailCallback fills it). */
    @JvmField
    val groupBooks: Lazy<SnapshotStateMap<Int, List<HomeItemBean.BookItem>>> = lazy {
        mutableStateMapOf<Int, List<HomeItemBean.BookItem>>()
    }

    /**
     * The tag here matches the one passed to show in onCreate, so both lookup and showing use the
     * same fragment tag.
     */
    val rotateDialog: Lazy<BaseRotateDialog> = lazy {
        BaseRotateDialog.restoredOrNew(supportFragmentManager, "BookGroupRotateDialog")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            configureSystemBars()
            OnBackgroundImage(R.drawable.ic_login_background)
            Box(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
                // The 60dp bottom padding leaves room for the back row, which is drawn over the
                // lower left of the list.
                LazyColumn(contentPadding = PaddingValues(start = 14.dp, end = 14.dp, top = 10.dp, bottom = 60.dp)) {
                    items(genreItems.value.size) { OnBindGroupItemView(genreItems.value[it]) }
                }
                // This row is placed after the list in the same Box, so it draws on top of the
                // list.
                Box(Modifier.padding(bottom = 16.dp).align(Alignment.BottomStart)) { OnBackRowView() }
            }
        }
        // Any exception from showing the dialog is only printed. The genre request below still
        // starts, and its callback dismisses the dialog only if it was added.
        try {
            // The isAdded check stops a dialog that is already attached from being shown a second
            // time.
            if (!(rotateDialog.value).isAdded) {
                (rotateDialog.value).show(
                    supportFragmentManager, "BookGroupRotateDialog"
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        (bookGroupRequest.value).getBookGroup(
            GenresTabCallback { items: List<HomeItemBean.GenresTabBean.Item> ->
                if (rotateDialog.value.isAdded) rotateDialog.value.dismissAllowingStateLoss()
                (genreItems.value).clear()
                (genreItems.value).addAll(items)
                // Each genre shows its first page of books.
                items.forEach { favBookRequest.value.getBookGroupDetail(it.cid, it.type, true, false, BookGroupDetailCallback(this)) }
            }
        )
    }

    @Composable
    private fun OnBindGroupItemView(
        item: HomeItemBean.GenresTabBean.Item
    ) {
        // The 7dp vertical padding on each card gives 14dp between neighbouring cards.
        val modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = 7.dp)
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // The card has a fixed 227dp height. Its translucent gradient frame shows as a 10dp
            // rim around the inner white panel.
            Box(
                modifier = Modifier.fillMaxWidth().height(227.dp).background(
                    Brush.linearGradient(
                        arrayListOf(
                            colorResource(R.color.transparent),
                            colorResource(R.color.white_50)
                        )
                    ),
                    RoundedCornerShape(32.dp)
                ).border(1.dp, Color.White, RoundedCornerShape(32.dp))
            ) {
                ConstraintLayout(
                    modifier = Modifier.padding(10.dp).fillMaxSize()
                        .background(Color.White, RoundedCornerShape(22.dp))
                ) {
                    // Only two references are needed, because the row is anchored under the title.
                    val (title, row) = createRefs()
                    // Tapping the title runs the open-detail action for this genre item, throttled
                    // like the book taps.
                    Text(
                        item.name, Modifier.constrainAs(title) { top.linkTo(parent.top, 14.dp); start.linkTo(parent.start, 14.dp) }
                            .clickableThrottled(onClick = OpenGroupDetailAction(this@BookGroupActivity, item)),
                        color = colorResource(R.color.cr_333333), fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold))
                    )
                    // The row starts at the panel edge while the title is indented 14dp. The row's
                    // 10dp content padding plus each book's 4dp padding also gives 14dp, so the
                    // first cover lines up with the title.
                    LazyRow(
                        Modifier.constrainAs(row) { top.linkTo(title.bottom, 10.dp); start.linkTo(parent.start) },
                        contentPadding = PaddingValues(horizontal = 10.dp)
                    ) {
                        // Until this cid has an entry, orEmpty yields an empty row. Because the
                        // state map is read here, the row updates when that entry is put.
                        val books = groupBooks.value[item.cid].orEmpty()
                        items(books.size) { OnBindChildItemView(books[it]) }
                    }
                }
            }
        }
    }

    @Composable
    private fun OnBindChildItemView(
        item: HomeItemBean.BookItem
    ) {
        // Book taps are throttled and open the description by the book's id.
        val modifier = ImageHelper.clickableThrottled(
            Modifier.padding(horizontal = 4.dp).wrapContentHeight()
        ) {
            BookOpener.openBookDesc(this, item.bookId)
        }
        Column(modifier = modifier) {
            // The cover has a fixed 75 by 100dp size. The clip and the border use the same 8dp
            // radius, so the border follows the rounded corners.
            ImageHelper.LoadNetworkImage(
                Modifier.width(75.dp).height(100.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, Color.White, RoundedCornerShape(8.dp)),
                item.cover
            )

            Spacer(modifier = Modifier.height(6.dp))
            // The title has the cover's 75dp width and wraps to at most two 13sp lines, then ends
            // with an ellipsis.
            Text(
                text = item.bookName,
                modifier = Modifier.width(75.dp),
                color = colorResource(R.color.cr_333333),
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
                lineHeight = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
