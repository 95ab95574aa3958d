/*
 * Handles top-hot and refresh callbacks for the buy screen. It stores the first returned
 * TopHotBean in the activity's state, and it flips balanceVisible on each refresh.
 */
package app.ui

import com.teltavik.helper.client.request.BaseRequest
import com.teltavik.helper.client.request.ProductResultRequest
import com.teltavik.helper.client.bean.TopHotBean
import com.teltavik.helper.component.BuyComposeActivity

class TopHotCallback(private val activity: BuyComposeActivity) : ProductResultRequest.OnTopHot, BaseRequest.OnCallback {

    override fun onFinish(list: List<TopHotBean>?) {
        // An empty list leaves the current topHotBean unchanged.
        if (list!!.isNotEmpty()) {
            activity.topHotBean.value = list[0]
        }
    }

    override fun onRefresh() {
        activity.balanceVisible.value = !activity.balanceVisible.value
    }

}
