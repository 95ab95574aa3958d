/*
 * Lays out one home-screen card inside a ConstraintLayout scope: a rounded background image, a
 * title, a "View More" link, a white list panel holding a fixed-height LazyColumn, and a 24dp box
 * at the top-right corner. Each invocation assigns the shared state, records the scope's helper
 * hash, resets the scope, creates fresh references and constrains every child to them. Reset has
 * to come before createRefs so that each pass builds the same set of references from a clean
 * scope. If the helper hash has changed by the end of the pass, onLayoutChanged is scheduled as a
 * side effect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.teltavik.helper.R
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.utils.ImageHelper

class HomeConstraintContent(
    val state: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onLayoutChanged: () -> Unit,
    val activity: HomeComposeActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        state.value = Unit
        // Captured before reset so the check at the end compares this pass's helper configuration
        // against the previous one.
        val contentHash = scope.helpersHashCode
        // Clears references and helpers from the previous composition, so createRefs below starts
        // from an empty scope.
        scope.reset()
        // Five references, one for each constrained child below, in the order the children are
        // declared.
        val (sectionRef, appLabelRef, viewMoreRef, listBgRef, closeRef) = scope.createRefs()
        ImageHelper.LoadLocalImageFitBounds(
            Modifier
                .fillMaxWidth()
                .height(248.dp)
                .clip(RoundedCornerShape(28.dp))
                .let {
                    with(scope) {
                        // Linking both top and bottom to the parent centres the 248dp image
                        // vertically, and it is pinned to the start edge.
                        it.constrainAs(sectionRef) {
                            start.linkTo(parent.start)
                            linkTo(top = parent.top, bottom = parent.bottom)
                        }
                    }
                },
            R.drawable.ic_app_praised_item_bg
        )
        // Falls back to "Hugely Praised" when the inner value is null. The 80dp width and
        // four-line limit make long names wrap inside the image's top-start corner, where the text
        // is anchored.
        Text(
            text = activity.placeFiveColumnState.value.value?.name ?: "Hugely Praised",
            color = colorResource(id = R.color.black),
            fontFamily = FontFamily(
                Font(R.font.manrope_extrabold)
            ),
            fontSize = 20.sp,
            modifier = Modifier
                .width(80.dp)
                .wrapContentHeight()
                .let {
                    with(scope) {
                        it.constrainAs(appLabelRef) {
                            start.linkTo(sectionRef.start)
                            top.linkTo(sectionRef.top)
                        }
                    }
                },
            lineHeight = 27.sp,
            maxLines = 4
        )
        // Pinned to the parent's top-end corner rather than to the image. A click constructs a new
        // HomeColumnClickAction2 for the activity and invokes it at once.
        Text(
            text = "View More",
            color = colorResource(id = R.color.cr_ff4778),
            textAlign = TextAlign.Center,
            textDecoration = TextDecoration.Underline,
            fontFamily = FontFamily(
                Font(R.font.manrope_regular)
            ),
            fontSize = 12.sp,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(horizontal = 5.dp)
                .let {
                    with(scope) {
                        it.constrainAs(viewMoreRef) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }
                    }
                }
                .let {
                    with(ImageHelper) {
                        it.clickableThrottled {
                            HomeColumnClickAction2(activity)()
                        }
                    }
                }
        )
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .width(200.dp)
                .wrapContentHeight()
                .let {
                    // The same shape is used for both clip and background so the fill matches the
                    // clipped outline. Its top-end corner is 44dp, while the others are 12dp.
                    val shape = RoundedCornerShape(12.dp, 44.dp, 12.dp, 12.dp)
                    it
                        .clip(shape)
                        .background(color = colorResource(id = R.color.white), shape = shape)
                }
                .let {
                    with(scope) {
                        // Constrained like the background image: at the start edge and centred
                        // vertically, so it overlays the image.
                        it.constrainAs(listBgRef) {
                            start.linkTo(parent.start)
                            linkTo(top = parent.top, bottom = parent.bottom)
                        }
                    }
                }
        ) {
            // Scrolling is disabled and the height is fixed at 216dp, so only the items from
            // HomeListBuilder that fit inside it are seen.
            LazyColumn(
                contentPadding = PaddingValues(vertical = 6.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(216.dp)
                    .padding(
                        horizontal = 10.dp
                    ),
                userScrollEnabled = false,
                content = HomeListBuilder(activity)
            )
        }
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(24.dp, 24.dp)
                .let {
                    with(scope) {
                        // Uses the same parent top-end anchor as the "View More" text.
                        it.constrainAs(closeRef) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }
                    }
                }
                .let {
                    with(ImageHelper) {
                        it.clickableThrottled {
                            HomeClickAction(activity, 3)()
                        }
                    }
                }
        ) {
            // The content is centred inside the 24dp box.
            HomeComposeActivity.renderBottomBar(activity)
        }
        // Notify when the helper configuration changed during this pass
        if (scope.helpersHashCode != contentHash) {
            // SideEffect runs only after this composition is applied, so onLayoutChanged is never
            // called in the middle of composing.
            SideEffect(onLayoutChanged)
        }
    }
}
