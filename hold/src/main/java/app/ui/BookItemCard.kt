/*
 * Builds one book entry's children inside a ConstraintLayout scope that the caller supplies: the
 * cover, the name with the keyword highlighted, the intro, a hot icon with the read count, and a
 * gradient start-reading button. Each child gets its own reference and a constraint object tied to
 * the cover or to a sibling. The scope's helpersHashCode is read before reset and compared at the
 * end. If it differs, the caller's onSideEffect callback is scheduled to run after composition.
 * The trigger state is written first on every composition.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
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
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.ItemResultBean
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper

/**
 * Constraint-layout content of a book item: cover, name with the part matching
 * [keyword] highlighted, intro, read count and a start-reading button.
 */
class BookItemCard(
    private val recomposeTrigger: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onSideEffect: () -> Unit,
    private val book: ItemResultBean,
    private val keyword: String,
) : @Composable () -> Unit {
    
    @Override
    @Composable
    override fun invoke() {
        // Writes the shared state on every composition, so each run of this content counts as a
        // write to recomposeTrigger.
        recomposeTrigger.value = Unit
        // The hash is captured before reset() so the final check can tell whether building the
        // constraints below changed the scope's helpers.
        val prevHelperCount = layoutScope.helpersHashCode
        layoutScope.reset()
        // Six references are created at once, one for each child, and each child is bound to its
        // reference through constrainAs.
        val refs = layoutScope.createRefs()
        val coverRef = refs.component1()
        val nameRef = refs.component2()
        val introRef = refs.component3()
        val hotRef = refs.component4()
        val readCountRef = refs.component5()
        val startReadRef = refs.component6()
        
        // Range of the keyword inside the book name
        var highlightStart = 0
        // Both ends stay 0 when the keyword is absent, which gives an empty range and no
        // highlight. The match ignores case and marks only the first occurrence: for the name "The
        // Night Sky" and the keyword "night", the range is 4 to 9.
        var highlightEnd = 0
        if (book.bookName.lowercase().contains(keyword.lowercase())) {
            highlightStart = book.bookName.lowercase().indexOf(keyword.lowercase())
            highlightEnd = highlightStart + keyword.length
        }
        
        // The cover is fixed at 75 by 100 dp and clipped to 10dp corners before it is constrained.
        // Other children are placed relative to coverRef.
        ImageHelper.instance.LoadNetworkImage(
            modifier = with(layoutScope) {
                Modifier
                    .size(75.dp, 100.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .constrainAs(coverRef, CoverImageConstraint)
            },
            url = book.cover
        )
        // The whole name is appended first so that the highlight indices computed above point into
        // the same text.
        val highlightedName = buildAnnotatedString {
            append(book.bookName)
            addStyle(
                style = SpanStyle(color = colorResource(R.color.cr_ff4778)),
                start = highlightStart,
                end = highlightEnd
            )
        }
        // The base colour applies to the whole name, and the span colour overrides it only inside
        // the highlight range. The name is cut with an ellipsis after one line.
        Text(
            text = highlightedName,
            color = colorResource(R.color.cr_141414),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            textAlign = TextAlign.Left,
            modifier = with(layoutScope) { Modifier.constrainAs(nameRef, StartEndConstraint(coverRef)) },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        
        val synopsis = book.intro
        // The intro is placed relative to both the name and the cover, and is cut with an ellipsis
        // after three lines.
        Text(
            text = synopsis,
            color = colorResource(R.color.cr_333333_60),
            fontSize = 11.sp,
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
            textAlign = TextAlign.Left,
            modifier = with(layoutScope) { Modifier.constrainAs(introRef, ChainedConstraint(nameRef, coverRef)) },
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
        
        val popularityCount = book.nowReadCount
        // The empty content description gives the icon no spoken label.
        Image(
            painter = painterResource(R.drawable.ic_app_hot),
            contentDescription = "",
            modifier = with(layoutScope) {
                Modifier.size(10.dp, 12.dp).constrainAs(
                    hotRef,
                    ConstrainBottomToAnchorStart(coverRef)
                )
            }
        )
        // The count is positioned from hotRef, so moving the icon also moves the count.
        Text(
            text = popularityCount,
            color = colorResource(R.color.cr_ff4778),
            fontSize = 11.sp,
            modifier = with(layoutScope) { Modifier.constrainAs(readCountRef, ReferenceEdgeConstraint(hotRef)) }
        )
        
        // With no start or end offsets, the gradient runs from the top-left to the bottom-right of
        // the area it fills.
        val gradientBrush = Brush.linearGradient(
            arrayListOf(
                colorResource(R.color.cr_global_start),
                colorResource(R.color.cr_global_end)
            )
        )
        // The button fills the width and is placed from the cover's bottom, so it sits under the
        // cover row. Its label is centred.
        Box(
            modifier = with(layoutScope) {
                Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .background(
                        brush = gradientBrush,
                        shape = RoundedCornerShape(10.dp)
                    )
                    .constrainAs(startReadRef, ConstrainBelowRef(coverRef))
            },
            contentAlignment = Alignment.Center
        ) {
            // The label text comes from AppSessionUtils and not from stringResource.
            val localized = AppSessionUtils.getLocalizedString(R.string.start_reading)
            Text(
                text = localized,
                color = colorResource(R.color.white),
                fontSize = 13.sp,
                fontFamily = FontFamily(Font(R.font.manrope_bold))
            )
        }
        
        // onSideEffect is scheduled only when building the constraints changed the helper hash.
        // When the hash is unchanged, no effect is registered.
        if (prevHelperCount != layoutScope.helpersHashCode) SideEffect(onSideEffect)
    }
}
