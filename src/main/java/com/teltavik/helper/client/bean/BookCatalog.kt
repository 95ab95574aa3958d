package com.teltavik.helper.client.bean

/**
 * Every parameter has a default, so a no-argument constructor exists. Equality and hashCode
 * include the mutable isChecked, so toggling it changes a hash-based collection's lookup.
 */
data class BookCatalog(
        //小说ID
        var bookId: Int = 0,
        //章节ID
        var chapter: Int = 0,
        //名称
        var name: String = "",
        var bookName: String = "",
        //是否免费，默认可阅读
        var isFree: Boolean = true,
        //是否自动解锁
        var autoUnlock: Boolean = false,
        //是否被选中
        var isChecked: Boolean = false,
        var isFreeChapter: Boolean = false, //章节免费标记
        //段落预览
        var previewContent: String = "",
        var preChapter: Int = -1, //上章
        var nextChapter: Int = -1, //下章
        var needBonus: Int = 0, //需要bonus
        var needCoin: Int = 0, //需要coin
        var needPassCard: Int = 0, //需要PassCard
        var unlockType: Int = -1, //解锁方式
        //是否只允许Coin解锁
        var onlyCoin: Boolean = false,
        //是否有折扣
        var discount: Boolean = false,
        //原价
        var showOriginalPrice: Int = 0
)
