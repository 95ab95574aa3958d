/*
 * Reacts to the result of a purchase-info request by showing a success dialog through the given
 * activity's fragment manager: a default dialog on failure, or an info dialog whose arguments hold
 * the returned counts and, when data is present, the product id and current price.
 */
package app.ui

import android.os.Bundle
import com.teltavik.helper.client.bean.BuyOrgInfoItem
import com.teltavik.helper.client.bean.ProductResult
import com.teltavik.helper.client.request.ProductResultRequest
import com.teltavik.helper.component.BuyComposeActivity
import com.teltavik.helper.component.BuySuccessDefaultDialogUI
import com.teltavik.helper.component.BuySuccessInfoDialogUI

class BuyInfoCallback(val data: ProductResult.Payment?, val dialog: BuyComposeActivity) :
    ProductResultRequest.OnBuyInfo {
    override fun onFailed() {
        BuySuccessDefaultDialogUI().show(dialog.supportFragmentManager, "BuySuccessDialog")
    }

    override fun onSuccess(info: BuyOrgInfoItem) {
        val coNumValue = info.coNum
        val boNumValue = info.boNum

        // When data is null, the bundle holds only the two counts.
        val bundle = Bundle().apply {
            putInt("ARG_BUY_CO", coNumValue)
            putInt("ARG_BUY_BO", boNumValue)
            data?.let {
                putString("ARG_PRO_ID",it.productId)
                putString("ARG_BUY_PRICE",it.currentPrice)
            }
        }

        val dialog = BuySuccessInfoDialogUI()
        dialog.arguments = bundle
        dialog.show(this.dialog.supportFragmentManager, "BuySuccessDialog")
    }
}
