/*
 * Renders a terms-of-service page inside a white full-screen box padded for the system bars. A
 * fixed centred title row sits above a scrolling column of headings and paragraphs, and a back row
 * is pinned bottom-left over the content. TermServiceUI's builder extensions do all heading and
 * paragraph styling, and this screen calls them in reading order with texts from string resources.
 * Section four is the exception: its paragraph is built as an annotated string whose "Delete
 * account" phrase is styled and made clickable. Section eight is also special, since its paragraph
 * is formatted with termService.lazyBodyFont.value.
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
import com.teltavik.helper.component.TermServiceUI
import com.teltavik.helper.component.TermServiceUI.Companion.OnBuildChildTitleSimple
import com.teltavik.helper.component.TermServiceUI.Companion.OnBuildGraphCharSequenceSimple
import com.teltavik.helper.component.TermServiceUI.Companion.OnBuildGraphContentSimple
import com.teltavik.helper.component.TermServiceUI.Companion.OnBuildMainTitleSimple
import com.teltavik.helper.utils.AppSessionUtils

/**
 * Because it is a composable () -> Unit, an instance can be passed directly as screen content. It
 * holds only the TermServiceUI, which supplies system-bar setup, the builder extensions,
 * lazyBodyFont and the back row.
 */
class TermServiceScreen(private val termService: TermServiceUI) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This is a plain call in the composable body, not wrapped in an effect, so it runs again
        // on every recomposition of this screen before the layout is emitted.
        termService.configureSystemBars()
        // The Box stacks its children. The Column fills it, and the back row Box comes after it,
        // so the back row is drawn on top of the text at the bottom-left.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = Color.White
                )
                .statusBarsPadding()
                .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(
                            height = 44.dp
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The header text goes through AppSessionUtils.getLocalizedString, while every
                    // body text below uses stringResource.
                    Text(
                        text = AppSessionUtils.getLocalizedString(
                            resId = R.string.tx_service,
                        ),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 20.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold))
                    )
                }
                // Only this inner column scrolls; the 44dp title row above stays fixed. Padding is
                // applied before verticalScroll, so the 20dp side margins stay outside the
                // scrolled content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 20.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    termService.OnBuildMainTitleSimple(stringResource(id = R.string.tx_term_title1))
                    termService.OnBuildGraphContentSimple(stringResource(id = R.string.tx_term_graph1))
                    termService.OnBuildMainTitleSimple(stringResource(id = R.string.tx_term_title2))
                    termService.OnBuildGraphContentSimple(stringResource(id = R.string.tx_term_graph2))
                    // Section two has five subsections, each a child title followed by its
                    // paragraph. Adding one means adding another call pair and its two resources.
                    termService.OnBuildChildTitleSimple(stringResource(id = R.string.tx_term_title2_child_1))
                    termService.OnBuildGraphContentSimple(stringResource(id = R.string.tx_term_graph2_child_1))
                    termService.OnBuildChildTitleSimple(stringResource(id = R.string.tx_term_title2_child_2))
                    termService.OnBuildGraphContentSimple(stringResource(id = R.string.tx_term_graph2_child_2))
                    termService.OnBuildChildTitleSimple(stringResource(id = R.string.tx_term_title2_child_3))
                    termService.OnBuildGraphContentSimple(stringResource(id = R.string.tx_term_graph2_child_3))
                    termService.OnBuildChildTitleSimple(stringResource(id = R.string.tx_term_title2_child_4))
                    termService.OnBuildGraphContentSimple(stringResource(id = R.string.tx_term_graph2_child_4))
                    termService.OnBuildChildTitleSimple(stringResource(id = R.string.tx_term_title2_child_5))
                    termService.OnBuildGraphContentSimple(stringResource(id = R.string.tx_term_graph2_child_5))
                    termService.OnBuildMainTitleSimple(stringResource(id = R.string.tx_term_title3))
                    termService.OnBuildGraphContentSimple(stringResource(id = R.string.tx_term_graph3))
                    termService.OnBuildMainTitleSimple(stringResource(id = R.string.tx_term_title4))
                    // The match uses the literal English phrase "Delete account". If the resource
                    // text lacks it, for example in a translation, indexOf returns -1 and the
                    // paragraph appears with no style or link. Only the first occurrence is
                    // linked.
                    val value = buildAnnotatedString {
                        val text = stringResource(id = R.string.tx_term_graph4)
                        append(text = text)
                        val start = text.indexOf(string = "Delete account")
                        // The length of "Delete account" is 14, and the range end is exclusive. If
                        // the phrase starts at index 40, the span covers indices 40 to 53. When
                        // start is -1, end becomes 13, but the guard below keeps it from being
                        // used.
                        val end = start + "Delete account".length
                        if (start >= 0) {
                            addStyle(
                                style = SpanStyle(
                                    color = colorResource(id = R.color.cr_2525ff),
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(R.font.manrope_medium))
                                ),
                                start = start,
                                end = end
                            )
                            // The same range gets a clickable annotation tagged "Link". A click
                            // invokes a FileLoadingListener built around termService, and a new
                            // listener is created on each recomposition.
                            addLink(
                                clickable = LinkAnnotation.Clickable(
                                    tag = "Link",
                                    linkInteractionListener = FileLoadingListener(termService)
                                ),
                                start = start,
                                end = end
                            )
                        }
                    }
                    // The annotated paragraph uses the CharSequence builder, which receives the
                    // AnnotatedString itself, style and link included, rather than a plain String.
                    termService.OnBuildGraphCharSequenceSimple(value)
                    termService.OnBuildMainTitleSimple(stringResource(id = R.string.tx_term_title5))
                    termService.OnBuildGraphContentSimple(stringResource(id = R.string.tx_term_graph5))
                    termService.OnBuildMainTitleSimple(stringResource(id = R.string.tx_term_title6))
                    termService.OnBuildGraphContentSimple(stringResource(id = R.string.tx_term_graph6))
                    termService.OnBuildMainTitleSimple(stringResource(id = R.string.tx_term_title7))
                    termService.OnBuildGraphContentSimple(stringResource(id = R.string.tx_term_graph7))
                    termService.OnBuildMainTitleSimple(stringResource(id = R.string.tx_term_title8))
                    // String.format fills the resource's format specifiers with
                    // lazyBodyFont.value, using the default locale. An extra unused argument is
                    // ignored, but a second specifier would throw MissingFormatArgumentException.
                    termService.OnBuildGraphContentSimple(
                        String.format(
                            stringResource(R.string.tx_term_graph8),
                            termService.lazyBodyFont.value
                        )
                    )
                    // This adds 60dp of empty space after the last paragraph, so the end of the
                    // text can be scrolled up past the bottom area where the back row overlaps it.
                    Spacer(
                        modifier = Modifier
                            .height(
                                height = 60.dp
                            )
                    )
                }
            }
            // Wrap-content sizing keeps this Box only as large as the back row. align places it at
            // BottomStart of the outer Box, and the 16dp bottom padding lifts it off the
            // navigation-bar inset.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(bottom = 16.dp)
                    .align(alignment = Alignment.BottomStart),
                contentAlignment = Alignment.TopStart
            ) {
                // The back row's content and click handling are defined by TermServiceUI; this
                // screen only positions it.
                termService.OnBackRowView()
            }
        }
    }
}
