/*
 * Callback for one of two purchase-list requests. The flag fixed at construction decides whether
 * results update the received list and its loading flag, or the consumed list and its loading
 * flag.
 */
package app.ui

import com.teltavik.helper.client.request.BuyInfoListRequest
import com.teltavik.helper.component.BuyInfoCoListActivity

internal class BuyInfoCallback2(private val isFirstList: Boolean, private val buyInfoAct: BuyInfoCoListActivity) : BuyInfoListRequest.BillCallback{
    override fun retCoItemLists(lists: MutableList<com.teltavik.helper.client.bean.BillCBoItem>) {
        if (isFirstList) {
            buyInfoAct.receivedLoading = false
            val receivedList2 = buyInfoAct.receivedList.value
            // The contents are replaced in place, so the list held in the state object keeps its
            // identity.
            receivedList2.clear()
            receivedList2.addAll(lists)
        } else {
            buyInfoAct.consumedLoading = false
            val consumedList2 = buyInfoAct.consumedList.value
            consumedList2.clear()
            consumedList2.addAll(lists)
        }
    }

    /**
     * On failure only the loading flag is cleared, and the earlier list contents stay as they
     * were.
     */
    override fun onFailed() {
        if(isFirstList) buyInfoAct.receivedLoading = false else buyInfoAct.consumedLoading = false
    }

}
