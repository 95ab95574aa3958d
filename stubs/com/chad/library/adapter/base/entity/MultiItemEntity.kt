// Stand-in for BaseRecyclerViewAdapterHelper 3.x (see BaseQuickAdapter).
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
