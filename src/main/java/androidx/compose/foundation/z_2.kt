package androidx.compose.foundation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The app's horizontal-gap helper, under the name its callers use. */
object z_2 {
    /** A horizontal gap of width dp. */
    @Composable
    fun z(width: Number, modifier: Modifier) = Spacer(modifier.width(width.toFloat().dp))
}
