/*
 * Renders the privacy policy screen in Compose for the given PolicyServiceUI, which supplies the
 * system bar setup, the title and paragraph builders, the value inserted into several paragraphs
 * and the back row. A fixed header row sits above a scrolling column that emits the policy
 * sections in a fixed order, each text taken from string resources. One paragraph is built as an
 * annotated string so that one phrase in it is styled and clickable. The back row is drawn over
 * the bottom start corner of the screen.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper
import com.teltavik.helper.component.PolicyServiceUI
import com.teltavik.helper.utils.AppSessionUtils

@Composable
fun PolicyScreen(ui: PolicyServiceUI) {
    // Runs on every recomposition, before any content is laid out.
    ui.configureSystemBars()
    // The outer Box stacks its children, so the scrolling column and the back row overlap instead
    // of being placed one after the other.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.White).statusBarsPadding().navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.fillMaxSize()
        ) {
            // Fixed 44 dp title row that stays in place while only the column below it scrolls.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier.fillMaxWidth().height(44.dp)
            ) {
                Text(
                    AppSessionUtils.getLocalizedString(R.string.tx_privacy),
                    color = colorResource(id = R.color.cr_141414),
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_extrabold))
                )
            }
            // Fills the space left under the header and scrolls vertically; its own scroll state
            // is remembered across recompositions.
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp).verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                UiHelper.heightSpacer(10, Modifier)
                // Sections are emitted strictly in this order, so the order of these calls is the
                // order the reader sees; section 1 alternates child titles with their paragraphs.
                ui.OnBuildGraphContent(stringResource(R.string.tx_policy_graph0))
                ui.OnBuildMainTitle(stringResource(R.string.tx_policy_title1))
                ui.OnBuildChildTitle(stringResource(R.string.tx_policy_title1_child_1))
                ui.OnBuildGraphContent(stringResource(R.string.tx_policy_graph1_child_1))
                ui.OnBuildChildTitle(stringResource(R.string.tx_policy_title1_child_2))
                ui.OnBuildGraphContent(stringResource(R.string.tx_policy_graph1_child_2))
                ui.OnBuildChildTitle(stringResource(R.string.tx_policy_title1_child_3))
                ui.OnBuildGraphContent(stringResource(R.string.tx_policy_graph1_child_3))
                ui.OnBuildChildTitle(stringResource(R.string.tx_policy_title1_child_4))
                ui.OnBuildGraphContent(stringResource(R.string.tx_policy_graph1_child_4))
                ui.OnBuildChildTitle(stringResource(R.string.tx_policy_title1_child_5))
                ui.OnBuildGraphContent(stringResource(R.string.tx_policy_graph1_child_5))
                ui.OnBuildMainTitle(stringResource(R.string.tx_policy_title2))
                ui.OnBuildGraphContent(stringResource(R.string.tx_policy_graph2))
                ui.OnBuildMainTitle(stringResource(R.string.tx_policy_title3))
                ui.OnBuildGraphContent(stringResource(R.string.tx_policy_graph3))
                ui.OnBuildMainTitle(stringResource(R.string.tx_policy_title4))
                // This paragraph is the plain prefix text followed by a format string whose
                // placeholder is filled with ui.bannerLazy.value().
                ui.OnBuildGraphContent(
                    stringResource(R.string.tx_policy_graph4_prefix) +
                        String.format(stringResource(R.string.tx_policy_graph4_place), ui.bannerLazy.value())
                )
                ui.OnBuildMainTitle(stringResource(R.string.tx_policy_title5))
                // Highlight "User Data" in the text and make it clickable
                val annotatedListString = buildAnnotatedString {
                    // Same placeholder value as the other formatted paragraphs, so the span is
                    // searched in the text after formatting.
                    val loginText = String.format(stringResource(R.string.tx_policy_graph5_login), ui.bannerLazy.value())
                    append(loginText)
                    val start = loginText.indexOf("User Data")
                    // The span covers exactly the nine characters of "User Data", from its first
                    // occurrence onward.
                    val end = start + 9
                    addStyle(
                        SpanStyle(
                            color = colorResource(id = R.color.cr_2525ff),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_medium))
                        ),
                        start,
                        end
                    )
                    // Tapping the styled span calls ui.onUserDataClick(); the span and the link
                    // share the same start and end range.
                    addLink(
                        LinkAnnotation.Clickable("Link", linkInteractionListener = { ui.onUserDataClick() }),
                        start,
                        end
                    )
                }
                // Passed as a CharSequence so the styling and the link survive, unlike the String
                // based paragraph builder.
                ui.OnBuildGraphCharSequence(annotatedListString)
                ui.OnBuildMainTitle(stringResource(R.string.tx_policy_title6))
                // Sections 6 and 8 use the same placeholder value as sections 4 and 5.
                ui.OnBuildGraphContent(
                    String.format(stringResource(R.string.tx_policy_graph6), ui.bannerLazy.value())
                )
                ui.OnBuildMainTitle(stringResource(R.string.tx_policy_title7))
                ui.OnBuildGraphContent(stringResource(R.string.tx_policy_graph7))
                ui.OnBuildMainTitle(stringResource(R.string.tx_policy_title8))
                ui.OnBuildGraphContent(
                    String.format(stringResource(R.string.tx_policy_graph8), ui.bannerLazy.value())
                )
                // Bottom space lets the last paragraph scroll clear of the back row that overlays
                // the lower edge.
                Spacer(modifier = Modifier.height(60.dp))
            }
        }
        // Aligned to the bottom start of the outer Box and raised 16 dp, sized only to the back
        // row it wraps.
        Box(
            modifier = Modifier.wrapContentWidth().wrapContentHeight().padding(bottom = 16.dp)
                .align(Alignment.BottomStart)
        ) {
            ui.OnBackRowView()
        }
    }
}
