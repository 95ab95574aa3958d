/*
 * Forwards a long click on a RecyclerView item to a handler chosen by the holder's view type,
 * passing the holder, view, item and binding position. Kind 0 casts the adapter to
 * BaseBinderAdapter, and any other kind casts it to BaseProviderMultiAdapter.
 */
package app.listener

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DispatchLongClickListener(
    val holder: BaseViewHolder,
    val adapter: BaseQuickAdapter<*, *>,
    val kind: Int
        ) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return when (kind) {
            0 -> with(holder) {
                (adapter as BaseBinderAdapter).let { adapter ->
                    return if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        // v!! throws if the view passed in is null.
                        adapter.k(itemViewType).onLongClick(this, v!!, adapter.b[bindingAdapterPosition], bindingAdapterPosition)
                    } else {
                        false
                    }
                }
            }
            else -> with(holder) {
                (adapter as BaseProviderMultiAdapter<*>).let { adapter ->
                    val position = bindingAdapterPosition
                    // NO_POSITION means the holder has no current binding position, so no item can
                    // be looked up and the click is left unconsumed.
                    if (position == RecyclerView.NO_POSITION) return false
                    (adapter.c.value as SparseArray<BaseItemProvider<Any>>)[itemViewType]
                        .onLongClick(this, v!!, adapter.b[position]!!, position)
                }
            }
        }
    }
}
