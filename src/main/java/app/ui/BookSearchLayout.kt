/*
 * Composes the book search screen inside a ConstraintLayout scope. At the top is a two-row
 * horizontal staggered grid of items supplied by the activity. When the activity has
 * recommendations, a white rounded panel is anchored beneath the grid and draws the recommendation
 * frame. The steps follow the ConstraintLayout content pattern: note the helpers hash, reset the
 * scope, create references, constrain the children, then schedule the side effect if the hash
 * moved. The file-level suppression is what allows access to the scope's internal helpersHashCode
 * and reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.BookSearchActivity

class BookSearchLayout(
    private val state : MutableState<Unit>,
    private val scope : ConstraintLayoutScope,
    private val onSideEffect: () -> Unit,
    private val activity: BookSearchActivity
){
    @Composable
    operator fun invoke() {
        // Writes the shared state at the start of every composition pass, before any constraints
        // are rebuilt.
        state.value = Unit

        // The snapshot must be taken before reset(), because the check at the end compares against
        // it.
        val __tmpConstraintLayoutParentHashCode = scope.helpersHashCode
        // Clearing the scope first means the references below and their constraints are rebuilt
        // from scratch on each pass.
        scope.reset()
        val (buttons, modal) = scope.createRefs()

        with(scope) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(buttons, CenteredFillConstraints)
            ) {

                // With a fixed 86 dp height and two rows, each row gets (86 − 2×7 padding − 7
                // spacing) / 2 = 32.5 dp.
                LazyHorizontalStaggeredGrid(
                    rows = StaggeredGridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(86.dp),
                    content = activity.StaggeredItemsLambda(),
                    contentPadding = PaddingValues(horizontal = 7.dp, vertical = 7.dp),
                    verticalArrangement = Arrangement.spacedBy(7.dp),
                    horizontalItemSpacing = 4.dp
                )

            }


            // The panel and its modal constraints exist only while the recommendation list is
            // non-empty. With an empty list, nothing is composed under the grid.
            if (activity.recommendations.value.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                    modifier = UiHelper.roundedBackground(
                        24f,
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        Color.White
                    )
                        .clip(RoundedCornerShape(24.dp))
                        .constrainAs(modal) {
                            // The panel spans the grid's horizontal extent and begins at the
                            // grid's bottom edge.
                            start.linkTo(buttons.start); end.linkTo(buttons.end); top.linkTo(buttons.bottom)
                        }
                )
                {
                    activity.invokeRecFrame()
                }
            }
        }

        // Helpers changed during this composition, so the layout has to be refreshed
        if (scope.helpersHashCode != __tmpConstraintLayoutParentHashCode) {
            SideEffect(onSideEffect)
        }

    }
}
