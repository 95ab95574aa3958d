/*
 * Lists the entries produced by BookGroupListLambda, with selector 1 for the given activity, in a
 * LazyColumn padded 5dp at the top and 20dp at the bottom.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.teltavik.helper.component.BookGroupDetailActivity

class BookGroupListContent(private val activity: BookGroupDetailActivity) : @Composable () -> Unit {
    
    @Composable
    override fun invoke() {
        LazyColumn(
            contentPadding = PaddingValues(top = 5.dp, bottom = 20.dp),
            content = BookGroupListLambda(activity, 1)
        )
    }
}
