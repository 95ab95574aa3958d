/*
 * Draws one row of the recent-reading list inside a ConstraintLayout scope the caller supplies: a
 * rounded cover image, the book name, a chapter progress line, the formatted read time and, only
 * while the activity is in recent-editing mode, a remove button. Each invocation resets the scope,
 * creates five references and binds each child to a remembered constraint object, so invoke must
 * run inside that scope's composition. The scope's helper hash is captured before the reset and
 * compared at the end, and onSideEffect is scheduled only when the two differ.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.RecentItem
import com.teltavik.helper.component.BookLibraryActivity
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import appstate.ActionTask
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecentItemRowContent(
    val state: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onSideEffect: () -> Unit,
    val item: RecentItem,
    val activity: BookLibraryActivity
) {
    @Composable
    operator fun invoke() {
        state.value = Unit
        val stabilityParameters = scope.helpersHashCode
        scope.reset()
        // The remove reference is created on every pass, even when the remove button is not drawn.
        val (cover, name, progress, time, remove) = scope.createRefs()
        val modifier4 = Modifier
            .size(63.dp, 84.dp)
            .clip(RoundedCornerShape(8.dp))
        // Remembered with no keys, so the same constraint object is reused on every recomposition.
        val function2 = remember { FillParentConstraints2.INSTANCE }
        val coverModifier = with(scope) { modifier4.constrainAs(cover, function2) }
        val networkImage = item.cover
        // A null cover or book name falls back to an empty string, so the image loader and Text
        // never receive null.
        ImageHelper.LoadNetworkImage(coverModifier, networkImage ?: "")
        val str = item.bookName ?: ""
        // Keyed on cover, so this constraint object is rebuilt only when the cover reference
        // changes.
        val function3 = remember(cover) { StartAlignedConstraint(cover) }
        val nameModifier = with(scope) { Modifier.constrainAs(name, function3) }
        val color = androidx.compose.ui.res.colorResource(R.color.cr_141414)
        val bold = FontFamily(Font(R.font.manrope_bold))
        Text(text = str,
            modifier = nameModifier,
            color = color,
            fontSize = 14.sp,
            fontFamily = bold,
            textAlign = TextAlign.Left,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // For a progress of 3 and a chapter count of 20 this reads "Ch.3/20".
        val bold2 = "Ch." + item.progress + "/" + item.chapter
        val color2 = androidx.compose.ui.res.colorResource(R.color.cr_ff4778)
        val sP = 11.sp
        val function22 = remember(
            name,
            cover
        ) { ConstrainBelowAndStart(name, cover) }
        val progressModifier = with(scope) { Modifier.constrainAs(progress, function22) }
        Text(text = bold2, modifier = progressModifier, color = color2, fontSize = sP, textAlign = TextAlign.Left,
            maxLines = 1)
        val layoutContent = item.time
        // Date takes milliseconds since the epoch, so item.time is read that way; the pattern
        // gives a two-digit month and day, a four-digit year and 24-hour time, using the default
        // locale and time zone.
        val dateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault())
            .format(Date(layoutContent))
        val color3 = androidx.compose.ui.res.colorResource(R.color.cr_bababf)
        val sP2 = 11.sp
        val bold3 = FontFamily(Font(R.font.manrope_medium))
        val function23 = remember(cover) { BottomStartConstraint3(cover) }
        val timeModifier = with(scope) { Modifier.constrainAs(time, function23) }
        Text(text = dateFormat, modifier = timeModifier, color = color3, fontSize = sP2, fontFamily = bold3)
        // The remove button exists only in editing mode, and its click goes through the throttled
        // clickable with an ActionTask built for this activity and item.
        if (activity.isRecentEditingState) {
            val modifier5 = Modifier.size(28.dp, 28.dp)
            val function24 = remember { TopEndConstraint.instance }
            val clickableThrottled = with(scope) { modifier5.constrainAs(remove, function24) }
            val action = ActionTask(2, activity, item)
            val boxScope = clickableThrottled.clickableThrottled(action = action)
            Box(boxScope,
                contentAlignment = Alignment.Center
            ) {
                ImageHelper.LoadLocalImageFitCenter(Modifier.size(18.dp, 18.dp), R.drawable.ic_app_item_remove)
            }
        }
        // The hash saved before the reset shows whether building the children changed the scope's
        // helpers; only then is onSideEffect registered to run after this composition is applied.
        if (scope.helpersHashCode != stabilityParameters) {
            SideEffect(effect = onSideEffect)
        }
    }
}
