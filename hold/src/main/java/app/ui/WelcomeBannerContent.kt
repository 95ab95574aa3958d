/*
 * Builds a welcome card inside a caller-supplied ConstraintLayoutScope: a 114dp top spacer, a
 * white rounded card with a title and a message, a 36x16dp arrow image anchored to the card, and a
 * 16dp spacer anchored to the card. Each pass writes triggerState, notes the scope's helpers hash,
 * resets the scope and recreates its references, then emits the children with constraint lambdas.
 * If the hash after emitting differs from the one noted before, onLayoutChanged is scheduled to
 * run after the composition is applied.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Spacer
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

@Composable
fun WelcomeBannerContent(
    triggerState: MutableState<Unit>,
    layoutScope: ConstraintLayoutScope,
    onLayoutChanged: () -> Unit
) {
    triggerState.value = Unit
    // Read before reset() so the value from the previous pass can be compared with the one this
    // pass produces.
    val helpersHashCode = layoutScope.helpersHashCode
    // Clears earlier references and constraint tasks so createRefs below starts fresh on each
    // recomposition instead of adding to the old set.
    layoutScope.reset()
    
    with(layoutScope) {
        // Destructuring binds by position, so reordering these names changes which element each
        // reference constrains.
        val (bgSpacer, cardBox, arrowImage, bottomSpacer) = layoutScope.createRefs()
        
        Spacer(
            modifier = Modifier
                .size(114f.dp)
                .constrainAs(bgSpacer, TopConstraintLambda.instance)
        )
        
        // The card's placement depends on bgSpacer, so that spacer's constraint also moves the
        // card.
        Column(
            modifier = UiHelper.roundedBackground(
                color = Color.White,
                dimension = 20f,
                modifier = Modifier.constrainAs(cardBox, ConstrainTopLambda(bgSpacer))
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.size(16f.dp))
            Text(
                text = "Welcome to StoryNook",
                modifier = Modifier.padding(horizontal = 18f.dp),
                color = Color(0xFF141414),
                fontSize = 18f.sp,
                fontFamily = FontFamily(Font(R.font.manrope_extrabold))
            )
            Text(
                text = "To safeguard your digital assets on StoryNook, we recommend recharging when logged in with your Facebook, Email, or Google.",
                modifier = Modifier.padding(start = 18f.dp, top = 10f.dp, end = 18f.dp, bottom = 20f.dp),
                color = Color(0xFF333333),
                fontSize = 13f.sp,
                fontFamily = FontFamily(Font(R.font.manrope_regular))
            )
        }
        
        // The arrow and the bottom spacer are both constrained relative to cardBox.
        Image(
            painter = painterResource(R.drawable.ic_top_arrow),
            contentDescription = "",
            modifier = Modifier
                .size(36f.dp, 16f.dp)
                .constrainAs(
                    arrowImage,
                    BottomConstraints(cardBox)
                )
        )
        
        Spacer(
            modifier = Modifier
                .size(16f.dp)
                .constrainAs(bottomSpacer, ConstrainTopBelowReference(cardBox))
        )
    }
    
    // Helpers changed during this pass, so the layout has to be rebuilt
    if (layoutScope.helpersHashCode != helpersHashCode) {
        // SideEffect runs the callback only after this composition is applied, not in the middle
        // of it, and only on passes where the hash changed.
        SideEffect(onLayoutChanged)
    }
}
