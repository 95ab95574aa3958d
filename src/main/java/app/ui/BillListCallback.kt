/*
 * Receives the result of a bill list request and writes it into either the received or the
 * consumed state of the activity, chosen by isRec, clearing that side's loaded flag on success and
 * on failure alike.
 */
package app.ui

import com.teltavik.helper.client.bean.BillCBoItem
import com.teltavik.helper.client.request.BuyInfoListRequest
import com.teltavik.helper.component.BuyInfoBoListActivity

class BillListCallback(val isRec: Boolean, val act: BuyInfoBoListActivity) : BuyInfoListRequest.BillCallback {
    override fun onFailed() {
        val it = this.isRec
        val a = this.act
        if (it) {
            a.receivedLoaded = false
            return
        }
        a.consumedLoaded = false
    }

    override fun retCoItemLists(lists: List<BillCBoItem>) {
        val a = this.act
        val r = this.isRec
        if (r) {
            a.receivedLoaded = false
            // Clearing then adding keeps the same list object and replaces its contents rather
            // than appending; a failed request leaves the previous list untouched.
            a.receivedList.value.clear()
            a.receivedList.value.addAll(lists)
        } else {
            a.consumedLoaded = false
            a.consumedList.value.clear()
            a.consumedList.value.addAll(lists)
        }
    }
}
