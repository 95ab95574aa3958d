/*
 * Renders a full-screen terms-consent modal: a dimmed backdrop holds a white rounded card with a
 * styled paragraph containing two clickable link spans, followed by a Reject/Agree button row. The
 * paragraph is assembled segment by segment in one AnnotatedString.Builder. Running character
 * offsets are computed from each appended segment so the two links can be placed afterwards. Link
 * taps and button taps are routed to the supplied dialog through listener objects that carry an
 * integer selector: 0 and 1 for the links, 1 and 2 for the buttons.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.teltavik.helper.R
import com.teltavik.helper.component.LaunchServiceDialogUI
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.consumeClick
import com.teltavik.helper.utils.dropClick

/**
 * The dialog instance is only handed to listener objects and is never read here; everything
 * rendered comes from resources and literals.
 */
@Composable
fun LaunchServiceDialogContent(
    dialog: LaunchServiceDialogUI
) {
    // The backdrop fills the screen with a translucent black color resource and attaches
    // consumeClick with an empty callback, so a tap there triggers no dialog action of its own.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_70))
            .consumeClick({ }, true)
    ) {
        // Modifier order matters here: the 30dp horizontal padding comes before the white
        // background, so it acts as an outer margin, while the later padding sits inside the
        // rounded card; the card also gets its own empty consumeClick.
        Column(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center)
                .background(Color.White, RoundedCornerShape(28.dp))
                .padding(start = 18.dp, end = 18.dp, top = 20.dp, bottom = 16.dp)
                .consumeClick({ }, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Segments are appended in a fixed order, and each offset below is a running sum of
            // segment lengths. Reordering the appends or changing a segment's text without
            // updating the sums would shift the link ranges.
            val builder = AnnotatedString.Builder()
            val startClauseKey = "URL1"
            val endClauseKey = "URL2"
            val contentFont = FontFamily(Font(resId = R.font.manrope_medium))
            val startClauseText = AppSessionUtils.getLocalizedString(R.string.tx_term_content1)
            val endClauseText = AppSessionUtils.getLocalizedString(R.string.tx_service)
            val connectorText = " and "
            val privacyPolicyText = AppSessionUtils.getLocalizedString(R.string.tx_privacy)
            val subText = ". "
            val remainText = AppSessionUtils.getLocalizedString(R.string.tx_term_content2)
            // withStyle returns the lambda's value, so this is the start text's length, which
            // equals its end offset because that text begins at offset 0.
            val startClauseIndex = builder.withStyle(
                style = SpanStyle(
                    colorResource(R.color.cr_333333),
                    fontSize = 14.sp,
                    fontFamily = contentFont
                )
            ) {
                builder.append(startClauseText)
                startClauseText.length
            }
            // This is the offset just past the single space; for example, a 20-character start
            // text gives 21.
            val startClauseEndIndex: Int
            builder.withStyle(
                style = SpanStyle(
                    colorResource(R.color.cr_333333),
                    fontSize = 14.sp,
                    fontFamily = contentFont
                )
            ) {
                builder.append(" ")
            }.also {
                startClauseEndIndex = startClauseIndex + 1
            }
            // This is the end offset of the end clause text; with a 16-character text it is 21 +
            // 16 = 37.
            val endClauseIndex = builder.withStyle(
                style = SpanStyle(
                    colorResource(R.color.cr_ff4778),
                    fontSize = 14.sp,
                    fontFamily = contentFont
                )
            ) {
                builder.append(endClauseText)
                endClauseText.length
            }.let { startClauseEndIndex + it }
            // This is the offset after the connector: 37 + 5 = 42, since " and " has five
            // characters.
            val endClauseEndIndex: Int
            builder.withStyle(
                style = SpanStyle(
                    colorResource(R.color.cr_333333),
                    fontSize = 14.sp,
                    fontFamily = contentFont
                )
            ) {
                builder.append(connectorText)
                connectorText.length
            }.also {
                endClauseEndIndex = endClauseIndex + it
            }
            // This is the end offset of the privacy text; with 14 characters it is 42 + 14 = 56.
            // The trailing ". " and the remaining text need no offsets because no link covers
            // them.
            val privacyPolicyIndex = builder.withStyle(
                style = SpanStyle(
                    colorResource(R.color.cr_ff4778),
                    fontSize = 14.sp,
                    fontFamily = contentFont
                )
            ) {
                builder.append(privacyPolicyText)
                privacyPolicyText.length
            }.let { endClauseEndIndex + it }
            builder.withStyle(
                style = SpanStyle(
                    colorResource(R.color.cr_333333),
                    fontSize = 14.sp,
                    fontFamily = contentFont
                )
            ) {
                builder.append(subText)
            }
            builder.withStyle(
                style = SpanStyle(
                    colorResource(R.color.cr_333333),
                    fontSize = 14.sp,
                    fontFamily = contentFont
                )
            ) {
                builder.append(remainText)
            }
            // The first link covers exactly the end clause text, from the offset after the space
            // (21) up to its end (37), and reports selector 0.
            builder.addLink(
                LinkAnnotation.Clickable(
                    tag = startClauseKey,
                    linkInteractionListener = AgreementLinkClickListener(dialog, 0)
                ),
                start = startClauseEndIndex,
                end = endClauseIndex
            )
            // The second link covers only the privacy text (42 to 56), leaving the connector
            // unclickable, and reports selector 1.
            builder.addLink(
                LinkAnnotation.Clickable(
                    tag = endClauseKey,
                    linkInteractionListener = AgreementLinkClickListener(dialog, 1)
                ),
                start = endClauseEndIndex,
                end = privacyPolicyIndex
            )
            val annotatedString = builder.toAnnotatedString()
            // Every appended range carries its own SpanStyle with 14sp and the medium font, and
            // these span styles take precedence over the Text-level font, size and color below;
            // the 30sp line height still applies to the whole paragraph.
            Text(
                text = annotatedString,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
                fontSize = 11.sp,
                color = colorResource(R.color.cr_ff4778),
                lineHeight = 30.sp
            )
            Spacer(modifier = Modifier.height(18.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
            ) {
                // Both buttons use weight(1f), so they split the row width left after the 11dp
                // spacer equally; Reject passes selector 1 to the dialog action.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .background(colorResource(R.color.cr_f5f2fa), RoundedCornerShape(14.dp))
                        .dropClick(callback = LaunchDialogAction(dialog, 1)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Reject",
                        color = colorResource(R.color.cr_141414),
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                        fontSize = 14.sp
                    )
                }

                Spacer(modifier = Modifier.width(11.dp))
                // The Agree button paints a two-color diagonal linear gradient in the same 14dp
                // rounded shape and passes selector 2.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp)
                        .background(
                            brush = Brush.linearGradient(
                                arrayListOf(
                                    colorResource(R.color.cr_global_start),
                                    colorResource(R.color.cr_global_end)
                                )
                            ),
                            shape = RoundedCornerShape(14.dp)
                        )
                        .dropClick(callback = LaunchDialogAction(dialog, 2)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Agree",
                        color = colorResource(R.color.white),
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                        fontSize = 14.sp,
                    )
                }
            }
            // This spacer adds to the card's 16dp bottom padding, giving 32dp below the buttons.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
