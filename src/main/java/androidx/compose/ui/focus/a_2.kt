package androidx.compose.ui.focus

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's rounded-outline modifier helper, under the name its callers use. */
object a_2 {
    /** The modifier outlined with a border of the given width and colour, corners rounded by radius dp. */
    @JvmStatic
    fun g(radius: Float, modifier: Modifier, borderWidth: Dp, borderColor: Color): Modifier =
        modifier.border(borderWidth, borderColor, RoundedCornerShape(radius.dp))
}
