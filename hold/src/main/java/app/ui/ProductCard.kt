/*
 * Draws one product card inside a shared ConstraintLayout scope. A box image sits in the centre,
 * with an optional percentage tag pinned to its top-end corner. The coin amount and an optional
 * bonus line form a packed vertical chain to its right. A gradient price button sits at the
 * parent's end. Before rebuilding, invoke records the scope's helpersHashCode; if rebuilding the
 * constraints changes it, invoke runs onLayoutChanged through a SideEffect after composition.
 */
package app.ui

import android.text.TextUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.teltavik.helper.R
import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.BillingManager
import com.teltavik.helper.utils.ImageHelper

internal class ProductCard(
    private val refreshState: MutableState<Any>,
    private val constraintScope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val product: ProductResult
) {
    @Composable
    operator fun invoke() {
        refreshState.value = Unit
        // Taken before reset and createRefs so the check at the end can tell whether this pass
        // produced different constraint helpers than the scope held before.
        val currentLayoutId = constraintScope.helpersHashCode
        with(constraintScope) {
            // Clears the refs and helpers left from the previous pass, so the five refs below are
            // created fresh each time instead of piling up in the scope.
            constraintScope.reset()
            val (bgBox, ratioTag, amountText, bonusText, priceTag) = createRefs()
            // Packs the amount and bonus lines together as one vertical group, so they stay
            // stacked with no spread between them.
            createVerticalChain(amountText, bonusText, chainStyle = ChainStyle.Packed)
            // The drawable depends on the truncated ratio: "15.0" gives 15, which is positive, so
            // ic_box_ratio is used; "0.5" truncates to 0, and a null ratio also picks
            // ic_box_no_ratio.
            ImageHelper.LoadLocalImageFitCenter(
                Modifier
                    .width(44.dp)
                    .height(35.dp)
                    .constrainAs(bgBox) {
                        // Linking both opposite edges to the parent centres the box horizontally
                        // and vertically.
                        linkTo(parent.top, parent.bottom)
                        linkTo(parent.start, parent.end)
                    }, if (product.topUpHandselRatio != null) if (product.topUpHandselRatio!!.toDouble().toInt() > 0) R.drawable.ic_box_ratio else R.drawable.ic_box_no_ratio else R.drawable.ic_box_no_ratio
            )
            // The ratio is parsed as a Double and then truncated, so "12.7" shows as "12+%", and
            // any value below 1 shows no tag.
            var ratio = 0
            if (product.topUpHandselRatio != null) {
                ratio = product.topUpHandselRatio!!.toDouble().toInt()
                if (ratio > 0) {
                    Text(
                        text = ratio.toString() + "+" + "%",
                        modifier = Modifier.constrainAs(ratioTag) {
                            // Linking start and end to the same edge, and top and bottom to the
                            // same edge, centres the tag on bgBox's top-end corner.
                            start.linkTo(bgBox.end)
                            end.linkTo(bgBox.end)
                            top.linkTo(bgBox.top)
                            bottom.linkTo(bgBox.top)
                        },
                        color = colorResource(R.color.white), fontSize = 11.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                    )
                }
            }
            // Coin amount, auto-sized between 17 and 8 and kept to one line, e.g. coinValue "500"
            // reads "500 coins".
            ImageHelper.AutoSizeText(
                highText = product.coinValue + " coins",
                maxTextSize = 17f,
                minTextSize = 8f,
                color = colorResource(R.color.cr_141414),
                fontFamily = FontFamily(
                    Font(R.font.manrope_bold)
                ),
                textAlign = TextAlign.Left,
                maxLines = 1,
                modifier = Modifier.constrainAs(amountText) {
                    start.linkTo(bgBox.end)
                    top.linkTo(bgBox.top)
                    // Bounding the bottom by the price tag's top keeps the amount text vertically
                    // between the box's top and the price button.
                    bottom.linkTo(priceTag.top)
                }
            )
            // Only the literal "0" is filtered out, so values like "00" or "" would still draw a
            // line; "50" renders as "+50 " followed by the localized extra-bonus text.
            if (product.bonusValue != null && product.bonusValue != "0") {
                ImageHelper.AutoSizeText(
                    highText = "+" + product.bonusValue + " " + AppSessionUtils
                        .getLocalizedString(R.string.tx_extra_bonus),
                    maxTextSize = 11f,
                    minTextSize = 6f,
                    color = colorResource(R.color.cr_ff4778),
                    fontFamily = FontFamily(Font(R.font.manrope_medium)),
                    textAlign = TextAlign.Left, maxLines = 1,
                    modifier = Modifier.constrainAs(bonusText) {
                        start.linkTo(bgBox.end)
                        top.linkTo(amountText.bottom)
                    }
                )
            }
            // Price button: at least 84dp wide and 36dp high, with a two-colour gradient and
            // rounded corners.
            Box(
                modifier = Modifier
                    .widthIn(min = 84.dp)
                    .height(36.dp)
                    .background(
                        brush = Brush.linearGradient(
                            arrayListOf(
                                colorResource(R.color.cr_global_start),
                                colorResource(R.color.cr_global_end)
                            )
                        ),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .constrainAs(priceTag) {
                        // Pinned to the parent's end and vertically centred on the amount text, so
                        // it lines up with the coin line rather than the whole card.
                        end.linkTo(parent.end)
                        top.linkTo(amountText.top)
                        bottom.linkTo(amountText.bottom)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // A cached store price replaces the default US$ price and hides the currency tag
                var currencySymbol: String? = "US$"
                // Starts from originalPrice; only the first paymentList entry's productId is ever
                // looked up in the billing cache.
                var displayPrice = product.originalPrice
                if (product.paymentList.isNotEmpty()) {
                    val tmpPriceBean =
                        BillingManager.productCache[product.paymentList[0].productId]
                    if (tmpPriceBean != null) {
                        // A null or empty cached price leaves both the "US$" tag and originalPrice
                        // unchanged.
                        if (tmpPriceBean.currentPrice != null && !TextUtils.isEmpty(tmpPriceBean.currentPrice)) {
                            currencySymbol = ""
                            displayPrice = tmpPriceBean.currentPrice
                        }
                    }
                }
                // The currency tag is drawn in the top-start corner only while the symbol is
                // non-empty, which means no cached store price was found.
                if (!TextUtils.isEmpty(currencySymbol)) {
                    Text(
                        text = currencySymbol!!,
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(14.dp)
                            .background(
                                color = colorResource(R.color.white_20),
                                shape = RoundedCornerShape(
                                    topStart = 10.dp,
                                    bottomEnd = 10.dp
                                )
                            )
                            .padding(horizontal = 5.dp),
                        color = colorResource(R.color.white),
                        fontSize = 9.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold)),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                    )
                }
                // The price is aligned to the centre-end, with 12dp of end padding, and clipped
                // rather than ellipsized if it still overflows at the minimum size.
                ImageHelper.AutoSizeText(
                    highText = displayPrice,
                    maxTextSize = 16f,
                    minTextSize = 7f,
                    color = colorResource(R.color.white),
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(start = 5.dp, end = 12.dp)
                        .align(Alignment.CenterEnd),
                    overflow = TextOverflow.Clip
                )
            }
            // When the helpers hash differs from the snapshot, onLayoutChanged is handed to
            // SideEffect, which runs it after this composition is applied rather than during it.
            if (constraintScope.helpersHashCode != currentLayoutId) {
                SideEffect(onLayoutChanged)
            }
        }
    }

}
