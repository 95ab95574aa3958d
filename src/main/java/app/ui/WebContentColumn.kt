/*
 * Builds the web screen as a full-size column inset from the status and navigation bars. It stacks
 * the activity's title view, then its progress bar, then its web view. The web view sits in a
 * nested column whose weight(1f) gives it all height left after the first two are measured.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.teltavik.helper.component.CkWebActivity

class WebContentColumn(private val activity: CkWebActivity) {

    @Composable
    operator fun invoke() {
        // Called on every composition of invoke, before any child is emitted, so each
        // recomposition calls it again.
        activity.prepareContent()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            activity.OnTitleView()
            activity.OnLinearProgressView()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                activity.OnAndroidWebView()
            }
        }
    }
}
