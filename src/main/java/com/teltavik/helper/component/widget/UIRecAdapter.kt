/*
 * Binds each HomeItemBean.BookItem to an imk_rec_view row by clipping its cover image to rounded
 * corners and loading the item's cover, with ic_default_cover passed to CoverLoader.
 */
package com.teltavik.helper.component.widget

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavik.helper.R
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.utils.RoundOutlineProvider
import image.CoverLoader

open class UIRecAdapter() : BaseQuickAdapter<HomeItemBean.BookItem, BaseViewHolder>(
    R.layout.imk_rec_view, null) {


    override fun convert(helper: BaseViewHolder, child: HomeItemBean.BookItem) {
        val hotView: ImageView = helper.getView(R.id.vk_image)

        // 圆角裁剪
        hotView.outlineProvider = RoundOutlineProvider(10f)
        // Without clipToOutline the rounded outline would not clip the drawn cover; it is set on
        // every bind.
        hotView.clipToOutline = true

        CoverLoader.loadCover(hotView.context, hotView, child.cover,R.drawable.ic_default_cover)

    }



}
