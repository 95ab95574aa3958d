/*
 * Renders page content for a pager in the email activity. Each page is a full-size column,
 * top-aligned and centred horizontally, with 12 dp of top padding.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.teltavik.helper.component.EmailAppActivity

class EmailPagerPage(private val activity: EmailAppActivity) {
    @Composable
    operator fun invoke(scope: PagerScope, idx: Int, composer: Composer = currentComposer, changed: Int = 0) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Index 0 shows the sign-in page and index 1 the sign-out page; any other index shows
            // no page content. CloseKeyboard runs after the page content for every index.
            when (idx) {
                0 -> activity.EmailSignInPage()
                1 -> activity.EmailSignOutPage()
            }
            activity.CloseKeyboard()
        }
    }
}
