/*
 * Renders one recent-reading card inside a shared ConstraintLayout scope: a decorative strip, a
 * clock icon, a "continue reading" label, a bordered "more" tag, the book title, chapter progress
 * and the cover image. Each composition wipes the scope, creates fresh references and attaches
 * each child to them through constraint objects. Several of those objects are cached with
 * remember, keyed on the references they link to. The scope's helper hash is read before the wipe
 * and again after the children are built. When the two differ, the caller's layout-changed
 * callback is scheduled.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.RecentItem
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.ImageHelper

/**
 * The constructor takes the state, scope and callback from the owning layout, so this object only
 * fills that scope and never measures anything itself.
 */
class RecentItemContent(
    private val loadedState: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val item: RecentItem
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writes the shared state at the start of every composition, so the owner sees that
        // content is being built again.
        loadedState.value = Unit
        with(scope) {
            // Must be read before reset(), because reset clears the helpers whose hash is compared
            // below.
            val preHash = helpersHashCode
            // Clears the scope's references and helpers so that createRefs below starts from a
            // clean set on each recomposition.
            reset()

            // Seven references are destructured from one createRefs call, one for each child
            // below, in the same order the children use them.
            val (wmtooth, txclock, txResume, mtxmore, txtitle, txprogress, mivBook) = createRefs()

            ImageHelper.LoadLocalImageFitBounds(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(11.dp)
                    .constrainAs(wmtooth, ConstrainFillParentWithMargins),
                drawable = R.drawable.ic_wtooth
            )

            ImageHelper.LoadLocalImageFitBounds(
                Modifier
                    .width(15.dp)
                    .height(15.dp)
                    .constrainAs(txclock, TopStartConstraint2),
                R.drawable.ic_recent_clock
            )

            // The remember keyed on txclock keeps the same constraint object across
            // recompositions, so constrainAs gets a new block only when the reference changes.
            Text(
                text = AppSessionUtils.getLocalizedString(R.string.continue_reading),
                modifier = Modifier.constrainAs(
                    txResume,
                    remember(txclock) { AnchoredTopBottomConstraints(txclock) }
                ),
                color = colorResource(R.color.cr_ff4778),
                fontSize = 13.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The border comes before the padding, so it wraps the padded area and leaves 7dp of
            // space between the outline and the text on each side.
            Text(
                text = AppSessionUtils.getLocalizedString(R.string.tx_more),
                modifier = Modifier
                    .border(0.5.dp, colorResource(R.color.cr_ff4778), RoundedCornerShape(12.dp))
                    .padding(horizontal = 7.dp, vertical = 0.dp)
                    .constrainAs(
                        mtxmore,
                        remember(txResume, txclock) { ConstrainVerticalLambda(txResume, txclock) }
                    ),
                color = colorResource(R.color.cr_ff4778),
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
            )

            // A null book name shows as an empty title rather than failing.
            Text(
                text = item.bookName ?: "",
                modifier = Modifier.constrainAs(
                    txtitle,
                    remember(txclock, mivBook) { ChainedConstraints(txclock, mivBook) }
                ),
                color = colorResource(R.color.cr_141414),
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.manrope_bold)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The label is built as progress over chapter, so progress 3 and chapter 10 display as
            // "Ch.3/10".
            Text(
                text = "Ch.${item.progress}/${item.chapter}",
                modifier = Modifier.constrainAs(
                    txprogress,
                    remember(txclock) { ConstrainStartToReferenceBottomToParent(txclock) }
                ),
                color = colorResource(R.color.cr_ff4778),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.manrope_medium))
            )

            // A null cover is passed as an empty path, and the image is clipped to 8dp rounded
            // corners before it is constrained.
            ImageHelper.LoadNetworkImage(
                modifier = Modifier
                    .width(63.dp)
                    .height(84.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .constrainAs(mivBook, ConstrainParentEndBottom),
                path = item.cover ?: ""
            )
            // Notify the layout when the helper set changed during this composition
            if (helpersHashCode != preHash) {
                // SideEffect runs only after this composition is applied, so the callback sees the
                // new helper set rather than a half-built one.
                SideEffect(onLayoutChanged)
            }
        }
    }
}
