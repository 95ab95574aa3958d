/*
 * Binds banner beans to a rounded image that shows the bean's cover and sends debounced clicks
 * with the bean attached. Because convert is final, subclasses keep this binding.
 */
package com.teltavik.helper.component.widget

import android.widget.ImageView
import app.listener.DispatchClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.blankj.utilcode.util.ClickUtils
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.utils.RoundOutlineProvider
import image.CoverLoader

open class UIBannerAdapter : BaseQuickAdapter<HomeItemBean.BannerBean, BaseViewHolder>(
    R.layout.imk_banner_view,
    null
) {

    final override fun convert(holder: BaseViewHolder, item: HomeItemBean.BannerBean) {
        val view: ImageView = holder.getView(R.id.vk_image)
        // Corners are clipped to the 20f radius only because clipToOutline is turned on next.
        view.outlineProvider = RoundOutlineProvider(20f)
        view.clipToOutline = true
        CoverLoader.loadCover(view.context, view, item.cover, R.drawable.ic_default_banner)
        // Repeat clicks within 500 ms are ignored before DispatchClickListener receives the view
        // and item.
        ClickUtils.applyGlobalDebouncing(view, 500, DispatchClickListener(5, view, item))
    }
}
