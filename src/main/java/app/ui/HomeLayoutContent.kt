/*
 * Builds the top of a home screen inside a ConstraintLayout scope: a gradient card, a tappable
 * gradient title naming the selected column, an image pinned top-right, and a horizontal item list
 * under the title. Each composition follows a set order: write the caller's state, record the
 * scope's helpers hash, reset the scope, create refs and constrained children, then compare the
 * hash and schedule onLayoutChanged if helpers changed. The activity supplies the column state the
 * title reads, the tap action and the list's item builder. The file-level suppression lets it use
 * library members that Kotlin visibility would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.content.res.ResourcesCompat

import com.blankj.utilcode.util.Utils
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled

class HomeLayoutContent(
    val state: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onLayoutChanged: () -> Unit,
    val activity: HomeComposeActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Written on every composition, before the scope is rebuilt, so the caller's state is
        // touched each time the constraints are redeclared.
        state.value = Unit
        // Remember the helper hash so a change in helper constraints triggers a relayout callback
        val helpersHashCode = scope.helpersHashCode
        // Clears the refs and helpers from the previous composition, so those created below
        // replace them instead of piling up.
        scope.reset()
        with(scope) {
            val (background, text, image, list) = createRefs()
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(246.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = arrayListOf(
                                colorResource(R.color.cr_efe0ff),
                                colorResource(R.color.white)
                            )
                        ),
                        shape = RoundedCornerShape(28.dp)
                    )
                    .border(1.dp, colorResource(R.color.white), RoundedCornerShape(28.dp))
                    .constrainAs(background) {
                        // The card is pinned to the parent's top-start; the title and, through it,
                        // the list are placed relative to it.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(5.dp)
                    .constrainAs(text) {
                        // Anchored to the card's top-start, with the 5dp padding as an inset.
                        top.linkTo(background.top)
                        start.linkTo(background.start)
                    }
                    .clickableThrottled {
                        activity.openColumnList()
                    },
                contentAlignment = Alignment.Center
            ) {
                // Reading the nested state here makes the title recompose when the selected column
                // changes; a null column gives an empty name.
                val column = activity.placeFourColumnState.value.value
                val name = column?.name ?: ""
                // The " >>" suffix is added only for a non-empty name, so "Drama" shows "Drama >>"
                // and an empty name shows nothing; the font is loaded from the app context on each
                // composition.
                ImageHelper.GradientText(
                    220,
                    28,
                    if (name.length > 0) "$name >>" else "",
                    16,
                    androidx.core.content.res.ResourcesCompat.getFont(Utils.getApp(), R.font.mitr_medium),
                    listOf(
                        colorResource(R.color.cr_global_end),
                        colorResource(R.color.cr_d954ff)
                    )
                )
            }
            // Pinned to the parent's top-end, the 150x120dp image sits over the top-right of the
            // full-width card.
            ImageHelper.LoadLocalImageFitCenter(
                Modifier.width(150.dp).height(120.dp).constrainAs(image) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                R.drawable.ic_app_romance_bg
            )
            // Only the list's top is constrained, to the title's bottom; HomeLazyRowBuilder
            // supplies its items from the activity.
            LazyRow(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().constrainAs(list) {
                    top.linkTo(text.bottom)
                },
                contentPadding = PaddingValues(start = 11.dp, end = 11.dp),
                content = HomeLazyRowBuilder(activity)
            )
        }
        // SideEffect runs onLayoutChanged only after this composition is applied, and only when
        // the helpers declared above changed the hash, so the caller can lay out again.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onLayoutChanged)
        }
    }
}
