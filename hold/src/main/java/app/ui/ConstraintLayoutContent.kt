/*
 * Lays out a ConstraintLayout's children inside the given scope. They are a 114dp spacer at the
 * parent's top, a rounded white box of two texts under it aligned to the parent's end, and an
 * arrow image and a 16dp spacer below the box. Each run of invoke follows a fixed order: write the
 * shared recompose state, record the scope's helpers hash, reset the scope, create refs and place
 * the children, then compare the hash. The caller supplies the state, the scope and the callback,
 * and the same scope object is used again on every run.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper

/**
 * Keeps no state of its own, and the three constructor values are read only inside invoke.
 */
class ConstraintLayoutContent(private val recompose: MutableState<Unit>,
                                             private val scope: ConstraintLayoutScope,
                                             private val onHelpersChanged: () -> Unit) {

    @Composable
    operator fun invoke() {
        // Written first, during composition, so that code observing this state sees that the
        // content was composed again.
        recompose.value = Unit
        // Captured before reset so it can be compared with the hash left after the children below
        // are declared.
        val helpersHashCode = scope.helpersHashCode
        // Clears what the previous run declared, so createRefs and the constraints start from an
        // empty scope.
        scope.reset()
        with(scope) {
            // The four references are created in this order and are used by the children below.
            val (dogRef, boxRef, arrowRef, spacerRef) = createRefs()
            Spacer(
                modifier = Modifier
                    .size(114.dp)
                    .constrainAs(dogRef) {
                        // A zero margin keeps the spacer flush with the parent's top, and no
                        // horizontal link is set.
                        top.linkTo(parent.top,0.dp)
                    }
            )
            // The box sits just under the 114dp spacer and is linked to the parent's end only, so
            // its width comes from its content.
            Column(
                modifier = UiHelper.roundedBackground(20f,Modifier.constrainAs(boxRef) {
                    top.linkTo(dogRef.bottom)
                    end.linkTo(parent.end)
                }, Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // Gives a 16dp gap above the title inside the box.
                Spacer(modifier = Modifier.size(16.dp))
                Text(
                    text = "Hi, I\u2019m Jelly!",
                    color = Color(0xFF141414),
                    fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    fontSize = 18.sp,
                    modifier = Modifier.padding(horizontal = 18.dp)
                )
                Spacer(modifier = Modifier.size(10.dp))
                Text(text = "As your exclusive novel reading assistant,I will recommend the right novels for you according to your needs.",
                    fontSize = 13.sp,
                    color = Color(0xFF333333),
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    modifier = Modifier
                        .padding(PaddingValues(start = 18.dp, top = 10.dp, end = 18.dp, bottom = 20.dp)))
            }
            // The arrow is 36 by 16dp, sits directly under the box and 20dp in from the parent's
            // end, and has an empty content description.
            Image(painter = painterResource(R.drawable.ic_top_arrow), contentDescription = "", modifier = Modifier
                .size(36.dp, 16.dp)
                .constrainAs(arrowRef) {
                    top.linkTo(boxRef.bottom)
                    end.linkTo(parent.end, 20.dp)
                })

            Spacer(
                modifier = Modifier
                    .size(16.dp)
                    .constrainAs(spacerRef) {
                        // Only the top is linked, so this spacer has no horizontal constraint.
                        top.linkTo(boxRef.bottom)
                    }
            )
        }
        // onHelpersChanged is scheduled to run after composition only when declaring the children
        // changed the helpers hash. With an unchanged hash nothing is scheduled.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
