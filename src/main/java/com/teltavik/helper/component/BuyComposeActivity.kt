/*
 * Shows a purchase screen in Jetpack Compose: a balance bar with a refresh icon, an optional
 * banner, the product list and the user id row, with a back row drawn over the bottom left corner.
 * onCreate sets the content, subscribes to DeepLinkRouter.dialogLiveData and then calls
 * loadData(true). loadData shows the rotate dialog, asks ProductResultRequest for the products and
 * the banner, and registers a callback on BillingManager; each callback is built with this
 * activity. The screen reads its Compose state holders (productList, topHotBean, balanceVisible,
 * rotationAngle), so writing them recomposes the parts that read them. Tapping a product stores it
 * in BillingManager.currentProductResult and launches the billing flow, and the private extension
 * properties at the end derive the row fields from paymentList and the product's values.
 */
package com.teltavik.helper.component

import com.teltavik.helper.utils.DeepLinkRouter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.client.bean.TopHotBean
import com.teltavik.helper.client.request.LocalAlarmRequest
import com.teltavik.helper.client.request.ProductResultRequest
import com.teltavik.helper.foundation.BaseComponentActivity
import com.teltavik.helper.foundation.BaseRotateDialog
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.BillingManager
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.client.request.UiHelper
import app.ui.BuyComposeCallback
import app.ui.BuyScreenAction
import app.ui.ProductResultCallback
import app.ui.TopHotCallback

/**
 * Keeps its UI state in public fields, so the callbacks and actions built with this activity can
 * reach it. The Lazy fields are filled on the first read of .value and not when the activity is
 * constructed.
 */
class BuyComposeActivity : BaseComponentActivity() {

    @JvmField
    val TAG: String = "BuyComposeActivity"


    // 产品
    val productList: SnapshotStateList<ProductResult> by lazy { SnapshotStateList() }
    /**
     * Created on first access. In this class that first access is in loadData, and the same
     * request object serves every later loadData call.
     */
    val productRequest: ProductResultRequest by lazy { ProductResultRequest(this) }

    /**
     * lazy takes the BuyScreenAction instance as its initializer. That action runs once, on the
     * first read of dialogState.value, and its result is then used as a LocalAlarmRequest for the
     * rest of the activity's life.
     */
    @JvmField
    val dialogState: Lazy<LocalAlarmRequest> = lazy(BuyScreenAction(this, 4)) as Lazy<LocalAlarmRequest>

    /**
     * One dialog instance per activity. loadData shows it and dismissRotateDialog hides it through
     * this same Lazy, so a later show reuses that instance rather than creating a second one.
     */
    private val rotateDialog: Lazy<BaseRotateDialog> = lazy { BaseRotateDialog() }

    /**
     * Null until something assigns it. While it is null, BuildContent leaves out both the banner
     * and the 12dp spacer under it.
     */
    @JvmField
    val topHotBean: MutableState<TopHotBean?> = mutableStateOf(null)
    /**
     * Flipped by either balance chip in OnBalanceFrame. OnBalanceFrame reads .value during
     * composition, so it recomposes on every flip.
     */
    @JvmField
    val balanceVisible: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Read by RotateImageView as the refresh icon's rotation in degrees. Because the read happens
     * during composition, assigning floatValue redraws the icon at the new angle.
     */
    @JvmField
    val rotationAngle: MutableFloatState = mutableFloatStateOf(0f)

    /**
     * Built the same way as dialogState, but with the argument 5. The ObjectAnimator exists only
     * after the first read of lazyState.value.
     */
    @JvmField
    val lazyState: Lazy<ObjectAnimator> = lazy(BuyScreenAction(this@BuyComposeActivity, 5)) as Lazy<ObjectAnimator>

    /**
     * The Column stacks the balance bar, the banner, the products, the user id row and a closing
     * spacer. The Box then draws OnBackRowView after the Column, so the back row sits on top of
     * the Column's bottom-left area. Status and navigation bar padding keep both clear of the
     * system bars.
     */
    @Composable
    private fun BuildContent() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()

        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OnBalanceFrame()
                Spacer(modifier = Modifier.height(4.dp))
                // let passes the banner as it. The click below routes that banner's cmd through
                // DeepLinkRouter, and the cover URL falls back to the default banner drawable.
                topHotBean.value?.let {
                    ImageHelper.instance.LoadNetworkImage(
                        modifier = ImageHelper.clickableThrottled(
                            modifier = Modifier
                                .padding(horizontal = 14.dp)
                                .fillMaxWidth()
                                .height(155.dp)
                                .clip(RoundedCornerShape(24.dp))
                        ) {
                            DeepLinkRouter.handleDeepLink(this@BuyComposeActivity, it.cmd, false)
                        },
                        imageUrl = it.cover,
                        imageRes = R.drawable.ic_default_banner
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }

                // An empty list gets weight(1f), so an empty bordered box fills all the space
                // between the banner and the user id row. A non-empty list uses weight(1f, fill =
                // false) and takes only the height its rows need, up to that same space.
                if (productList.isEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(horizontal = 14.dp)
                            .clip(RoundedCornerShape(32.dp))
                            .border(
                                width = 1.dp,
                                color = Color.White,
                                shape = RoundedCornerShape(32.dp)
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                    }
                } else {
                    // The gradient fill, the clip and the border all use the same 32dp corner
                    // shape, so the card's fill and outline line up. The inner 16dp padding insets
                    // the rows from that border.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, fill = false)
                            .padding(horizontal = 14.dp)
                            .background(
                                shape = RoundedCornerShape(32.dp),
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        colorResource(id = R.color.transparent),
                                        colorResource(id = R.color.white_50)
                                    )
                                ),
                            )
                            .clip(RoundedCornerShape(32.dp))
                            .border(
                                width = 1.dp,
                                color = Color.White,
                                shape = RoundedCornerShape(32.dp)
                            )
                            .padding(horizontal = 16.dp)
                    ) {
                        // wrapContentHeight inside the non-filling weight lets a short list shrink
                        // the card to fit. A long list is capped at the remaining height and
                        // scrolls inside the card.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            contentPadding = if (productList.isNotEmpty()) {
                                PaddingValues(top = 12.dp, bottom = 12.dp)
                            } else {
                                PaddingValues(top = 0.dp, bottom = 0.dp)
                            }
                        ) {
                            // Keys are the first payment's productId turned into a string, and
                            // LazyColumn requires them to be unique within the list. A product
                            // with no payment entry gets the key "null".
                            items(items = productList, key = { "${it.id}" }) {
                                OnBindLinearItemView(it)
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(11.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The localized label followed by the account's userId, or the label alone
                    // when getUserAccount returns null. For example, a userId of 12345 gives the
                    // label with 12345 appended, and the copy button copies that whole string,
                    // label included.
                    val userIdText = AppSessionUtils.getLocalizedString(R.string.tx_user_id) + (AppSessionUtils.getUserAccount()?.userId
                        ?: "")
                    Text(
                        userIdText,
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        color = colorResource(id = R.color.cr_ff4778_60),
                        fontSize = 11.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_regular))
                    )
                    // The copy icon is drawn only when getUserAccount returns an account. The 20dp
                    // box is the touch target and the 10dp image sits centred inside it.
                    if (AppSessionUtils.getUserAccount() != null) {
                        Box(
                            modifier = ImageHelper.clickableThrottled(
                                modifier = Modifier
                                    .width(20.dp)
                                    .height(20.dp)
                            ) {
                                UiHelper.copyToClipboard(userIdText)
                            },
                            contentAlignment = Alignment.Center
                        ) {
                            ImageHelper.instance.LoadLocalImageFitCenter(
                                modifier = Modifier
                                    .width(10.dp)
                                    .height(10.dp),
                                drawableId = R.drawable.ic_copy_quare
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(15.dp))
            }
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(bottom = 16.dp)
                    .align(Alignment.BottomStart)
            ) {
                OnBackRowView()
            }
        }
    }

    /**
     * Draws one product row: the coin count on the left, with either a bonus line or the first
     * payment's type name under it, and a 55dp price column on the right. The whole row is one
     * click target through ImageHelper.clickableThrottled. The caller's modifier supplies the
     * row's size and white background.
     */
    @Composable
    private fun InnerProductItem(modifier: Modifier, result: ProductResult) {
        ConstraintLayout(
            modifier = ImageHelper.clickableThrottled(modifier = modifier) {
                // isCheck tells a store product (1) from a web-pay one (2); both go through
                // BillingManager, which opens the chooser for web pay. The product is stored on
                // BillingManager before the flow is launched.
                if (result.isCheck == 1) {
                    BillingManager.currentProductResult = result
                    BillingManager.launchBillingFlow(this@BuyComposeActivity, result)
                } else if (result.isCheck == 2) {
                    BillingManager.currentProductResult = result
                    BillingManager.launchBillingFlow(this@BuyComposeActivity, result)
                }
            }
        ) {
            // Rows with isCheck 1 keep only the caller's white background. Every other row gets
            // the cr_ff4778_10 tint painted over that white.
            Row(
                modifier = Modifier
                    .layoutId("back")
                    .background(
                        color = colorResource(if (result.isCheck == 1) R.color.transparent else R.color.cr_ff4778_10),
                        shape = RoundedCornerShape(18.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .fillMaxHeight()
                        .padding(start = 22.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(), verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = AppSessionUtils.getLocalizedString(R.string.tx_coins_flag),
                            color = colorResource(id = R.color.cr_1e1e1e),
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_extrabold))
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                        Text(
                            text = "${result.coin}",
                            color = colorResource(id = R.color.cr_ff4778),
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_extrabold))
                        )
                    }

                    // type is 2 only when bonusValue is non-empty, and in that case the bonus line
                    // takes the place of the type name. With no bonus, the first payment's
                    // typeName shows if it is non-empty; otherwise only the coin line is drawn.
                    if (result.type == 2) {
                        Spacer(modifier = Modifier.height(1.dp))
                        Row(
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = AppSessionUtils.getLocalizedString(R.string.tx_bonus_flag),
                                color = colorResource(id = R.color.cr_1e1e1e),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold))
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                            Text(
                                text = "${result.bonus}",
                                color = colorResource(id = R.color.cr_ff4778),
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_extrabold))
                            )
                        }
                    } else {
                        if (result.subscribeName.isNullOrEmpty().not()) {
                            Spacer(modifier = Modifier.height(1.dp))
                            Text(
                                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                text = result.subscribeName!!,
                                color = colorResource(id = R.color.cr_1e1e1e),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold))
                            )
                            Spacer(modifier = Modifier.height(1.dp))
                        }
                    }
                }
                // The weighted spacer takes up all the free width, pushing the 55dp price column
                // and the 17dp end gap to the row's right edge.
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    modifier = Modifier
                        .size(55.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Rows with isCheck 1 show a gradient pill holding the cached entry's
                    // formattedPrice. When productCache has no entry for the id, the pill falls
                    // back to the first payment's currentPrice. Other rows show currentPrice as
                    // plain pink text.
                    if (result.isCheck == 1) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(
                                    shape = RoundedCornerShape(23.dp),
                                    brush = Brush.sweepGradient(
                                        listOf(
                                            colorResource(R.color.cr_ff4778),
                                            colorResource(R.color.cr_a254ff),
                                            colorResource(R.color.cr_ff4778)
                                        )
                                    ),
                                )
                                .padding(4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                text = result.productPrice?.formattedPrice
                                    ?: "${result.amount}",
                                color = colorResource(id = R.color.white),
                                fontSize = 22.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold, weight = FontWeight.W600))
                            )
                        }
                    } else {
                        Text(
                            modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                            text = result.amount.toString(),
                            color = colorResource(id = R.color.cr_ff4778),
                            fontSize = 22.sp,
                            fontFamily = FontFamily(Font(R.font.manrope_bold, weight = FontWeight.W600))
                        )
                    }
                    // The unit label follows the same split as the price: isCheck 1 gets the
                    // localized tx_usd string, and every other row gets the literal VND.
                    Text(
                        text = if (result.isCheck != 1) "VND" else AppSessionUtils.getLocalizedString(
                            R.string.tx_usd
                        ),
                        color = colorResource(id = R.color.cr_ff4778),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.manrope_bold))
                    )
                    // The sale badge only appears for the isCheck == 2 path when a reduce value
                    // exists.
                    if (result.isCheck == 2 && result.taskResult != null) {
                        Spacer(modifier = Modifier.height(5.dp))
                        Box(
                            modifier = Modifier
                                .size(45.dp, 15.dp)
                                .background(
                                    shape = RoundedCornerShape(23.dp),
                                    color = colorResource(R.color.cr_ff4778)
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The badge value is 100 minus the whole part of the reduce value. For
                            // example, mReduceValue "80" parses to 80.0, truncates to 80, and
                            // sale_flag is formatted with 20; "85.5" gives 85 and then 15.
                            Text(
                                text = String.format(
                                    AppSessionUtils.getLocalizedString(R.string.sale_flag),
                                    100 - (result.taskResult!!.toDouble().toInt())
                                ),
                                color = colorResource(id = R.color.white),
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold))
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(17.dp))
            }
        }
    }

    /**
     * A bordered pill holding the balance title and two white chips, with the refresh icon to its
     * right. The chips show the account's coin and bonus counts, read from getUserAccount during
     * composition. A chip shows empty text when there is no account or when the value is null.
     */
    @Composable
    private fun OnBalanceFrame() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val isVisibleBalance = balanceVisible.value
            Spacer(modifier = Modifier.width(14.dp))
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .background(
                        shape = RoundedCornerShape(20.dp),
                        brush = Brush.linearGradient(
                            listOf(
                                colorResource(id = R.color.transparent),
                                colorResource(id = R.color.white_50)
                            )
                        )
                    )
                    .border(
                        width = 1.dp,
                        color = Color.White,
                        shape = RoundedCornerShape(20.dp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = AppSessionUtils.getLocalizedString(R.string.tx_balance_title),
                    modifier = Modifier.wrapContentWidth(),
                    color = Color.White,
                    fontSize = 13.sp,
                    fontFamily = FontFamily(Font(R.font.manrope_extrabold))
                )

                Spacer(modifier = Modifier.weight(1f))

                Row(
                    modifier = ImageHelper.clickableThrottled(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(32.dp)
                            .background(color = Color.White, shape = RoundedCornerShape(16.dp))
                            .padding(horizontal = 14.dp)
                    ) {
                        // Both chips run this same toggle, so a tap on either one flips
                        // balanceVisible.
                        balanceVisible.value = !balanceVisible.value
                    },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // widthIn caps a long count at 150dp, so the two chips and the icon still fit
                    // in the bar.
                    Text(
                        text = AppSessionUtils.getUserAccount()?.coin?.toString() ?: "",
                        modifier = Modifier
                            .widthIn(max = 150.dp)
                            .wrapContentHeight()
                            .padding(bottom = 1.dp),
                        color = colorResource(id = R.color.cr_ff4778),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(
                            Font(R.font.manrope_extrabold)
                        )
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = AppSessionUtils.getLocalizedString(R.string.tx_coins_flag),
                        modifier = Modifier.wrapContentWidth(),
                        color = colorResource(id = R.color.cr_333333),
                        fontSize = 11.sp,
                        fontFamily = FontFamily(
                            Font(R.font.manrope_medium)
                        )
                    )
                }

                Spacer(modifier = Modifier.width(4.dp))

                Row(
                    modifier = ImageHelper.clickableThrottled(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(32.dp)
                            .background(color = Color.White, shape = RoundedCornerShape(16.dp))
                            .padding(horizontal = 14.dp)
                    ) {
                        balanceVisible.value = !balanceVisible.value
                    },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = AppSessionUtils.getUserAccount()?.bonus?.toString() ?: "",
                        modifier = Modifier
                            .widthIn(max = 150.dp)
                            .wrapContentHeight()
                            .padding(bottom = 1.dp),
                        color = colorResource(id = R.color.cr_ff4778),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(
                            Font(R.font.manrope_extrabold)
                        )
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = AppSessionUtils.getLocalizedString(R.string.tx_bonus_flag),
                        modifier = Modifier.wrapContentWidth(),
                        color = colorResource(id = R.color.cr_333333),
                        fontSize = 11.sp,
                        fontFamily = FontFamily(
                            Font(R.font.manrope_medium)
                        )
                    )
                }

                Spacer(modifier = Modifier.width(4.dp))
            }

            Spacer(modifier = Modifier.width(10.dp))

            RotateImageView()
            Spacer(modifier = Modifier.width(14.dp))
        }
    }

    /**
     * Wraps one row for the LazyColumn, with 4dp of padding above and below. When
     * topUpPreferentialTag is non-empty, the box is 80dp tall: the 75dp row sits at the bottom and
     * the 17dp tag tab at the top, so the tab overlaps the row's top 12dp (17 minus the 5dp gap).
     * Without a tag, the box is just the 75dp row.
     */
    @Composable
    internal fun OnBindLinearItemView(result: ProductResult) {
        if (result.topUpPreferentialTag != null && !TextUtils.isEmpty(result.topUpPreferentialTag)) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .height(80.dp)

            ) {
                InnerProductItem(
                    Modifier
                        .fillMaxWidth()
                        .height(75.dp)
                        .background(color = Color.White, shape = RoundedCornerShape(18.dp))
                        .align(Alignment.BottomStart), result
                )
                Box(
                    Modifier
                        .wrapContentWidth()
                        .height(17.dp)
                        .padding(start = 12.dp)
                        .align(Alignment.TopStart)
                        .background(
                            color = colorResource(R.color.cr_c933ff),
                            shape = RoundedCornerShape(topStart = 9.dp, topEnd = 9.dp)
                        )
                        .padding(horizontal = 7.dp)
                ) {
                    Text(
                        text = result.topUpPreferentialTag!!,
                        modifier = Modifier.wrapContentWidth(),
                        color = colorResource(R.color.white), fontSize = 12.sp,
                        fontFamily = FontFamily(
                            Font(R.font.manrope_bold)
                        )
                    )
                }
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .height(75.dp)
            ) {
                InnerProductItem(
                    Modifier
                        .fillMaxWidth()
                        .height(75.dp)
                        .background(color = Color.White, shape = RoundedCornerShape(18.dp))
                        .align(Alignment.BottomStart), result
                )
            }
        }
    }

    /**
     * A 40dp refresh icon turned by rotationAngle. A tap runs BuyScreenAction with the argument 2,
     * which is the same call onCreate makes whenever dialogLiveData emits.
     */
    @Composable
    private fun RotateImageView() {
        ImageHelper.instance.LoadLocalImageFitCenter(
            modifier = ImageHelper.clickableThrottled(
                modifier = Modifier
                    .size(40.dp)
                    .rotate(rotationAngle.floatValue)
            ) {
                BuyScreenAction(this@BuyComposeActivity, 2)()
            },
            drawableId = R.drawable.ic_user_info_refresh
        )
    }

    /**
     * Reading rotateDialog.value creates the dialog if loadData never did. The isVisible check
     * skips dialogs that are hidden or were never shown. dismissAllowingStateLoss still works
     * after the activity has saved its state, and any exception is printed and dropped.
     */
    fun dismissRotateDialog() {
        try {
            val dialog = rotateDialog.value
            if (dialog.isVisible) {
                dialog.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The content is set first, then the observer is added, and then loadData(true) shows the
     * rotate dialog and sends both requests.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BuildContent()
        }

        // With the activity as lifecycle owner, values arrive only while it is at least started,
        // and the observer is removed on destroy. LiveData also hands a new observer its latest
        // value, so a value already held runs the action once the activity starts.
        DeepLinkRouter.dialogLiveData.observe(this) {
            BuyScreenAction(this@BuyComposeActivity, 2)()
        }

        loadData(true)
    }

    /**
     * isHas true shows the rotate dialog before the requests go out; false only repeats the
     * requests. The isAdded check stops a second show of the same fragment while it is still
     * attached. Any error from show is printed and skipped, so the requests are still sent.
     */
    fun loadData(isHas: Boolean) {
        if (isHas) {
            try {
                val dialog = rotateDialog.value
                if (dialog.isAdded.not()) {
                    dialog.show(supportFragmentManager, "BuyRotateDialog")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Both requests report through callbacks built on this activity. Every loadData call
        // issues them again, with 0 as the first argument and, for the banner list, 666 as the
        // second.
        productRequest.getProductResultLists(0, ProductResultCallback(this@BuyComposeActivity))
        productRequest.getTopHotLists(0, 666, TopHotCallback(this@BuyComposeActivity))
        // Registered again on every loadData call, after the requests are sent. Each call passes a
        // new BuyComposeCallback for this activity under the id 1.
        BillingManager.setCallback(1, BuyComposeCallback(this@BuyComposeActivity))
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, BuyComposeActivity::class.java)
            // A non-Activity context has no task to join, and Android rejects startActivity from
            // such a context unless FLAG_ACTIVITY_NEW_TASK is set.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}

// The product fields under the names the buy screen reads them by.
private val ProductResult.isCheck get() = if (paymentList.firstOrNull()?.payMethod == 0) 1 else 2
/**
 * coin and bonus pass coinValue and bonusValue through unchanged, and the row puts them into text
 * with string templates.
 */
private val ProductResult.coin get() = coinValue
private val ProductResult.bonus get() = bonusValue
/**
 * 1 when bonusValue is null or empty, otherwise 2; InnerProductItem shows the bonus line only for
 * 2.
 */
private val ProductResult.type get() = if (bonusValue.isNullOrEmpty()) 1 else 2
/**
 * Reads only the first payment entry, like amount and id below, and all three are null when
 * paymentList is empty. isCheck reads that same first entry: payMethod 0 gives 1, and anything
 * else, including an empty list, gives 2.
 */
private val ProductResult.subscribeName get() = paymentList.firstOrNull()?.typeName
private val ProductResult.amount get() = paymentList.firstOrNull()?.currentPrice
/**
 * Serves both as the source of the LazyColumn key and as the lookup key into
 * BillingManager.productCache.
 */
private val ProductResult.id get() = paymentList.firstOrNull()?.productId
/**
 * Null when productCache has no entry for the id, which sends the price pill back to showing
 * amount.
 */
private val ProductResult.productPrice get() = BillingManager.productCache[id ?: ""]
/**
 * An empty reduce value becomes null, so the sale badge is skipped for empty values as well as for
 * null ones.
 */
private val ProductResult.taskResult get() = mReduceValue?.takeIf { it.isNotEmpty() }
/**
 * The price pill's text for a cached entry is that entry's currentPrice.
 */
private val com.teltavik.helper.client.entity.LocalInfo.formattedPrice get() = currentPrice
