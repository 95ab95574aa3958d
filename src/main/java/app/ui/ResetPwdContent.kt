/*
 * Builds the reset-password conversation screen for ResetPwdConversationUI. A weighted, vertically
 * scrolling Box holds the message list with a back row laid over its bottom-start corner, and the
 * edit field sits below it. The edit field gets scrollAction, which moves the activity's
 * listState, while AutoScrollToBottom gets the Box's own scrollState.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.teltavik.helper.R
import com.teltavik.helper.component.ResetPwdConversationUI
import kotlinx.coroutines.launch

@Composable
fun ResetPwdConversationUI.ResetPwdContent() {
    configureSystemBars()
    OnBackgroundImage(R.drawable.ic_login_background)
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Jumps without animation to the last message index, messages.size - 1, so three messages give
    // index 2; the launch runs in the composition's scope.
    val scrollAction: () -> Unit = {
        listState.let {
            scope.launch {
                it.scrollToItem(messages.size - 1)
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // 主体使用 weight(1) -> 占剩余空间并且可滚动
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(scrollState),
            contentAlignment = Alignment.TopStart
        ) {
            OnMessageListView()
            // Declared after the message list, this Box draws over it, pinned to the bottom-start
            // corner with 12 dp below it, and sizes itself to OnBackRowView.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(bottom = 12.dp)
                    .align(Alignment.BottomStart),
                contentAlignment = Alignment.TopStart
            ) {
                OnBackRowView()
            }
        }
        OnBottomEditText(scrollAction)
        AutoScrollToBottom(scrollState)
    }
}
