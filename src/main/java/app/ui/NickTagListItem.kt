/*
 * Draws one entry of a lazy list of tag strings as a Row styled through UiHelper.roundedBackground
 * with Color.White. The Row shows the tag in 13sp manrope_medium text and runs an ActionTask built
 * from the activity and that tag when clicked. The index must be within tags, or the lookup
 * throws.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import appstate.ActionTask

import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.NickPrefSaveActivity
import com.teltavik.helper.utils.ClickableModifier

class NickTagListItem(
    private val tags: List<String>,
    private val activity: NickPrefSaveActivity
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val type = tags[index]
        val gap = 3.dp
        // Compose applies modifiers in chain order, so this 3dp padding wraps the
        // roundedBackground call from outside, while the 6dp by 3dp padding chained after it
        // applies within it.
        var modifier: Modifier = Modifier
            .padding(horizontal = gap)
            .wrapContentWidth()
        modifier = UiHelper.roundedBackground(6f, modifier, Color.White)
            .padding(horizontal = 6.dp, vertical = gap)
        // A new ActionTask is built on each recomposition, and clicks run the instance captured by
        // the modifier.
        val task = ActionTask(4, activity, type)
        // composed defers building the ClickableModifier until the modifier is applied to an
        // element.
        modifier = modifier.composed { ClickableModifier(true) { task() }(this) }
        val font = Font(R.font.manrope_medium)
        val font_family = FontFamily(font)
        Row(
            modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = type,
                color = colorResource(id = R.color.cr_333333),
                fontSize = 13.sp,
                fontFamily = font_family
            )
        }
        return Unit
    }
}
