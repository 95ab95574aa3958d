/*
 * Builds the nickname-preference screen for NickPrefSaveActivity as a full-height column. Its
 * weighted, vertically scrolling upper part holds the tip area, the default avatar and the message
 * list, and below it come an optional suggestion row and the bottom edit field. Two scroll
 * positions are in play: the column's own listState, which goes to AutoScrollToBottom, and the
 * activity's messageListState, which scrollAction moves when the edit field calls it.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.z_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.NickPrefSaveActivity
import com.teltavik.helper.utils.ImageHelper
import kotlinx.coroutines.launch

@Composable
fun NickPrefSaveActivity.NickPrefContent() {
    configureSystemBars()
    OnBackgroundImage(R.drawable.ic_login_background)
    // The scope follows this composition, so scrolls launched from scrollAction are cancelled if
    // the screen leaves composition.
    val scope = rememberCoroutineScope()
    val listState = rememberScrollState()
    // Jumps without animation to the last message; the emptiness check keeps the index from
    // becoming -1, and with five messages it targets index 4.
    val scrollAction: () -> Unit = {
        if (messageItems.value.isNotEmpty()) {
            scope.launch {
                messageListState.scrollToItem(messageItems.value.size - 1)
            }
        }
    }
    // imePadding on the outer column lifts everything above the keyboard, and the weighted inner
    // column takes whatever height the suggestion row and edit field leave.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // 1. 顶部滚动内容区（文字和头像等）
        Column(
            modifier =Modifier.fillMaxWidth().weight(1f).run { verticalScroll(listState) }
        ) {
            UiHelper.heightSpacer(17, Modifier)
            // The avatar is drawn after OnSureTipArea in the same Box, so it overlaps it, centred
            // on the top edge.
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                OnSureTipArea()
                ImageHelper.instance.LoadLocalImageFitCenter(
                    modifier = Modifier
                        .size(168.dp, 175.dp)
                        .align(Alignment.TopCenter),
                    drawableId = R.drawable.ic_def_avatar,
                )
            }
            UiHelper.heightSpacer(10, Modifier)
            OnMessageListView()
        }

        // 2. “气泡输入区”固定在键盘上方
        if (showBottomEdit.value) {
            // This row is composed only while showBottomEdit.value is true; otherwise the edit
            // field sits directly under the scrolling area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                z_2.z(14, Modifier)
                Text(
                    text = "Maybe:",
                    color = colorResource(R.color.cr_333333),
                    fontSize = 13.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_medium)),
                    textAlign = TextAlign.Center
                )
                z_2.z(3, Modifier)
                // Suggestion items come from LazyListContent, built with this activity and 2 and
                // then applied to the LazyRow's LazyListScope; the row is 32 dp high with 11 dp of
                // trailing padding.
                LazyRow(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(32.dp),
                    contentPadding = PaddingValues(end = 11.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = { LazyListContent(this@NickPrefContent, 2)(this) }
                )
            }
        }
        // 3. 输入框区
        OnBottomEditText(scrollAction)

        AutoScrollToBottom(listState)
    }
}
