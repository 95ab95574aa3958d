/*
 * Shows a purchase confirmation dialog built with Jetpack Compose inside a ComposeDialog subclass.
 * Purchase details come from the arguments bundle and are read lazily, on first use during
 * composition. createComposeView hosts BuildDialogContent in a ComposeView. That content draws a
 * white card holding a title, a payment amount line, the coin count, an optional bonus badge and
 * an OK button, with two images laid over the card's top edge. The payment line prefers the price
 * cached in BillingManager.productCache for the product id and otherwise builds one from a
 * currency code and the passed amount text.
 */
package com.teltavik.helper.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavik.helper.R
import com.teltavik.helper.client.entity.LocalInfo
import com.teltavik.helper.foundation.ComposeDialog
import com.teltavik.helper.utils.BillingManager
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.AppSessionUtils

class BuySuccessInfoDialogUI : ComposeDialog() {


    /**
     * Bundle.getInt already returns 0 for a missing key, so the elvis default only applies when
     * arguments itself is null.
     */
    private val coinCount by lazy { arguments?.getInt("key_coin_count") ?: 0 }
    private val bonusCount by lazy { arguments?.getInt("key_bonus_count") ?: 0 }
    private val productId by lazy { arguments?.getString("key_product_id") ?: "" }
    /**
     * orEmpty turns a missing amount into an empty string, which the check in BuildDialogContent
     * uses to drop the payment line.
     */
    private val amountText by lazy {
        arguments?.getString("key_amount_text").orEmpty()
    }

    /**
     * Reports to ComposeDialog that this dialog is not dismissible; the OK button's dismiss() call
     * is the exit this class provides.
     */
    override fun isDismissible(): Boolean {
        return false
    }

                @Composable
            private fun BuildDialogContent() {
                // Full-screen dimmed backdrop. Its click handler is empty, so a tap on it runs no
                // code of this class.
                Box(modifier = ImageHelper.clickable(Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.black_70)), { }, true), contentAlignment = Alignment.TopStart) {
                    // Centered container that holds both the card and the overlay images, so the
                    // images can be aligned to its top centre above the card. Its click handler is
                    // also empty.
                    Box(modifier = ImageHelper.clickable(Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.Center), { }, true), contentAlignment = Alignment.TopStart) {
                        // The 45dp top padding leaves room for the badge images to overhang the
                        // card. The fixed 255dp height is what lets the weighted spacer further
                        // down push the OK button to the card's bottom.
                        Column(
                            modifier = Modifier
                                .padding(start = 30.dp, top = 45.dp, end = 30.dp)
                                .fillMaxWidth()
                                .height(255.dp)
                                .background(Color.White, RoundedCornerShape(28.dp)),
                            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                            Spacer(modifier = Modifier.height(38.dp))
                            Text(
                                text = "Top Up Success",
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .wrapContentHeight(),
                                color = colorResource(id = R.color.cr_ff4778),
                                fontSize = 21.sp,
                                fontFamily = FontFamily(Font(R.font.mitr_medium))
                            )
                            Spacer(modifier = Modifier.height(2.dp))
                            // With no amount text, this spacer takes the place of both the payment
                            // line and the 16dp gap that follows it.
                            if (amountText.isEmpty()) {
                                Spacer(modifier = Modifier.height(26.dp))
                            } else {
                                // The cache is read on every composition, and its price string is
                                // shown exactly as stored.
                                val productPrice: LocalInfo? = BillingManager.productCache[productId]
                                val currentPrice = productPrice?.currentPrice
                                // Example: a cached currentPrice of "$4.99" gives "Payment Amount:
                                // $4.99". With no cache entry and an amountText of "4.99", the
                                // else branch gives "Payment Amount: US$ 4.99".
                                if (currentPrice != null && currentPrice.isNotEmpty()) {
                                    Text(
                                        text = "Payment Amount: ${currentPrice}",
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .wrapContentHeight(),
                                        color = colorResource(id = R.color.cr_bababf),
                                        fontSize = 11.sp,
                                        fontFamily = FontFamily(Font(R.font.manrope_medium))
                                    )
                                } else {
                                    // The product may still be in the cache with a null or empty
                                    // currentPrice, and then its pCurrencyCode is used. "US$" is
                                    // used only when the entry or its code is null.
                                    val currencyCode = BillingManager.productCache[productId]?.pCurrencyCode ?: "US$"
                                    Text(
                                        text = "Payment Amount: ${currencyCode} ${amountText}",
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .wrapContentHeight(),
                                        color = colorResource(id = R.color.cr_bababf),
                                        fontSize = 11.sp,
                                        fontFamily = FontFamily(Font(R.font.manrope_medium))
                                    )
                                }
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            // Example: a coinCount of 500 renders "+500" followed by the localized
                            // coins label, kept to a single line.
                            Text(
                                text = "+${coinCount} ${AppSessionUtils.getLocalizedString(R.string.tx_coins_flag)}",
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .wrapContentHeight(),
                                color = colorResource(id = R.color.cr_141414),
                                fontSize = 25.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                maxLines = 1
                            )
                            // The bonus badge appears only for a positive count, so zero or a
                            // negative value hides it together with its 3dp spacer.
                            if (bonusCount > 0) {
                                Spacer(modifier = Modifier.height(3.dp))
                                Box(
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .wrapContentHeight()
                                        .background(colorResource(id = R.color.cr_c933ff_10), RoundedCornerShape(11.dp))
                                        .padding(horizontal = 10.dp, vertical = 5.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = "+${bonusCount} ${AppSessionUtils.getLocalizedString(R.string.tx_bonus_flag)}",
                                        modifier = Modifier
                                            .wrapContentWidth()
                                            .wrapContentHeight(),
                                        color = colorResource(id = R.color.cr_c933ff),
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                                        maxLines = 1
                                    )
                                }
                            }
                            // Takes up whatever height the fixed-height column has left, which
                            // keeps the OK button at the bottom whether or not the payment and
                            // bonus rows are shown.
                            Spacer(modifier = Modifier.weight(1f))

                            val buttonGradient = Brush.linearGradient(
                                colors = arrayListOf(colorResource(id = R.color.cr_global_start), colorResource(id = R.color.cr_global_end))
                            )
                            // OK button; the handler passed to ImageHelper.clickableThrottled
                            // calls dismiss(), the only call in this class that closes the dialog.
                            Box(
                                modifier = ImageHelper.clickableThrottled(Modifier
                                    .padding(start = 18.dp, end = 18.dp, bottom = 16.dp)
                                    .fillMaxWidth()
                                    .height(44.dp)
                                    .background(brush = buttonGradient, shape = RoundedCornerShape(14.dp))) {
                                    dismiss()
                                },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "OK",
                                    color = colorResource(id = R.color.white),
                                    fontSize = 18.sp,
                                    fontFamily = FontFamily(Font(R.font.manrope_bold)),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                        // Drawn after the Column, so it sits on top of the card. The image is 67dp
                        // tall and the card starts 45dp down, so it overlaps the card's top by
                        // 22dp.
                        ImageHelper.LoadLocalImageFitCenter(Modifier
                            .size(198.dp, 67.dp)
                            .align(Alignment.TopCenter), R.drawable.ic_dot_success_bg)
                        // The check icon starts 14dp down and is 61dp tall, so it ends at 75dp,
                        // which is 30dp inside the card and centred over the title area.
                        ImageHelper.LoadLocalImageFitCenter(Modifier
                            .padding(top = 14.dp)
                            .size(61.dp, 61.dp)
                            .align(Alignment.TopCenter), R.drawable.ic_check_success)
                    }
                }
            }

    /**
     * requireContext throws when the fragment has no context, so this must run while it is
     * attached. The ComposeView renders BuildDialogContent, and that content reads the lazy
     * argument fields.
     */
    override fun createComposeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                BuildDialogContent()
            }
        }
    }
}
