/*
 * Lays out one book entry inside an existing ConstraintLayout scope: a rounded cover, the title,
 * the intro, a hot icon with the current read count, and a status badge. Each child is placed by a
 * constraint object that refers to earlier references. Each call writes the shared state, clears
 * the scope's helpers, creates six fresh references and draws the children. The helper hash taken
 * before the clear is then compared with the new one, so the recycler callback runs only when the
 * constraints changed.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.teltavik.helper.R
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.utils.ImageHelper

@Suppress("unused")
class BookItemContent(private val bookTitle: MutableState<Unit>, private val layoutCoordinator: ConstraintLayoutScope, private val booksRecycler: () -> Unit, private val bookItemLayout: HomeItemBean.BookItem) {
    @Composable
    operator fun invoke() {
        val bookCover = ImageHelper.instance

        bookTitle.value = Unit
        layoutCoordinator.apply {
            // Saved before reset(), which clears the helpers; comparing it afterward shows whether
            // this pass built different constraints than the last one.
            val hash = helpersHashCode
            reset()

            // The reference named bookName anchors the cover image, and most later constraints
            // measure from it.
            val (bookName, bookCategory, bookDetailsLink, bookDetails, nowReadCount, bookStatusCount) = createRefs()
            //封面显示
            bookCover.LoadNetworkImage(modifier = Modifier.size(75.dp, 100.dp).clip(shape = RoundedCornerShape(10.dp)).constrainAs(bookName, FillParentConstraints3.instance), url = bookItemLayout.cover)
            //名称显示
            Text(bookItemLayout.bookName, Modifier.constrainAs(bookCategory, SearchBoxConstraints(bookName)), colorResource(R.color.cr_141414), 15.sp, textAlign = TextAlign.Left, maxLines = 2, overflow = TextOverflow.Ellipsis)
            //简介显示
            Text(bookItemLayout.intro, Modifier.constrainAs(bookDetailsLink, TitleConstraints(bookCategory, bookName)), colorResource(R.color.cr_333333), 11.sp, textAlign = TextAlign.Left, maxLines = 2, overflow = TextOverflow.Ellipsis)
            //阅读信息显示
            Image(painterResource(R.drawable.ic_app_hot), "", Modifier.size(width = 10.dp, height = 12.dp).constrainAs(bookDetails, BottomStartConstraint4(bookName)))
            Text(bookItemLayout.nowReadCount, Modifier.constrainAs(nowReadCount, TopBottomConstraint2(bookDetails)), colorResource(R.color.cr_ff4778), 11.sp)
            // A state of 0 shows Completed; every other value shows Ongoing.
            Text(if (bookItemLayout.state == 0) "Completed" else "Ongoing", UiHelper.roundedBackground(5, Modifier.constrainAs(bookStatusCount, ConstrainBottomToAnchorEnd(bookName)), colorResource(R.color.cr_f5f2fa)).padding(horizontal = 4.dp, vertical = 1.dp), colorResource(R.color.cr_bababf), 10.sp)

            if (helpersHashCode != hash) {
                // SideEffect defers the callback until this composition has been applied, so it
                // runs against the new layout.
                SideEffect(booksRecycler)
            }
        }
    }
}
