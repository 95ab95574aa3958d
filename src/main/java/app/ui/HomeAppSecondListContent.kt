/*
 * Shows a lazily built vertical list for HomeAppSecondActivity, with 5dp of padding at the top and
 * 20dp at the bottom. Its items come from applying HomeListHandler to the list scope.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.teltavik.helper.component.HomeAppSecondActivity

@Composable
fun HomeAppSecondListContent(activity: HomeAppSecondActivity) {
    LazyColumn(
        contentPadding = PaddingValues(top = 5.dp, bottom = 20.dp),
        content = { HomeListHandler(activity, 0x1)(this) }
    )
}
