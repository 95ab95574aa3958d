/*
 * Renders a book description screen. It first sets up the system bars and forces light status-bar
 * icons. Once a description bean is present, it draws the description with the activity's tag list
 * and lays a bottom bar over the lower edge.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowInsetsControllerCompat
import com.teltavik.helper.component.BookDescActivity

internal class BookDescContent(private val descAct: BookDescActivity) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        descAct.configureSystemBars()
        val window = descAct.window
        // The activity's window can be null before it is attached, so the status-bar change is
        // skipped in that case.
        if (window != null) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                false
        }
        Box(modifier = Modifier.fillMaxSize()) {
            descAct.descState.value?.let {
                descAct.OnSetDescInfo(bean = it, info = descAct.tagList)
                // This box is declared after the description, so it is drawn on top of it. The
                // navigation-bar padding keeps it clear of the system navigation bar.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .navigationBarsPadding()
                        .align(Alignment.BottomStart)
                ) { descAct.OnBottomView(bean = it) }
            }
        }

    }
}
