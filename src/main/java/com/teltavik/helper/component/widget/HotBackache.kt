package com.teltavik.helper.component.widget

import com.blankj.utilcode.util.ActivityUtils
import com.teltavik.helper.client.entity.TextPage
import com.teltavik.helper.component.ReadAppActivity

/** Finds pages among those the open reader holds. */
object HotBackache {
    /** The reader's first page of [chapter], or null when no reader shows it. */
    @JvmStatic
    fun findTextPageEntity(chapter: Int): TextPage? =
        (ActivityUtils.getTopActivity() as? ReadAppActivity)?.contentAdapter?.data?.firstOrNull { it.chapter == chapter }
}
