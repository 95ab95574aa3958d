/*
 * Builds the delete-account screen as a composable function object that forwards most of its
 * content to MeDelAccountUI. The layout is a full-height column with two parts: a scrollable upper
 * area holding the tip section, the avatar and the mailbox list, and a fixed 64dp input strip
 * pinned at the bottom. The typed email lives in state remembered here, and the input callback
 * uses it to choose between scrolling the upper area back to the top and reporting empty input.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.MeDelAccountUI
import com.teltavik.helper.utils.ImageHelper
import kotlinx.coroutines.launch

class DelAccountScreen(private val account: MeDelAccountUI) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Setup and background run on every composition, before any child content is emitted.
        account.setupState()
        account.OnBackgroundImage(R.drawable.ic_login_background)
        // The email survives recomposition and starts empty, so the first confirm takes the
        // empty-input path.
        val inputEmail = remember { mutableStateOf("") }
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .statusBarsPadding()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column all height left after the 64dp strip, so the strip
            // stays at the bottom while this part scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                UiHelper.heightSpacer(17, Modifier)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The tip area is emitted first, so the 168×175dp avatar, centred at the top,
                    // is drawn over it.
                    account.OnSureTipArea()
                    ImageHelper.instance.LoadLocalImageFitCenter(
                        modifier = Modifier
                            .size(168.dp, 175.dp)
                            .align(Alignment.TopCenter),
                        drawableId = R.drawable.ic_def_avatar
                    )
                }
                UiHelper.heightSpacer(10, Modifier)
                // The list sits inside a vertically scrolling column, so it needs a finite maximum
                // height; without one, Compose rejects the infinite height constraint at measure
                // time.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 10000.dp),
                    content = { item { account.OnMailBoxList() } }
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The lambda runs on the field's action: a non-empty email scrolls the upper area
                // back to offset 0, and an empty one calls OnMailInputEmpty.
                account.bridgeEditText(inputEmail) {
                    if (inputEmail.value.isNotEmpty()) {
                        // animateScrollTo is a suspend function, so it runs in the remembered
                        // scope, which lives as long as this composition.
                        coroutineScope.launch {
                            scrollState.animateScrollTo(0)
                        }
                    } else {
                        account.OnMailInputEmpty()
                    }
                }
            }
        }
    }
}
