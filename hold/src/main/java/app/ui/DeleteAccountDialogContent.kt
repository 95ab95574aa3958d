/*
 * Builds the body of a delete-account confirmation inside a ConstraintLayoutScope that the caller
 * supplies. A 114dp spacer at the top pushes down a white rounded card that holds a title and a
 * warning text. An arrow image sits just above the card, and a 16dp spacer sits below it. The
 * scope is reset and given fresh references before any child is placed. Afterwards its helpers
 * hash is compared with the value taken before the reset, so the caller hears about changed
 * helpers through onInvalidated.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

@Composable
fun DeleteAccountDialogContent(
    cachedState: MutableState<Unit>,
    constraintScope: ConstraintLayoutScope,
    onInvalidated: () -> Unit
) {
    cachedState.value = Unit
    // Taken before reset and before the children add their constraints, so the check at the end
    // can tell whether this pass changed the scope's helpers.
    val helpersHashCode = constraintScope.helpersHashCode
    // Must run before createRefs, so every recomposition hands out references from a cleared scope
    // instead of adding to the last pass's.
    constraintScope.reset()
    // Destructuring order fixes which reference goes to which child: top spacer, card, arrow,
    // bottom spacer.
    val (spacer1Ref, contentColumnRef, arrowIconRef, spacer2Ref) = constraintScope.createRefs()

    Spacer(
        modifier = with(constraintScope) {
            Modifier
                .size(114.dp)
                .constrainAs(spacer1Ref) {
                    // Pinned to the parent top, this 114dp spacer reserves the band that the arrow
                    // later sits in.
                    top.linkTo(parent.top, 0.dp)
                }
        }
    )

    Column(
        modifier = with(constraintScope) {
            UiHelper.roundedBackground(
                20f,
                Modifier
                    .constrainAs(contentColumnRef) {
                        // The card's top follows the first spacer's bottom, so the card begins
                        // 114dp below the parent top.
                        top.linkTo(spacer1Ref.bottom, 0.dp)
                    },
                Color.White
            )
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Gives 16dp of space above the title inside the card.
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            modifier = Modifier.padding(horizontal = 18.dp),
            text = "Are you sure?",
            color = Color(0xFF141414),
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(resId = R.font.manrope_extrabold))
        )
        // Shares the title's 18dp side inset and adds 10dp above and 20dp below, which closes the
        // card's bottom edge.
        Text(
            modifier = Modifier.padding(
                start = 18.dp,
                end = 18.dp,
                top = 10.dp,
                bottom = 20.dp
            ),
            text = "Once you delete your account, all your account information and digital assets in NovelBuddy will be removed and cannot be recovered.\n\nIf you wish to delete your account, please enter “Delete Account” below to complete the process.",
            color = Color(0xFF333333),
            fontSize = 13.sp,
            fontFamily = FontFamily(Font(resId = R.font.manrope_regular))
        )
    }

    Image(
        modifier = with(constraintScope) {
            Modifier
                .size(
                    width = 36.dp,
                    height = 16.dp
                )
                .constrainAs(arrowIconRef) {
                    // Linked by its bottom to the card's top, so the 16dp-tall arrow takes the
                    // last part of the top spacer: from 98dp to 114dp.
                    bottom.linkTo(contentColumnRef.top, 0.dp)
                }
        },
        painter = painterResource(id = R.drawable.ic_top_arrow),
        contentDescription = ""
    )

    Spacer(
        modifier = with(constraintScope) {
            Modifier
                .size(16.dp)
                .constrainAs(spacer2Ref) {
                    // Adds a 16dp gap under the card's bottom edge.
                    top.linkTo(contentColumnRef.bottom, 0.dp)
                }
        }
    )

    // SideEffect defers onInvalidated until the composition is applied, rather than calling it in
    // the middle of composing.
    if (constraintScope.helpersHashCode != helpersHashCode) {
        SideEffect(onInvalidated)
    }
}
