/*
 * Draws one product card inside a ConstraintLayout scope supplied by the caller. A hexagon icon
 * sits on the left, with an optional bonus-percentage label over it. A coin line and an optional
 * bonus line are stacked in a packed vertical chain, and a gradient price box sits on the right.
 * Each composition resets the shared scope, recreates five references and declares their
 * constraints again, so the MutableState and scope must belong to the layout that hosts this
 * content. The price comes from the billing cache for the first payment entry when one is cached,
 * and otherwise from the product's original price.
 */
package app.ui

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
import com.teltavik.helper.client.entity.LocalInfo
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.BillingManager
import com.teltavik.helper.utils.ImageHelper
import android.text.TextUtils

/**
 * Composable: 产品卡片内容
 */
class ProductCardContent(
    private val state: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val sideEffect: () -> Unit,
    private val product: ProductResult,
) {

    /**
     * Call only from the content of the layout that owns state and scope, because this function
     * clears that scope before adding its own references.
     */
    @Composable
    operator fun invoke() {
        val layoutState = state
        // Assigns Unit to the shared state on every composition, before any constraint is
        // declared.
        layoutState.value = Unit

        // 重置约束布局作用域
        val layoutScope = scope
        // The hash is read before reset so that the check at the end can tell whether the helpers
        // created in this pass, such as the vertical chain, differ from those of the previous
        // pass.
        val helpersHashCode = layoutScope.helpersHashCode
        layoutScope.reset()

        // Five references are destructured, one for each element in order: icon, percentage label,
        // coin line, bonus line and price box.
        val refs = layoutScope.createRefs()
        val (refHexagon, refDiscount, refPrice, refBonus, refBg) = refs

        // 创建垂直chain，从refPrice到refBonus
        layoutScope.createVerticalChain(refPrice, refBonus, chainStyle = ChainStyle.Packed)

        val image = ImageHelper
        // The icon is chosen by truncating the ratio to an Int: 12.7 gives 12 and the ratio icon,
        // while null, 0.4 or a negative value gives the no-ratio icon.
        val handselRatio = product.topUpHandselRatio
        image.LoadLocalImageFitCenter(
            with(layoutScope) {
                Modifier.width(44.dp).height(35.dp).constrainAs(refHexagon) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
            },
            if (handselRatio == null || handselRatio.toDouble().toInt() <= 0) 
                R.drawable.ic_box_no_ratio else R.drawable.ic_box_ratio
        )

        val handselRatio1 = product.topUpHandselRatio
        if (handselRatio1 != null) {
            // This uses the same truncation as the icon test, so the label appears only over the
            // ratio icon; a ratio of 12.7 is shown as +12%.
            val ratioPercent = handselRatio1.toDouble().toInt()
            if (ratioPercent > 0)
                Text(
                    text = "+$ratioPercent%",
                    modifier = with(layoutScope) {
                        Modifier.constrainAs(refDiscount) {
                            // The label is centred on the hexagon, so it stays over the icon
                            // whatever the label's width and the card's height.
                            centerHorizontallyTo(refHexagon)
                            centerVerticallyTo(refHexagon)
                        }
                    },
                    color = colorResource(R.color.white),
                    fontSize = 11.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
        }

        // The coin line spans from the icon's end to the price box's start, so the space left for
        // it shrinks as the price box grows.
        image.AutoSizeText(
            "${product.coinValue} coins",
            colorResource(R.color.cr_141414),
            17f,
            8f,
            FontFamily(Font(R.font.manrope_bold)),
            TextAlign.Left,
            1,
            with(layoutScope) {
                Modifier.constrainAs(refPrice) {
                    start.linkTo(refHexagon.end)
                    end.linkTo(refBg.start)
                    bottom.linkTo(refBonus.top)
                }
            }
        )

        // The bonus line is skipped for null and for the exact string "0"; other spellings of
        // zero, such as "0.0", still produce a line.
        if (product.bonusValue != null && product.bonusValue != "0") 
            image.AutoSizeText(
                "+${product.bonusValue} ${AppSessionUtils.getLocalizedString(R.string.tx_extra_bonus)}",
                colorResource(R.color.cr_ff4778),
                11f,
                6f,
                FontFamily(Font(R.font.manrope_medium)),
                TextAlign.Left,
                1,
                with(layoutScope) {
                    Modifier.constrainAs(refBonus) {
                        start.linkTo(refHexagon.end)
                        end.linkTo(refBg.start)
                        top.linkTo(refPrice.bottom)
                    }
                }
            )

        Box(modifier = with(layoutScope) {
            Modifier.widthIn(min = 84.dp).height(36.dp).background(
                brush = Brush.linearGradient(
                    colors = listOf(colorResource(R.color.cr_global_start), colorResource(R.color.cr_global_end))
                ),
                shape = RoundedCornerShape(10.dp)
            ).constrainAs(refBg) {
                // The box's start and the coin line's end are linked to each other, so the two
                // share the row between the icon and the parent's end, while widthIn keeps the box
                // at least 84dp wide.
                start.linkTo(refPrice.end)
                end.linkTo(parent.end)
                centerVerticallyTo(parent)
            }
        }, contentAlignment = Alignment.TopStart
        ) {
            // 优先使用本地缓存的商品价格
            var originPrice = product.originalPrice
            // By default the card shows the product's original price with a US$ badge; only the
            // first payment entry's productId is looked up in BillingManager.productCache.
            var currencySymbol = "US$"
            if (product.paymentList.isNotEmpty()) {
                val localInfo = BillingManager.productCache[(product.paymentList[0] as com.teltavik.helper.client.bean.ProductResult.Payment).productId] as LocalInfo?
                if (localInfo == null) {
                    originPrice = product.originalPrice
                } else {
                    // A non-empty cached currentPrice replaces the original price and clears the
                    // symbol, which hides the badge below; a missing entry or an empty price keeps
                    // the defaults.
                    val currentPrice = localInfo.currentPrice
                    if (currentPrice != null && !TextUtils.isEmpty(currentPrice)) {
                        originPrice = currentPrice
                        currencySymbol = ""
                    } else {
                        originPrice = product.originalPrice
                    }
                }
            }

            // 货币符号不为空时显示
            if (!TextUtils.isEmpty(currencySymbol)) 
                // The badge sits in the box's top-start corner, and its rounded top-start and
                // bottom-end corners match the box's 10dp radius at that corner.
                Text(text = currencySymbol,
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(14.dp)
                        .background(
                            colorResource(R.color.white_20),
                            RoundedCornerShape(topStart = 10.dp, bottomEnd = 10.dp)
                        )
                        .padding(horizontal = 5.dp, vertical = 0.dp),
                    color = colorResource(R.color.white),
                    fontSize = 9.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )

            // 显示价格
            image.AutoSizeText(originPrice,
                colorResource(R.color.white),
                16f,
                7f,
                FontFamily(Font(R.font.manrope_bold)),
                TextAlign.Center,
                1,
                Modifier.wrapContentWidth()
                    .wrapContentHeight()
                    .padding(start = 5.dp, end = 12.dp)
                    .align(Alignment.CenterEnd),
                TextOverflow.Clip
            )
        }

        // 辅助约束变化时执行回调
        if (helpersHashCode != layoutScope.helpersHashCode) 
            // SideEffect runs the callback after this composition is applied, and only on passes
            // where the helper hash changed.
            SideEffect(sideEffect)
    }
}
