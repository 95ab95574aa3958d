// Stand-in for BaseRecyclerViewAdapterHelper 3.x (see BaseQuickAdapter).
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * BRVAH throws when no view has this id; no check is made here.
     */
    fun <T : View> getView(id: Int): T = itemView.findViewById(id)

    fun <T : View> getViewOrNull(id: Int): T? = itemView.findViewById(id)
}
