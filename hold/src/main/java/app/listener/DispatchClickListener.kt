package app.listener

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.easy.view.EasyEditText
import com.easy.view.MacAddressEditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.client.request.CmdActionRequest
import com.teltavik.helper.component.widget.UILockView
import com.teltavik.helper.utils.DeepLinkRouter

/**
 * Behaviour is picked by kind, and first and second are cast in each branch, so the pair passed in
 * must match kind or the click throws a ClassCastException.
 */
class DispatchClickListener(
    val kind: Int,
    val first: Any,
    val second: Any
        ) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> with(first as BaseViewHolder) {
                (second as BaseBinderAdapter).let { adapter ->
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        // binder lookup only; the click always ends in a NullPointerException
                        adapter.k(itemViewType)
                        throw NullPointerException()
                    }
                }
            }
            1 -> with(first as BaseViewHolder) {
                (second as BaseProviderMultiAdapter<*>).let { adapter ->
                    val position = bindingAdapterPosition
                    // A holder that is no longer bound reports NO_POSITION, and the click is then
                    // ignored.
                    if (position == RecyclerView.NO_POSITION) return
                    // a missing provider fails with a NullPointerException, a present one with a ClassCastException
                    if ((adapter.c.value as SparseArray<*>)[itemViewType] == null) {
                        adapter.b[position]
                        throw NullPointerException()
                    }
                    throw ClassCastException()
                }
            }
            2 -> {
                Snackbar.a(first as Snackbar, (second as View.OnClickListener), v)
            }
            3 -> {
                (first as MacAddressEditText).macAddress
                (second as BottomSheetDialog).dismiss()
            }
            4 -> {
                (first as EasyEditText).text
                (second as BottomSheetDialog).dismiss()
            }
            5 -> {
                val request: CmdActionRequest? = DeepLinkRouter.request
                DeepLinkRouter.handleDeepLink((first as ImageView).context, (second as HomeItemBean.BannerBean).cmd, false)
            }
            else -> {
                val lockState = UILockView.lockState
                (first as ImageView).isSelected = !(first as ImageView).isSelected
                (first as ImageView).setImageResource(
                    when {
                        (first as ImageView).isSelected -> R.drawable.ic_state_open
                        // Night mode only affects the unselected icon; a selected view always gets
                        // ic_state_open.
                        UILockView.isNightMode() -> R.drawable.ic_state_close_night
                        else -> R.drawable.ic_state_close
                    }
                )
            }
        }
    }
}
