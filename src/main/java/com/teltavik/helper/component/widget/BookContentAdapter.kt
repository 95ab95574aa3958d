/*
 * Binds TextPage items into a two-type list: type 0 pages are drawn by a UITextView, and type 1
 * pages by a UILockView that gets the adapter's four callbacks before its page data. Callbacks are
 * read at each bind, so setting them after rows are shown only reaches rows bound later.
 */
package com.teltavik.helper.component.widget

import android.util.SparseIntArray
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavik.helper.R
import com.teltavik.helper.client.entity.TextPage
import unlock.UnlockCallback

class BookContentAdapter : BaseMultiItemQuickAdapter<TextPage, BaseViewHolder>() {

    /**
     * Handed to each lock view on bind; a null value is passed on as is.
     */
    var unlockCallback: UnlockCallback? = null
    var buyCallback: (() -> Unit)? = null
    var showComposeViaCallback: (() -> Unit)? = null
    var hiddenComposeViaCallback: (() -> Unit)? = null

    init {
        // 0: plain text page, 1: locked page with unlock/buy options
        addItemType(0, R.layout.book_item_txt)
        addItemType(1, R.layout.book_item_unlock)
    }

    override fun convert(holder: BaseViewHolder, item: TextPage) {
        // No branch matches other types, so nothing is bound for them here.
        when (item.type) {
            0 -> {
                val view: UITextView = holder.getView(R.id.text_view)
                view.setTextPage(item)
            }

            1 -> {
                val view: UILockView = holder.getView(R.id.r_view)
                view.uiUnlockCallback = unlockCallback
                view.uiBuyCallback = buyCallback
                view.uiShowComposeViaCallback = showComposeViaCallback
                view.uiHiddenComposeViaCallback = hiddenComposeViaCallback
                view.setData(item)
            }
        }
    }
}
