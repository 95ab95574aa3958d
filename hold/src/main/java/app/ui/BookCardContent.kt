/*
 * Lays out one book card's children inside a ConstraintLayoutScope that the caller supplies: a
 * network cover image, a title, an intro, a hot icon with a reader count beside it, and a status
 * tag. invoke is composable, and on each pass it writes the shared refresh trigger, records the
 * scope's helpers hash, resets the scope, creates six references and constrains every child
 * against them. If the helpers hash has changed by the end of the pass, the caller's onSideEffect
 * is scheduled to run after the composition is applied.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.utils.ImageHelper

class BookCardContent(
    private val refreshTrigger: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onSideEffect: () -> Unit,
    private val book: HomeItemBean.BookItem
) {
    companion object {
        private val COVER_SIZE = Modifier.size(75.dp, 100.dp).clip(RoundedCornerShape(10.dp))
        private val INTRO_MODIFIER = Modifier
        private val NORMAL_HOT_MODIFIER = Modifier.size(10.dp, 12.dp)
    }

    @Composable
    operator fun invoke() {
        refreshTrigger.value = Unit

        // The hash is recorded before reset so that, once every child has declared its
        // constraints, it can be compared with the new value to tell whether the helpers changed
        // during this pass.
        val helpersHashCode = layoutScope.helpersHashCode
        layoutScope.reset()
        // The references are created after reset, one for each child below, and the later
        // constraints anchor to coverImage, bookName and icFire under these destructured names.
        val (coverImage, bookName, bookIntro, icFire, nowRead, typeCate) = layoutScope.createRefs()

        ImageHelper.instance.LoadNetworkImage(
            modifier = with(layoutScope) {
                COVER_SIZE.constrainAs(coverImage, remember { TopBottomStartConstraint.instance })
            },
            url = book.cover
        )

        Text(
            text = book.bookName,
            modifier = with(layoutScope) {
                // The constraint object is remembered with coverImage as its key, so a new one is
                // built only when that reference changes, and the title is cut with an ellipsis
                // after two lines.
                Modifier.constrainAs(
                    bookName,
                    remember(coverImage) { StartAnchoredConstraints(coverImage) }
                )
            },
            color = colorResource(R.color.cr_141414),
            fontSize = 15.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Left,
            maxLines = 2
        )

        Text(
            text = book.intro,
            modifier = with(layoutScope) {
                INTRO_MODIFIER.constrainAs(
                    bookIntro,
                    remember(coverImage, bookName) {
                        // Both anchors are keys, so the intro's constraint is rebuilt only when
                        // bookName or coverImage changes.
                        ConstrainStartEndLambda(bookName, coverImage)
                    }
                )
            },
            color = colorResource(R.color.cr_333333_60),
            fontSize = 11.sp,
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Left,
            maxLines = 2,
        )
        Image(
            modifier = with(layoutScope) {
                NORMAL_HOT_MODIFIER.constrainAs(
                    icFire,
                    remember(coverImage) { BottomStartConstraint(coverImage) }
                )
            },
            painter = painterResource(id = R.drawable.ic_app_hot),
            contentDescription = ""
        )

        Text(
            text = book.nowReadCount,
            modifier = with(layoutScope) {
                Modifier.constrainAs(
                    nowRead,
                    remember(icFire) { ConstrainTopBottomToReferenceStartToEnd(icFire) }
                )
            },
            color = colorResource(R.color.cr_ff4778),
            fontSize = 11.sp,
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
        )

        // Only state 0 shows Completed, and every other value, for example 1 or -1, shows Ongoing.
        Text(
            text = if (book.state == 0) "Completed" else "Ongoing",
            modifier = UiHelper.roundedBackground(5f,
                with(layoutScope) {
                    Modifier.constrainAs(typeCate,
                        remember(coverImage) { ConstrainBelowAnchor(coverImage) }
                    )
                }, colorResource(id = R.color.cr_f5f2fa)
            ).padding(horizontal = 4.dp, vertical = 1.dp),
            color = colorResource(R.color.cr_bababf),
            fontSize = 10.sp,
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
        )
        // onSideEffect runs only on passes where the hash differs from the value recorded before
        // reset, and SideEffect delays it until the composition is applied.
        if (layoutScope.helpersHashCode != helpersHashCode) {
            SideEffect(onSideEffect)
        }
    }
}
