package app.listener

import android.view.View
import android.widget.ImageView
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
            // 0-4 were click bodies of BaseRecyclerViewAdapterHelper 3.x, Material's Snackbar and com.easy.view's
            // key-pad dialogs, internal to those libraries (the adapter library is not served; the key-pads are not in
            // the first commit); nothing in the app builds them.
            in 0..4 -> throw UnsupportedOperationException("library-internal listener $kind")
            5 -> {
                val request: CmdActionRequest? = DeepLinkRouter.cmdActionRequest
                DeepLinkRouter.handleDeepLink((first as ImageView).context, (second as HomeItemBean.BannerBean).cmd, false)
            }
            else -> {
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
