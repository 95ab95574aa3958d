/*
 * Shows a bottom-sheet list of payment options and starts the purchase path for the option the
 * user taps. The product JSON in the arguments fills paymentItems, which is a snapshot list. The
 * Compose tree built by OnDialogContent renders from that list: OnBindTitle shows the coin and
 * bonus balance, and OnBindLinearItemView draws one row per option. A tap on a row goes to
 * onPaymentSelected. It records an Adjust event, then either launches BillingManager (payMethod 0)
 * or asks PaymentRequest for an order (methods 1 to 3). The dialog closes itself on the backdrop,
 * on the close button, on any deep-link emission and from the purchase listener registered in
 * onCreateView.
 */
package com.teltavik.helper.component

import com.teltavik.helper.utils.DeepLinkRouter
import android.text.TextUtils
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.client.request.PaymentRequest
import com.teltavik.helper.foundation.ComposeDialog
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.BillingManager
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickable
import com.teltavik.helper.utils.ImageHelper.clickableThrottled
import com.teltavik.helper.foundation.BaseRotateDialog
import com.blankj.utilcode.util.GsonUtils
import app.ui.PaymentOrderCallback

/**
 * Dialog subclass whose whole UI is a ComposeView; the state it renders lives in the lazy fields
 * below and is filled in onCreateView.
 */
class PaymentChooseDialog : ComposeDialog() {

    /**
     * Snapshot-state list, so the LazyColumn recomposes when onCreateView clears and refills it.
     */
    internal val paymentItems by lazy { mutableStateListOf<ProductResult.Payment>() }
    /**
     * Parsed once, on first access, from the TP_PRODUCT_INFO argument string; onCreateView reads
     * it through ?.let, so a null result leaves the list empty.
     */
    private val productResult by lazy { GsonUtils.fromJson(arguments?.getString("TP_PRODUCT_INFO"), ProductResult::class.java) }

    /**
     * Falls back to -1 both when the key is absent and when arguments is null. -1 equals none of
     * the payMethod values 0 to 3 handled here, so no "last used" badge is drawn.
     */
    private val selectedPayMethod by lazy {
        arguments?.getInt("TP_LAST_PAY", -1) ?: -1
    }

    /**
     * The request is tied to this dialog as lifecycle owner; onPaymentSelected sets its curMethod
     * before every getOrderInfo call.
     */
    internal val paymentRequest by lazy { PaymentRequest().setLifecycleOwner(this) }

    /**
     * Held as a Lazy object rather than a delegate and exposed as a field, so callers read
     * loadingDialog.value; the BaseRotateDialog is created only on the first such read.
     */
    @JvmField
    val loadingDialog = lazy { BaseRotateDialog() }

    private val loadingState by lazy { mutableStateOf(false) }
    /**
     * OnBindTitle reads this value, so any change to it makes the title recompose and fetch the
     * user account again.
     */
    private val showState = mutableStateOf(false)


    override fun cancelable(): Boolean = false

    /**
     * The content is set before the list is filled. Because paymentItems is observable state, the
     * rows still appear once addAll runs.
     */
    override fun onCreateView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent { OnDialogContent() }
            // Any value emitted by the deep-link LiveData closes the dialog. A LiveData also hands
            // its current value to a new observer once the owner is active, so a value already
            // held triggers this too.
            DeepLinkRouter.dialogLiveData.observe(this@PaymentChooseDialog) {
                dismiss()
            }
            // The purchase listener is registered with argument 3, and its callback closes this
            // dialog.
            BillingManager.setPurchaseListener(3) {
                dismiss()
            }
            productResult?.let { result ->
                paymentItems.clear()
                paymentItems.addAll(result.paymentList)
            }
        }

    }

    /**
     * 唤端选支付
     */
    fun onPaymentSelected(curMethod: ProductResult.Payment) {
        // Stored first so the request object carries the chosen payment for whichever branch below
        // runs.
        paymentRequest.curMethod = curMethod
        // The event token comes from a string resource. userId falls back to an empty string when
        // no account is logged in, so the parameter is always sent.
        Adjust.trackEvent(AdjustEvent(Utils.getApp().getString(R.string.coin_purchase))
            .apply {
                addCallbackParameter("userId", "${AppSessionUtils.getUserAccount()?.userId ?: ""}")
            })
        // payMethod 0 goes to the billing library, while 1, 2 and 3 each request an order with
        // that same number as the second argument. Any other value only records the event and does
        // nothing else.
        when (curMethod.payMethod) {
            0 -> {
                BillingManager.launchBilling(requireActivity(), curMethod)
            }

            1 -> {
                // The PaymentOrderCallback is built from this dialog and receives the order result
                // for the request.
                paymentRequest.getOrderInfo(curMethod, 1, PaymentOrderCallback(this))
            }

            2 -> {
                paymentRequest.getOrderInfo(curMethod, 2, PaymentOrderCallback(this))
            }

            3 -> {
                paymentRequest.getOrderInfo(curMethod, 3, PaymentOrderCallback(this))
            }
        }
    }


    /**
     * Draws one payment row in one of two layouts. payMethod 0 gets a 49dp row whose price may
     * come from BillingManager's cache. Every other method gets a 74dp box with a fixed US$ price,
     * a per-method icon and an optional "last used" badge.
     */
    @Composable
    internal fun OnBindLinearItemView(payment: ProductResult.Payment) {
        val bgColor = colorResource(R.color.white)
        // This branch has no badge overlay, so an option with payMethod 0 never shows "last used",
        // even when TP_LAST_PAY is 0.
        if (payment.payMethod == 0) {
            Row(modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .fillMaxWidth()
                .height(49.dp)
                .background(color = bgColor, shape = RoundedCornerShape(16.dp))
                .clickableThrottled {
                    onPaymentSelected(payment)
                },
                verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.width(6.dp))
                ImageHelper.instance.LoadAssetFitCenter(modifier = Modifier
                    .width(80.dp)
                    .height(32.dp), name = "ic_choose_gp")
                // The weighted spacer takes the free width, which pushes the tag and price column
                // to the right edge before the arrow.
                Spacer(modifier = Modifier.weight(1f, true))
                Column(modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // The purple tag is drawn only when preferenceTag is non-empty; otherwise the
                    // column holds just the price.
                    if (!TextUtils.isEmpty(payment.preferenceTag)) {
                        Box(modifier = Modifier
                            .wrapContentWidth()
                            .height(17.dp)
                            .background(color = colorResource(R.color.cr_c933ff),
                                shape = RoundedCornerShape(8.dp))
                            .padding(horizontal = 6.dp),
                            contentAlignment = Alignment.Center) {
                            Text(text = payment.preferenceTag,
                                fontSize = 12.sp,
                                color = colorResource(R.color.white),
                                fontFamily = FontFamily(Font(R.font.manrope_bold))
                            )
                        }
                    }
                    Row(modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                        verticalAlignment = Alignment.Bottom) {
                        // Traced with a payment price of "4.99". With no cache entry, it shows
                        // "US$" and "4.99" as two texts. With a cached currentPrice of "€4.50", it
                        // shows only "€4.50". With a cached entry whose currentPrice is null, it
                        // shows one text, "US$4.99". Clearing symbol is what hides the separate
                        // prefix in the cached cases.
                        var currentPrice = payment.currentPrice
                        var symbol = "US$"
                        BillingManager.productCache[payment.productId]?.let {
                            currentPrice = it.currentPrice ?: symbol + payment.currentPrice
                            symbol = ""
                        }
                        // The separate symbol text and its 2dp gap are skipped whenever the cache
                        // supplied the price.
                        if (!TextUtils.isEmpty(symbol)) {
                            Text(text = symbol,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .alignByBaseline(),
                                fontSize = 12.sp,
                                color = colorResource(R.color.cr_ff4778),
                                fontFamily = FontFamily(Font(R.font.manrope_regular))
                            )
                            Spacer(Modifier.width(2.dp))
                        }
                        // Both price texts align by baseline, so the 12sp symbol sits on the same
                        // line as the 20sp amount.
                        Text(text = currentPrice,
                            modifier = Modifier
                                .wrapContentWidth()
                                .alignByBaseline(),
                            fontSize = 20.sp,
                            color = colorResource(R.color.cr_ff4778),
                            fontFamily = FontFamily(Font(R.font.manrope_bold))
                        )
                    }
                }
                Spacer(Modifier.width(9.dp))
                ImageHelper.instance.LoadLocalImageFitCenter(modifier = Modifier.size(7.dp,
                    11.dp), drawableId = R.drawable.ic_dark_enter)
                Spacer(Modifier.width(16.dp))
            }

        } else {

            // The outer Box has the same 74dp height as the row, so the badge drawn later can
            // overlap the row's top-left corner.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(74.dp)) {
                Row(modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 4.dp)
                    .fillMaxWidth()
                    .height(74.dp)
                    .background(color = bgColor, shape = RoundedCornerShape(16.dp))
                    .clickableThrottled {
                        onPaymentSelected(payment)
                    },
                    verticalAlignment = Alignment.CenterVertically) {
                    Spacer(Modifier.width(6.dp))
                    // Each non-store method picks its own asset. An unlisted method falls to the
                    // empty else branch, which leaves a blank gap after the 6dp spacer.
                    when (payment.payMethod) {
                        1 -> {
                            ImageHelper.instance.LoadAssetFitCenter(modifier = Modifier
                                .width(80.dp)
                                .height(32.dp), name = "ic_choose_py_normal")
                        }

                        2 -> {
                            ImageHelper.instance.LoadAssetFitCenter(modifier = Modifier
                                .width(80.dp)
                                .height(32.dp), name = "ic_choose_stp")
                        }

                        3 -> {
                            ImageHelper.instance.LoadAssetFitCenter(modifier = Modifier
                                .width(80.dp)
                                .height(32.dp), name = "ic_choose_ay")
                            // When a card suffix is present, it is appended as "(****" + cardNo +
                            // ")" beside the icon.
                            if (!TextUtils.isEmpty(payment.cardNo)) {
                                Spacer(Modifier.width(1.dp))
                                Text(text = "(****${payment.cardNo})",
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .wrapContentHeight(),
                                    fontSize = 12.sp,
                                    color = colorResource(R.color.cr_141414),
                                    fontFamily = FontFamily(Font(R.font.manrope_regular))
                                )
                            }
                        }

                        else -> {
                        }
                    }

                    Spacer(modifier = Modifier.weight(1f, true))
                    Column(modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End) {
                        if (!TextUtils.isEmpty(payment.preferenceTag)) {
                            Box(modifier = Modifier
                                .wrapContentWidth()
                                .height(17.dp)
                                .background(color = colorResource(R.color.cr_c933ff),
                                    shape = RoundedCornerShape(8.dp))
                                .padding(horizontal = 6.dp),
                                contentAlignment = Alignment.Center) {
                                Text(text = payment.preferenceTag,
                                    fontSize = 12.sp,
                                    color = colorResource(R.color.white),
                                    fontFamily = FontFamily(Font(R.font.manrope_bold))
                                )
                            }
                        }
                        Row(modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                            verticalAlignment = Alignment.Top) {
                            // Unlike the payMethod 0 branch, these methods never consult the
                            // billing cache: the US$ prefix and the server price are always shown
                            // as given.
                            Text(text = "US$",
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .alignByBaseline(),
                                fontSize = 12.sp,
                                color = colorResource(R.color.cr_ff4778),
                                fontFamily = FontFamily(Font(R.font.manrope_regular))
                            )
                            Spacer(Modifier.width(2.dp))
                            Text(text = payment.currentPrice,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .alignByBaseline(),
                                fontSize = 20.sp,
                                color = colorResource(R.color.cr_ff4778),
                                fontFamily = FontFamily(Font(R.font.manrope_bold))
                            )
                        }
                    }
                    Spacer(Modifier.width(9.dp))
                    ImageHelper.instance.LoadLocalImageFitCenter(modifier = Modifier.size(7.dp,
                        11.dp), drawableId = R.drawable.ic_dark_enter)
                    Spacer(Modifier.width(16.dp))
                }
                // This is drawn after the Row inside the Box, so the badge lands on top of the
                // row. The 25dp start padding offsets it past the 12dp row padding.
                if (selectedPayMethod == payment.payMethod) {
                    ImageHelper.instance.LoadLocalImageFitCenter(modifier = Modifier
                        .padding(start = 25.dp)
                        .size(65.dp, 22.dp), drawableId = R.drawable.ic_last_used)
                }

            }

        }

    }

    /**
     * Shows the balance header, or a blank spacer when no account is logged in.
     */
    @Composable
    private fun OnBindTitle() {
        // The value is read and discarded; this read is what subscribes the title to showState.
        showState.value
        // The account is fetched on every recomposition, so the coin and bonus figures shown are
        // whatever the session holds at that moment.
        val userAccount = AppSessionUtils.getUserAccount()
        if (userAccount != null) {
            Spacer(Modifier.height(18.dp))
            Row(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                // coin and bonus are single-line with ellipsis, so a very long number truncates
                // rather than wrapping the header.
                Text(text = userAccount.coin.toString(),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .alignByBaseline(),
                    fontSize = 17.sp,
                    color = colorResource(R.color.cr_141414),
                    fontFamily = FontFamily(Font(resId = R.font.manrope_medium)),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis)
                Spacer(modifier = Modifier.width(3.dp))

                Text(text = AppSessionUtils.getLocalizedString(R.string.tx_coins_flag),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .alignByBaseline(),
                    fontSize = 11.sp,
                    color = colorResource(R.color.cr_141414),
                    fontFamily = FontFamily(Font(R.font.manrope_medium)))

                Spacer(modifier = Modifier.width(5.dp))
                // The bonus is prefixed with "+", so a bonus of 20 reads as "+20".
                Text(text = "+${userAccount.bonus}",
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .alignByBaseline(),
                    fontSize = 17.sp,
                    color = colorResource(R.color.cr_141414),
                    fontFamily = FontFamily(Font(resId = R.font.manrope_medium)),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis)
                Spacer(modifier = Modifier.width(3.dp))

                Text(text = AppSessionUtils.getLocalizedString(R.string.tx_bonus_flag),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .alignByBaseline(),
                    fontSize = 11.sp,
                    color = colorResource(R.color.cr_141414),
                    fontFamily = FontFamily(Font(R.font.manrope_medium)))

            }
        } else {
            // Without an account, this 41dp spacer takes the place of the 18dp gap plus the text
            // row.
            Spacer(Modifier.height(41.dp))
        }

    }


    /**
     * Builds a full-screen dimmed backdrop with a bottom-anchored sheet holding the title and the
     * payment list, plus a close button in the sheet's top-right corner.
     */
    @Composable
    private fun OnDialogContent() {
        // Tapping anywhere on the 70% black backdrop outside the sheet closes the dialog.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.black_70))
            .clickable({
                dismiss()
            }, true)) {
            // The panel consumes its own clicks so they don't reach the dismissing background
            Box(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomStart)
                .clickable({
                }, true)
                .background(
                    color = colorResource(R.color.cr_ffd5eb),
                    shape = RoundedCornerShape(
                        topStart = 30.dp, topEnd = 30.dp, bottomStart = 0.dp, bottomEnd = 0.dp
                    )
                )) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    OnBindTitle()
                    Spacer(Modifier.height(14.dp))
                    // The list wraps its content height, so the sheet grows with the number of
                    // payment options.
                    LazyColumn(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()) {
                        // Items are keyed by position only, and the index is ignored; each item
                        // gets the same row composable.
                        itemsIndexed(paymentItems) { _, item ->
                            OnBindLinearItemView(item)
                        }
                    }
                    // 10dp bottom margin below the list inside the sheet.
                    Spacer(Modifier.height(10.dp))
                }
                // Declared after the Column, so it is drawn over the sheet content. The 9dp top
                // and end padding sit inside the 30dp box, which leaves 21dp for the centred 20dp
                // icon.
                Box(modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .align(Alignment.TopEnd)
                    .padding(top = 9.dp, end = 9.dp)
                    .clickable({
                        // The close button dismisses the dialog the same way as a backdrop tap.
                        dismiss()
                    }, true),
                    contentAlignment = Alignment.Center) {
                    ImageHelper.instance.LoadLocalImageFitCenter(modifier = Modifier
                        .width(20.dp)
                        .height(20.dp), drawableId = R.drawable.ic_app_version_close)
                }
            }

        }

    }
}
