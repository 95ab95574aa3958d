/*
 * Builds the home screen's top card inside a ConstraintLayout scope the caller supplies: a rounded
 * background with a gradient and a white border, a clickable column title on it, a decorative
 * image aligned to the end, and a horizontal carousel of items placed below the title. The
 * file-wide suppression lets the code use scope members that are not normally visible, such as the
 * helper hash it reads at the start and the end. On every invocation the scope is reset and its
 * four references are recreated. onSideEffect is scheduled only when the helper hash has changed
 * after the children are built.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.R
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled

class HomeContentLayout(
    val state: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onSideEffect: () -> Unit,
    val activity: HomeComposeActivity
) {
    @Composable
    operator fun invoke() {
        state.value = Unit
        val stabilityParameters = scope.helpersHashCode
        scope.reset()
        val (bg, columnHeader, mate, recentCarousel) = scope.createRefs()
        val modifier2 = Modifier.fillMaxWidth().height(246.dp)
        val reversedMutable = arrayListOf(
            androidx.compose.ui.res.colorResource(R.color.cr_efe0ff),
            androidx.compose.ui.res.colorResource(R.color.white)
        )
        // The gradient fills the full-width, 246 dp tall area between the first listed colour and
        // white, with 28 dp corners; the border below uses the same shape so the outline matches
        // the fill.
        val modifier3 = modifier2.background(Brush.linearGradient(colors = reversedMutable),
            RoundedCornerShape(28.dp))
        val border = modifier3.border(
            1.dp,
            androidx.compose.ui.res.colorResource(R.color.white),
            RoundedCornerShape(28.dp)
        )
        val function2 =
            remember { FillParentConstraints }
        // The background Box has no content and only shows the styled modifier in the bg slot.
        Box(with(scope) { border.constrainAs(bg, function2) })
        val modifier5 = Modifier.wrapContentWidth().wrapContentHeight().padding(5.dp)
        val function3 =
            remember(bg) { ConstrainStartTopToReference(bg) }
        val clickableThrottled3 = with(scope) { modifier5.constrainAs(columnHeader, function3) }
        val action = HomeColumnClickAction(activity)
        // Clicks pass through the shared throttled clickable and are forwarded to a
        // HomeColumnClickAction built for this activity.
        val boxScope = clickableThrottled3.clickableThrottled(onClick = { action.invoke() })
        Box(boxScope,
            contentAlignment = Alignment.Center
        ) {
            // A null column gives an empty title string.
            val orNull = activity.placeThreeColumnState.value.value
            val str = orNull?.name ?: ""
            val colors = androidx.compose.ui.res.colorResource(R.color.cr_global_end)
            val color2 = androidx.compose.ui.res.colorResource(R.color.cr_d954ff)
            val objects = listOf(colors, color2)
            val format = ResourcesCompat.getFont(Utils.getApp(), R.font.mitr_medium)
            // The title gets a trailing " >>" only when it is non-empty, so "Fantasy" shows as
            // "Fantasy >>" and a missing name shows nothing.
            ImageHelper.GradientText(220,
                28,
                if (str.length == 0) "" else "$str >>",
                16,
                format,
                objects
            )
        }
        val modifier6 = Modifier.width(150.dp).height(120.dp)
        val function4 = remember { AlignEndTopConstraint }
        ImageHelper.LoadLocalImageFitCenter(with(scope) { modifier6.constrainAs(mate, function4) },
            R.drawable.ic_app_mate_bg)
        val modifier7 = Modifier.fillMaxWidth().wrapContentHeight()
        // Keyed on columnHeader, so the carousel's constraint follows the title reference; all the
        // references come from the single createRefs call above, so the title reference exists
        // before this constraint uses it.
        val function5 = remember(
            columnHeader
        ) { BelowAnchorConstraint(columnHeader) }
        val carouselModifier = with(scope) { modifier7.constrainAs(recentCarousel, function5) }
        val paddingValues = PaddingValues(start = 11.dp, end = 11.dp)
        val items = HomeRowItems(activity)
        // The row's items come from HomeRowItems for this activity; 11 dp of content padding at
        // each end insets the first and last items from the card edges.
        LazyRow(carouselModifier,
            contentPadding = paddingValues,
            content = items
        )
        // onSideEffect runs after composition only if building the children changed the scope's
        // helper hash.
        if (scope.helpersHashCode != stabilityParameters) {
            SideEffect(effect = onSideEffect)
        }
    }
}
