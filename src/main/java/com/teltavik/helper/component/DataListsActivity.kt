/*
 * Renders a static, vertically scrolling screen of five tables, titled Personal, Device,
 * Financial, App and Other Information, each listing data-type labels beside fixed English
 * explanations. onCreate installs a Compose Scaffold whose single scrolling Column calls the five
 * section composables in that order, with spacers between them. Every section wraps its body in
 * with(AppSessionUtils) so that getLocalizedString can supply each label. It then draws a centered
 * title, the shared header from OnTableFirstRow, and striped rows that reuse the header's column
 * widths. Besides the UI, the class holds a lazily created back-press callback that finishes the
 * activity.
 */
package com.teltavik.helper.component

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.utils.AppSessionUtils

/**
 * No data is loaded at runtime: each row shows a resource label and a literal explanation, so
 * changing what the screen lists means editing these composables directly rather than feeding them
 * new input.
 */
class DataListsActivity : BaseComponentActivity() {
    /**
     * 按下返回鍵
     */
    private val lazyView = lazy {
        // lazy defers building this callback until lazyView.value is first read, and the default
        // synchronized lazy hands back that same instance on every later read. Passing true
        // creates it already enabled, so once it is added to a back-press dispatcher it intercepts
        // the back gesture instead of letting the default handling run.
        object : OnBackPressedCallback(true) {
            /**
             * While registered and enabled, this override replaces the default back behaviour
             * completely, so any extra work wanted on back has to be added inside this method.
             */
            override fun handleOnBackPressed() {
                // finish() closes this activity so the user lands on the previous screen in the
                // task; no result is set before closing.
                finish()
            }
        }
    }

    /**
     * 個人訊息
     */
    @Composable
    private fun OnListView1() {
        // with makes AppSessionUtils the receiver of this block, which is how the unqualified
        // getLocalizedString calls in the rows below resolve; a row moved outside this block would
        // no longer compile as written.
        with(AppSessionUtils) {
            // The section is a plain Column rather than a lazy list, so all nine rows are composed
            // and measured at once while the outer Column in onCreate provides the scrolling.
            // wrapContentHeight makes the section only as tall as its rows, which matters because
            // height is unbounded inside that scroll.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                //區塊標題
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = "-Personal Information-",
                    color = colorResource(id = R.color.cr_141414),
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    textAlign = TextAlign.Center
                )
                // 8dp gap between the centered title and the header row; every section uses the
                // same gap, so the five blocks keep the same rhythm.
                Spacer(modifier = Modifier.height(8.dp))

                // Shared header with the Data Type and Explanation captions; Column stacks
                // children in call order, so it has to be called before the first data row to sit
                // on top.
                OnTableFirstRow()
                
                // First data row. Rows alternate between white and cr_f6f5fa starting with white,
                // so in this nine-row section rows 1, 3, 5, 7 and 9 are white and 2, 4, 6 and 8
                // are tinted; inserting a row means swapping the colour of every row after it.
                // background comes before padding in the chain, so the 10dp vertical padding is
                // painted too; reversed, strips of the page colour would show between rows.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Leading 10dp inset. With the 90dp label, the 10dp gutter and the 10dp
                    // trailing inset it makes 120dp of fixed width that every data row and the
                    // header share.
                    Spacer(modifier = Modifier.width(10.dp))
                    // Fixed 90dp label column matching the header's Data Type cell so the two line
                    // up; a label longer than 90dp wraps onto more lines instead of widening the
                    // column, and wrapContentHeight lets the row grow to fit.
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group1_key1),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    // 10dp gutter between the label and explanation columns, counted in the 120dp
                    // of fixed width the weighted text cannot use.
                    Spacer(modifier = Modifier.width(10.dp))
                    // weight(1f) gives the explanation whatever width remains after the fixed
                    // 120dp. On a 360dp-wide screen with no horizontal inner padding, the outer
                    // 10dp side paddings leave 340dp, so this text gets 340 − 120 = 220dp and
                    // wraps inside it. It is a literal rather than a string resource, so unlike
                    // the label it does not follow the device language.
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "The user's name, including first name, last name, and nickname.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    // Trailing 10dp keeps the explanation off the right edge; weighted children
                    // are measured after fixed-width siblings, so removing this spacer would widen
                    // the explanation by exactly 10dp.
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 2 of 9, tinted as an even position. Its layout repeats row 1 exactly, so any
                // change to column widths or gutters must be repeated in every row and in
                // OnTableFirstRow or the columns stop lining up.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.cr_f6f5fa))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    // Label for row 2 from tx_group1_key2; labels use the extra-bold face and
                    // explanations the regular one, while header captions use regular at 11sp.
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group1_key2),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "The user's current email address.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 3 of 9, back to white as an odd position.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group1_key3),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "An identity-based identifier for a user, like their account name, ID, or number.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 4 of 9, tinted. The tinted rows use cr_f6f5fa, while the header uses
                // cr_ecebf5, the same colour as the Scaffold background, so the header band merges
                // with the page and is set apart only by its caption colour and size.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.cr_f6f5fa))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group1_key4),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "Details pertaining to the user's Google profile, including their email address and avatar.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 5 of 9, white. The label ids run tx_group1_key1 to tx_group1_key9 in row
                // order, so reordering rows means moving each id together with its own explanation
                // literal.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group1_key5),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "Details about the stories that the user has been browsing.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 6 of 9, tinted. CenterVertically centres both columns against each other, so
                // when the explanation wraps to two lines the one-line label sits at the middle of
                // the taller row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.cr_f6f5fa))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group1_key6),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "Details on the library's book collection.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 7 of 9, white.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group1_key7),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "Country of the user.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 8 of 9, tinted.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.cr_f6f5fa))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group1_key8),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "User reading details about duration.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 9, the last of this section, white because its position is odd; the next
                // section starts its own striping at white after its header, so colours never
                // carry over between sections.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group1_key9),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "Users look up content-related information within applications.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

            }
        }

    }

    /**
     * 設備訊息
     */
    @Composable
    private fun OnListView2() {
        // Same receiver scope as the personal section, required here for the getLocalizedString
        // calls on the tx_group2 labels.
        with(AppSessionUtils) {
            // Device section column, built the same way as the personal one so titles, header and
            // rows share one look; it holds eight rows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                //區塊標題
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = "-Device Information-",
                    color = colorResource(id = R.color.cr_141414),
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    textAlign = TextAlign.Center
                )
                // Same 8dp title-to-header gap as every section.
                Spacer(modifier = Modifier.height(8.dp))

                // Header reused from OnTableFirstRow, so both sections' column widths come from
                // one place for the header but from each row's own copy for the data.
                OnTableFirstRow()



                // Row 1 of 8, white; striping restarts here regardless of how the previous section
                // ended.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group2_key1),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "Information about the device model.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 2 of 8, tinted.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.cr_f6f5fa))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group2_key2),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "The device's current language information.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 3 of 8, white.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group2_key3),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "The device's current time zone.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 4 of 8, tinted.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.cr_f6f5fa))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group2_key4),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "The identifier of the device.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 5 of 8, white.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group2_key5),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "Network of devices.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 6 of 8, tinted.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.cr_f6f5fa))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group2_key6),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "Device data on screen resolution.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 7 of 8, white.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group2_key7),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "Device system details.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 8 of 8, tinted; with an even count this section ends on a tinted row, while
                // the nine-row personal section ends on white.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.cr_f6f5fa))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group2_key8),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "The device's IP address.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

            }
        }
    }

    /**
     * 金融訊息
     */
    @Composable
    private fun OnListView3() {
        // Receiver scope for the tx_group3 labels in the financial section.
        with(AppSessionUtils) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                //區塊標題
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = "-Financial Information-",
                    color = colorResource(id = R.color.cr_141414),
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))

                // Header again, placed directly after the 8dp gap so its band lines up like in the
                // other sections.
                OnTableFirstRow()

                // Row 1 of 2, white.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group3_key1),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "Details such as credit card number pertaining to the user's financial account within the app.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

                // Row 2 of 2, tinted; the section's last row, so the next spacer in onCreate
                // follows a tinted row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.cr_f6f5fa))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group3_key2),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "Data pertaining to user transactions or purchases made within the app.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

            }
        }
    }

    /**
     * APP訊息
     */
    @Composable
    private fun OnListView4() {
        // Receiver scope for the single tx_group4 label in the app section.
        with(AppSessionUtils) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                //區塊標題
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = "-App Information-",
                    color = colorResource(id = R.color.cr_141414),
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))

                // Header shown even though only one row follows, keeping the same table shape as
                // the larger sections.
                OnTableFirstRow()

                // Only row of this section, white as position 1. Its explanation is the longest
                // literal here, so it wraps over several lines in the weighted column and the row
                // grows through wrapContentHeight.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group4_key1),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "The crash log data for your application's code. For instance, how frequently the application crashes or other details specifically connected to crashes.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

            }
        }

    }

    /**
     * 其他訊息
     */
    @Composable
    private fun OnListView5() {
        // Receiver scope for the single tx_group5 label in the other section.
        with(AppSessionUtils) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                //區塊標題
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = "-Other Information-",
                    color = colorResource(id = R.color.cr_141414),
                    fontSize = 15.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))

                // Header for the last section, identical to the others.
                OnTableFirstRow()

                // Only row of this section, white as position 1; a second row added below would
                // need cr_f6f5fa to continue the stripes.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(colorResource(id = R.color.white))
                        .padding(horizontal = 0.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .width(90.dp)
                            .wrapContentHeight(),
                        text = getLocalizedString(R.string.tx_group5_key1),
                        color = colorResource(id = R.color.cr_141414),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        text = "Tripartite Analytics Data Platform, including Facebook account details and Adjust identifiers.",
                        color = colorResource(id = R.color.cr_141414_80),
                        fontSize = 10.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }

            }
        }
    }

    /**
     * 表頭
     */
    @Composable
    private fun OnTableFirstRow() {
        // Header band with a fixed 27dp height, unlike data rows that size to their content, so it
        // does not grow with longer captions. Its cr_ecebf5 background matches the Scaffold
        // container colour.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(27.dp)
                .background(colorResource(id = R.color.cr_ecebf5)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same 10dp leading inset as the data rows; the column alignment depends on header and
            // rows using identical insets.
            Spacer(modifier = Modifier.width(10.dp))
            // 90dp caption cell, the width every data row's label uses; changing one without the
            // other misaligns the columns.
            Text(
                modifier = Modifier
                    .width(90.dp)
                    .wrapContentHeight(),
                text = "Data Type",
                color = colorResource(id = R.color.cr_141414_40),
                fontSize = 11.sp,
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
            )

            // 10dp gutter, matching the data rows.
            Spacer(modifier = Modifier.width(10.dp))
            // Weighted caption cell taking the remaining width, exactly as the explanation text
            // does in each row, so the caption starts where explanations start.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                text = "Explanation",
                color = colorResource(id = R.color.cr_141414_40),
                fontSize = 11.sp,
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
            )
            // Trailing 10dp, keeping the header's fixed total at 120dp like the rows.
            Spacer(modifier = Modifier.width(10.dp))
        }
    }

    /**
     * Only Compose content is set up here; every section is built from constants, so each creation
     * shows the same screen apart from the restored scroll position.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate has to run first, because setContent from androidx.activity.compose works
        // on a ComponentActivity that must be initialized before content is attached.
        super.onCreate(savedInstanceState)
        // setContent attaches the composition as the activity's view; everything inside this
        // lambda is what recomposes.
        setContent {
            // Scaffold passes innerPadding for whatever space it reserves and paints cr_ecebf5
            // behind everything, which is the colour seen in the gaps between sections.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                containerColor = colorResource(id = R.color.cr_ecebf5),
                content = { innerPadding ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                            .padding(horizontal = 10.dp, vertical = 0.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // 10dp top gap. On the Column above, innerPadding and the 10dp side
                        // padding come before verticalScroll, so the margins stay fixed while
                        // content scrolls inside them; rememberScrollState is backed by
                        // rememberSaveable, so the position survives recreation such as rotation.
                        Spacer(modifier = Modifier.height(10.dp))

                        //個人訊息
                        OnListView1()

                        // Gap between personal and device sections; sections have no outer margin
                        // of their own, so these spacers are the only vertical separation.
                        Spacer(modifier = Modifier.height(10.dp))

                        //設備訊息
                        OnListView2()

                        // Gap before the financial section. CenterHorizontally on the parent has
                        // no visible effect on the sections, which all fill the width; it would
                        // only centre a narrower child.
                        Spacer(modifier = Modifier.height(10.dp))

                        //金融訊息
                        OnListView3()

                        // Gap before the app section.
                        Spacer(modifier = Modifier.height(10.dp))

                        //APP訊息
                        OnListView4()

                        // Gap before the other section.
                        Spacer(modifier = Modifier.height(10.dp))

                        //其他訊息
                        OnListView5()

                        // 20dp closing gap, twice the spacing between sections, so the last table
                        // does not sit flush against the bottom when scrolled fully down.
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }
            )
        }
    }
}
