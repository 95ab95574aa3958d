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
import com.teltavik.helper.client.request.PayResultRequest
import com.teltavik.helper.client.request.ProductResultRequest
import com.teltavik.helper.foundation.ComposeDialog
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.BillingManager
import com.teltavik.helper.utils.DeepLinkRouter
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.simpleClickable
import com.teltavik.helper.utils.xclickable
import app.ui.BuyDialogListener

/**
 * Full-screen dialog whose sheet sits at the bottom. It lists products, passes a tapped product to
 * payListener, and handles the billing result once it arrives.
 */
class BuyComposeDialogUI : ComposeDialog() {

    var productSelectListener: BuyDialogListener? = null
    var payListener: BuyDialogListener? = null
    var closeListener: BuyDialogListener? = null

    // 商品列表, 刷新后通过 visibleState 触发重组
    val productList = lazy { mutableListOf<ProductResult>() }
    /**
     * Both view models are lazy, so they are created on first use in createComposeView and scoped
     * to this dialog.
     */
    val productRequest = lazy { ViewModelProvider(this)[ProductResultRequest::class.java] }
    val dialogHelper = lazy { ViewModelProvider(this)[PayResultRequest::class.java] }
    val visibleState = mutableStateOf(false)

    override fun createComposeView(): ComposeView {
        val context = requireContext()
        val composeView = ComposeView(context)
        composeView.setContent {
            BuildDialogContent()
        }
        // Observed with this dialog as lifecycle owner, so it stops when the dialog is destroyed.
        // Every login emission requests the pay result again.
        DeepLinkRouter.loginLiveData.observe(this, androidx.lifecycle.Observer {
            dialogHelper.value.makePayResultRequest(0)
        })
        // The list is cleared before refilling so it holds only the latest results. A null result
        // leaves it empty, and the sheet counts as visible only when at least one product came
        // back.
        productRequest.value.getReadProductResultLists(0) { results ->
            productList.value.clear()
            results?.let { productList.value.addAll(it) }
            visibleState.value = !results.isNullOrEmpty()
        }

        // With no purchase, only a failure toast is shown. With a purchase, it is acknowledged
        // first. A purchase that is not yet verified has its token sent to the server first and is
        // consumed only in that request's completion callback. An already verified purchase is
        // consumed straight away.
        BillingManager.setCallback(2) { productId, purchase, verified ->
            Log.i("pay------","toLogin-----P5")

            Log.i("pay------","google-----purchase:${purchase?.orderId}")
            Log.i("pay------","google-----dialogHelper:${dialogHelper.value}")
            Log.i("pay------","google-----productId:${productId}")
            if (purchase != null) {
                BuyHelper.getInstance().clearLocalGoogleOrderId()
                BuyHelper.getInstance().acknowledgePurchase(productId)
                if (!verified) {
                    val token = purchase.purchaseToken
                    // The server call takes a list, so the single product id is wrapped in one.
                    val productIds = arrayListOf(productId)
                    dialogHelper.value.sendGoogleToken(productIds, token, purchase) {
                        BillingManager.consumePurchase()
                    }
                } else {
                    BillingManager.consumePurchase()
                }
            } else {
                // Uses the context captured when the view was created, not one looked up when the
                // callback runs.
                Toast.makeText(
                    context, AppSessionUtils.getLocalizedString(
                        R.string.tx_payment_failed_tips
                    ), Toast.LENGTH_SHORT
                ).show()
            }
        }
        return composeView
    }

    @Composable
    private fun BuildDialogContent() {
        // 订阅visibleState状态
        visibleState.value
        // A tap anywhere on the full-screen backdrop dismisses the dialog.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .simpleClickable({ dismiss() }, true)
        ) {
            // The empty click handler consumes taps on the sheet, so they do not fall through to
            // the dismissing backdrop.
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
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(16.dp))
                    // 账户
                    val account = AppSessionUtils.getUserAccount()
                    // The balance line is left out entirely when there is no account.
                    if (account != null) {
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
                            // The single argument is the minimum height, with no maximum. For
                            // example, two untagged rows take 2 × (75 + 8) = 166dp, so 168dp holds
                            // about two rows before the list grows.
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(168.dp)
                            ) {
                                // productList is a plain list, so this reads it without
                                // subscribing. Only the visibleState read at the top of the
                                // function makes this recompose.
                                items(productList.value) { result ->
                                    OnBindLinearItemView(result)
                                }
                            }
                        }
                        // 更多支付
                        Spacer(Modifier.height(12.dp))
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
                                    fetchProductDetails(isUpi = true)
                                }
                        ){
                            Spacer(Modifier.width(13.dp))
                            ImageHelper.instance.LoadLocalImageFitCenter(
                                modifier = Modifier.size(20.dp),
                                imageRes = R.drawable.ic_more_options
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
                                imageRes = R.drawable.ic_dark_enter
                            )
                            Spacer(Modifier.width(15.dp))
                        }
                        Spacer(Modifier.height(16.dp))
                    }
                }
                // The padding comes before the click handler, so only the inner 21 × 21dp area
                // reacts to taps. The 20dp icon fits inside it.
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
                        imageRes = R.drawable.ic_app_version_close
                    )
                }
            }
        }
    }

    @Composable
    private fun InnerProductItem(
        modifier: Modifier,
        result: ProductResult
    ) {
        // A tapped product goes to payListener. Nothing happens when no listener is set.
        val currentModifier = modifier.xclickable {
            payListener?.invoke(result)
        }
        ConstraintLayout(modifier = currentModifier) {
            ConstraintSetLayoutContent(result)
        }
    }

    @Composable
    private fun OnBindLinearItemView(result: ProductResult) {
        // A null or empty tag falls through to the plain 75dp row.
        if (result.topUpPreferentialTag != null && !TextUtils.isEmpty(result.topUpPreferentialTag)) {
            // The tagged row is 80dp tall while its card is 75dp and bottom-aligned. That leaves
            // 5dp at the top, so the 17dp badge sits on the card and overlaps its top edge by
            // 12dp.
            Box (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .height(80.dp),
                contentAlignment = Alignment.TopStart
            ){
                InnerProductItem(
                    Modifier
                        .fillMaxWidth()
                        .height(75.dp)
                        .background(Color.White, RoundedCornerShape(18.dp))
                        .align(Alignment.BottomStart),
                    result
                )
                // The first padding offsets the badge 12dp from the start edge, outside its
                // background. The second padding adds 7dp on each side inside the background. The
                // shape rounds only the two top corners, and the bottom corners stay square.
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

    override val isFullScreen: Boolean
        get() = true

}
