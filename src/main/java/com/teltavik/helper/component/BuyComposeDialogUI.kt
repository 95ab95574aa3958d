/*
 * Shows a sheet of products at the bottom of a full-screen backdrop, with the user's balance at
 * the top, a scrolling product list, a more-options button and a close button. createComposeView
 * sets the Compose content first. It then starts observing login changes, asks the product request
 * for the list and registers a billing callback. The composables read productList and
 * visibleState, so a change to either one redraws the sheet. OnBindLinearItemView lays out each
 * row and adds a tag over the card when the product has one. InnerProductItem makes that card
 * tappable and fills it with ConstraintSetLayoutContent.
 */
package com.teltavik.helper.component

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.client.request.LocalAlarmRequest
import com.teltavik.helper.client.request.ProductResultRequest
import com.teltavik.helper.foundation.ComposeDialog
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.BillingManager
import com.teltavik.helper.utils.DeepLinkRouter
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickable as simpleClickable
import com.teltavik.helper.utils.ImageHelper.clickableThrottled as xclickable
import androidx.compose.animation.core.b_2
import app.ui.BuyDialogAction
import app.ui.BuyDialogCallback
import app.ui.BuyDialogLambda
import app.ui.BuyDialogListener
import app.ui.BuyProductsCallback
import app.ui.FunctionObserver

/**
 * Full-screen dialog whose sheet sits at the bottom. It lists products, passes a tapped product to
 * billing, and reports the billing result to the reader's listeners once it arrives.
 */
class BuyComposeDialogUI : ComposeDialog() {

    /**
     * These listeners are public and nullable, and nothing in this class assigns them.
     */
    var productSelectListener: BuyDialogListener? = null
    var payListener: BuyDialogListener? = null
    var closeListener: BuyDialogListener? = null

    // 商品列表
    val productList = lazy { mutableStateListOf<ProductResult>() }
    /**
     * Both requests are lazy, so they are created on first use in createComposeView and bound
     * to this dialog.
     */
    @Suppress("UNCHECKED_CAST")
    val productRequest = lazy(BuyDialogAction(this, 1)) as Lazy<ProductResultRequest>
    /**
     * This is the same Lazy object as productList, not a copy, so reading its value creates or
     * returns the one shared list.
     */
    @JvmField
    val dialogHelper = productList
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val lazyHandler = lazy(BuyDialogAction(this, 2)) as Lazy<LocalAlarmRequest>
    /**
     * It starts false. BuildDialogContent reads it only to subscribe, so any write to it, or to
     * refreshState, recomposes the sheet and re-reads the account.
     */
    val visibleState = mutableStateOf(false)
    /** Flipped after the account is refreshed, so the balance line recomposes. */
    val refreshState = visibleState
    var refreshCallback: BuyDialogListener? = null

    /**
     * The content lambda runs later, when the view is composed. The observer, the product request
     * and the billing callback set up below are therefore registered before the first frame reads
     * productList.
     */
    override fun createComposeView(): ComposeView {
        val context = requireContext()
        val composeView = ComposeView(context)
        composeView.setContent {
            // This reads productList.value, which creates the list if the product request has not
            // already done so.
            BuildDialogContent()
        }
        // Observed with this dialog as lifecycle owner, so it stops when the dialog is destroyed.
        // A login change refreshes the account and closes the sheet.
        DeepLinkRouter.loginLiveData.observe(this, FunctionObserver(BuyDialogLambda(this, 0)))
        // A non-empty result replaces the list; an empty one keeps it and raises alert 2.
        productRequest.value.getReadProductResultLists(0, BuyProductsCallback(this))

        // BillingManager sends the purchase to the server, then consumes it; the reader hears the
        // start, the failure and the success through its listeners.
        BillingManager.setCallback(2, BuyDialogCallback(this))
        // The returned view is the dialog's whole content.
        return composeView
    }

    /**
     * It has two layers: a full-screen box that dismisses the dialog when tapped, and a sheet
     * aligned to its bottom. The sheet holds the balance, the product list and the more-options
     * row, with a close button drawn over its top-end corner.
     */
    @Composable
    private fun BuildDialogContent() {
        // 订阅visibleState状态
        visibleState.value
        // Tapping anywhere outside the sheet lands on this box and dismisses the dialog.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .simpleClickable({ dismiss() }, true)
        ) {
            // This empty click handler catches taps that land on the sheet, so they run here
            // instead of reaching the outer dismiss handler. Only the top corners are rounded, so
            // the sheet sits flush with the bottom edge.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomStart)
                    .simpleClickable({ }, true)
                    .background(
                        color = colorResource(R.color.cr_ffd5eb),
                        shape = RoundedCornerShape(
                            topStart = 30.dp, topEnd = 30.dp
                        ),
                    ),
            ) {
                // This column wraps its content, so the sheet's height comes from the balance
                // line, the list and the button row below.
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(16.dp))
                    // 账户
                    val account = AppSessionUtils.getUserAccount()
                    // getUserAccount is not Compose state. It is read again only when this scope
                    // recomposes, for example after visibleState changes. With no account, the
                    // balance line is left out and the list moves up.
                    if (account != null) {
                        // It reads as "<balance label> <coin> <coins label>, <bonus> <bonus
                        // label>". With coin 120 and bonus 30, that is the balance label, 120, the
                        // coins label, a comma, 30 and the bonus label, on one line cut off with
                        // an ellipsis.
                        val value = "${AppSessionUtils.getLocalizedString(R.string.tx_balance)} ${account.coin} ${AppSessionUtils.getLocalizedString(R.string.tx_coins_flag)}, ${account.bonus} ${
                            AppSessionUtils.getLocalizedString(
                                R.string.tx_bonus_flag
                            )
                        }"
                        Text(
                            text = value,
                            color = colorResource(R.color.cr_ff4778),
                            fontSize = 11.sp,
                            fontFamily = FontFamily(
                                Font(resId = R.font.manrope_regular)
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    Spacer(Modifier.height(17.dp))
                    // item
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(
                                start = 14.dp,
                                end = 14.dp,
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(Modifier.height(1.dp))
                        // This card fades from transparent to half-white behind a 1dp white
                        // border. The padding of 16dp across and 12dp down insets the list from
                        // that border.
                        Box(
                            modifier = Modifier
                                .background(
                                    brush = Brush.linearGradient(
                                        listOf(
                                            colorResource(R.color.transparent),
                                            colorResource(R.color.white_50)
                                        )
                                    ),
                                    shape = RoundedCornerShape(32.dp)
                                )
                                .border(1.dp, Color.White, RoundedCornerShape(32.dp))
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                            ,
                            contentAlignment = Alignment.TopStart
                        ){
                            // heightIn with one argument sets only a minimum of 168dp. The list
                            // always takes at least that much room and grows with its rows, up to
                            // the space the sheet allows. An untagged row takes 75 + 8 = 83dp with
                            // its padding, so two such rows take 166dp.
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(168.dp)
                            ) {
                                // productList is a snapshot state list, so adding, removing or
                                // replacing products recomposes these rows. Items carry no keys,
                                // so each row is tied to its position.
                                items(productList.value) { result ->
                                    OnBindLinearItemView(result)
                                }
                            }
                        }
                        // 更多支付
                        Spacer(Modifier.height(12.dp))
                        // This pill wraps its width and is 36dp tall. Its 0.5dp border uses the
                        // same gradient as the global colours.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(36.dp)
                                .background(Color.White, RoundedCornerShape(20.dp))
                                .border(
                                    0.5.dp, Brush.linearGradient(
                                        listOf(
                                            colorResource(R.color.cr_global_start),
                                            colorResource(R.color.cr_global_end)
                                        )
                                    ), RoundedCornerShape(20.dp)
                                )
                                .xclickable() {
                                    // The action is built and invoked at once on each tap. Nothing
                                    // from it is kept by the dialog.
                                    BuyDialogAction(this@BuyComposeDialogUI, 4)()
                                }
                        ){
                            // From start to end, the row holds 13dp of space, a 20dp icon, the
                            // label, 10dp of space, a 7 by 11dp arrow and 15dp of space.
                            Spacer(Modifier.width(13.dp))
                            ImageHelper.instance.LoadLocalImageFitCenter(
                                modifier = Modifier.size(20.dp),
                                drawableId = R.drawable.ic_more_options
                            )
                            Text(
                                text = AppSessionUtils.getLocalizedString(R.string.tx_more_options),
                                color = colorResource(R.color.cr_141414),
                                fontSize = 13.sp,
                                fontFamily = FontFamily(
                                    Font(resId = R.font.manrope_medium)
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Spacer(Modifier.width(10.dp))
                            ImageHelper.instance.LoadLocalImageFitCenter(
                                modifier = Modifier.size(width = 7.dp, height = 11.dp),
                                drawableId = R.drawable.ic_dark_enter
                            )
                            Spacer(Modifier.width(15.dp))
                        }
                        Spacer(Modifier.height(16.dp))
                    }
                }
                // It is declared after the column, so it draws on top of the sheet's top-end
                // corner. Its padding of 9dp top and 9dp end leaves 21dp of the 30dp box for the
                // 20dp icon.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .width(30.dp)
                        .height(30.dp)
                        .align(Alignment.TopEnd)
                        .padding(top = 9.dp, end = 9.dp)
                        .simpleClickable({ dismiss() }, true)
                ){
                    ImageHelper.instance.LoadLocalImageFitCenter(
                        modifier = Modifier.width(20.dp).height(20.dp),
                        drawableId = R.drawable.ic_app_version_close
                    )
                }
            }
        }
    }

    /**
     * This wraps the modifier from OnBindLinearItemView with the tap handler. The card's size,
     * background and alignment all come from the caller.
     */
    @Composable
    private fun InnerProductItem(
        modifier: Modifier,
        result: ProductResult
    ) {
        // A tapped product goes to billing, or to the payment chooser when it has several ways.
        val currentModifier = modifier.xclickable {
            b_2(19, result, this@BuyComposeDialogUI)()
        }
        // The layout holds a single Row and sets no constraints, so the Row fills the card on its
        // own.
        ConstraintLayout(modifier = currentModifier) {
            ConstraintSetLayoutContent(result)
        }
    }

    /** One product row: coins and bonus at the start, the price (the store's when it has one) at the end. */
    @Composable
    private fun ConstraintSetLayoutContent(result: ProductResult) {
        // Only the first payment entry sets the price. An empty paymentList leaves payment null.
        val payment = result.paymentList.firstOrNull()
        val font = FontFamily(Font(resId = R.font.manrope_extrabold))
        Row(Modifier.fillMaxSize().padding(horizontal = 22.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // The coin line always shows. The bonus line appears only when bonusValue is
                // neither null nor empty.
                Text("${AppSessionUtils.getLocalizedString(R.string.tx_coins_flag)} ${result.coinValue}",
                    color = colorResource(R.color.cr_1e1e1e), fontSize = 20.sp, fontFamily = font)
                if (!result.bonusValue.isNullOrEmpty()) {
                    Text("${AppSessionUtils.getLocalizedString(R.string.tx_bonus_flag)} ${result.bonusValue}",
                        color = colorResource(R.color.cr_ff4778), fontSize = 14.sp, fontFamily = font)
                }
            }
            // The store price cached by BillingManager for the payment's productId takes priority.
            // If that is missing, the payment's own currentPrice is used, and with neither the
            // price text is blank. For example, a cached price beats a server price of the same
            // product.
            Text(BillingManager.productCache[payment?.productId ?: ""]?.currentPrice ?: payment?.currentPrice ?: "",
                color = colorResource(R.color.cr_ff4778), fontSize = 22.sp, fontFamily = font)
        }
    }

    /**
     * Every row reserves 4dp of space above and below. A row with a tag is 80dp tall, and one
     * without a tag is 75dp, so only tagged rows leave room for the badge above the card.
     */
    @Composable
    internal fun OnBindLinearItemView(result: ProductResult) {
        // Whitespace counts as a tag here. Only null or an empty string takes the plain branch.
        if (result.topUpPreferentialTag != null && !TextUtils.isEmpty(result.topUpPreferentialTag)) {
            Box (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .height(80.dp),
                contentAlignment = Alignment.TopStart
            ){
                // Aligned to the bottom of the 80dp box, the 75dp card leaves 5dp free at the top.
                InnerProductItem(
                    Modifier
                        .fillMaxWidth()
                        .height(75.dp)
                        .background(Color.White, RoundedCornerShape(18.dp))
                        .align(Alignment.BottomStart),
                    result
                )
                // The tag is 17dp tall and aligned to the top. It overlaps the card's top by 12dp,
                // and being drawn after the card, it shows over it. The first padding comes before
                // the background, so the purple shape starts 12dp in. The second gives the text
                // 7dp on each side.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(17.dp)
                        .padding(start = 12.dp)
                        .align(Alignment.TopStart)
                        .background(
                            colorResource(R.color.cr_c933ff),
                            RoundedCornerShape(9.dp, 9.dp)
                        )
                        .padding(horizontal = 7.dp),
                ) {
                    Text(
                        text = result.topUpPreferentialTag,
                        modifier = Modifier
                            .wrapContentWidth(),
                        color = colorResource(R.color.white),
                        fontSize = 12.sp,
                        fontFamily = FontFamily(
                            Font(resId = R.font.manrope_bold)
                        )
                    )
                }
            }
        } else {
            // This box is the same height as its card, so the card fills it exactly.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .height(75.dp),
                contentAlignment = Alignment.TopStart
            ) {
                InnerProductItem(
                    Modifier
                        .fillMaxWidth()
                        .height(75.dp)
                        .background(Color.White, RoundedCornerShape(18.dp))
                        .align(Alignment.BottomStart), result
                )
            }
        }
    }

    /**
     * The sheet's bottom position comes from its alignment in BuildDialogContent. This flag only
     * makes the dialog full screen.
     */
    override fun isFullScreen(): Boolean
        = true

}
