/*
 * Draws one search-result book card into a ConstraintLayout scope it is handed: a network cover, a
 * one-line title with the keyword match coloured, an intro of up to three lines, a hot icon and a
 * read count. The class is itself a composable function value. Each invocation writes the trigger
 * state, resets the scope, creates five fresh references and constrains every element to the
 * cover, the hot icon or the parent. If the scope's helpers hash differs before and after these
 * declarations, it schedules onLaidOut.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.ItemResultBean
import com.teltavik.helper.utils.ImageHelper

class BookCardContent2(
    private val recomposeTrigger: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onLaidOut: () -> Unit,
    private val item: ItemResultBean,
    private val keyword: String
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        recomposeTrigger.value = Unit
        // The hash is read before reset so that the final check compares the value left by the
        // previous pass with the one this pass produces.
        val contentHashcode = layoutScope.helpersHashCode
        layoutScope.reset()
        // createRefs hands references out in a fixed order, so destructuring binds them by
        // position; reordering these names changes which element each one constrains.
        val (bookCoverRef, bookTitleRef, bookSubtitleRef, readPlaceholderRef, readCountRef) = layoutScope.createRefs()

        // range of the keyword inside the book name, highlighted in the title
        val startIdx: Int
        val endIdx: Int
        // The match ignores case and is made directly on the original name. For "Dark Moon" and
        // keyword "moon", startIdx is 5 and endIdx is 9, so
        // "Moon" is coloured. With no match, or an empty keyword, the range is 0 to 0, an empty
        // span that colours nothing.
        if (item.bookName.contains(keyword, ignoreCase = true)) {
            startIdx = item.bookName.indexOf(keyword, ignoreCase = true)
            endIdx = startIdx + keyword.length
        } else {
            startIdx = 0
            endIdx = 0
        }

        /**book cover**/
        ImageHelper.instance.LoadNetworkImage(
            modifier = with(layoutScope) {
                // The 75 by 100 dp cover is pinned to the parent's top-start corner, and every
                // other element is placed relative to it, directly or through the hot icon.
                Modifier
                    .size(75.dp, 100.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .constrainAs(bookCoverRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            },
            url = item.cover
        )
        /**book title**/
        val bookTitle = buildAnnotatedString {
            append(item.bookName)
            // The span is laid over the plain name, so the indices from the case-insensitive
            // search line up with the text appended just above.
            addStyle(
                style = SpanStyle(
                    color = colorResource(R.color.cr_ff4778)
                ), start = startIdx, end = endIdx
            )
        }
        Text(
            modifier = with(layoutScope) {
                Modifier.constrainAs(bookTitleRef) {
                    top.linkTo(bookCoverRef.top)
                    // The 7 dp gap after the cover matches the hot icon's margin, so the title and
                    // the icon share a left edge.
                    start.linkTo(bookCoverRef.end, 7.dp)
                    end.linkTo(parent.end)

                    verticalChainWeight = 4.5f
                }
            },
            text = bookTitle,
            color = colorResource(R.color.cr_141414),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        /**book introduce**/
        Text(
            text = item.intro,
            modifier = with(layoutScope) {
                Modifier.constrainAs(bookSubtitleRef) {
                    // With two anchors per axis, the default bias centres the intro vertically
                    // between the title's bottom and the cover's bottom. Horizontally it runs from
                    // the cover's end to the parent's end.
                    linkTo(bookTitleRef.bottom, bookCoverRef.bottom)
                    linkTo(bookCoverRef.end, parent.end)

                    horizontalBias = 0f

                    verticalChainWeight = 8f
                    // fillToConstraints makes the width exactly that span, so the three-line
                    // ellipsis is measured against it.
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
            },
            color = colorResource(R.color.cr_333333_60),
            fontSize = 11.sp,
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
        /**book hot**/
        Image(
            painter = painterResource(R.drawable.ic_app_hot),
            contentDescription = "",
            modifier = with(layoutScope) {
                Modifier
                    .size(10.dp, 12.dp)
                    .constrainAs(readPlaceholderRef) {
                        start.linkTo(bookCoverRef.end, 7.dp)
                        bottom.linkTo(bookCoverRef.bottom)
                    }
            },
        )
        /**book read count**/
        Text(
            text = item.nowReadCount,
            modifier = with(layoutScope) {
                Modifier.constrainAs(readCountRef) {
                    // Linking both top and bottom to the 12 dp icon centres the count vertically
                    // on it.
                    top.linkTo(readPlaceholderRef.top)
                    start.linkTo(readPlaceholderRef.end, 4.dp)
                    bottom.linkTo(readPlaceholderRef.bottom)
                }
            },
            color = colorResource(R.color.cr_ff4778),
            fontSize = 11.sp,
        )

        // onLaidOut runs only when this pass changed the helpers hash. SideEffect defers the call
        // until the composition has been applied, never during it.
        if (layoutScope.helpersHashCode != contentHashcode) {
            SideEffect {
                onLaidOut()
            }
        }
    }
}
