/*
 * Stacks the home screen's sections in one vertically scrolling column, and all of them scroll
 * together. Each section is drawn by a function on HomeComposeActivity that receives the same
 * activity. The order of the calls is their top-to-bottom order on screen.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.HomeComposeActivity

/**
 * 홈 화면의 세로 스크롤 콘텐츠
 */
internal class HomeScrollContent(private val activity: HomeComposeActivity) {

    @Composable
    operator fun invoke() {
        // Remembered, so the scroll position survives recomposition.
        val scroll = rememberScrollState()

        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(scroll),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            UiHelper.heightSpacer(7, Modifier)

            HomeComposeActivity.headerSection(activity)
            HomeComposeActivity.bannerSection(activity)

            HomeComposeActivity.listSection(activity)

            HomeComposeActivity.footerSection(activity)
            HomeComposeActivity.bottomSection(activity)

            // 하단 여백
            Spacer(modifier = Modifier.height(190.dp))
        }
    }
}
