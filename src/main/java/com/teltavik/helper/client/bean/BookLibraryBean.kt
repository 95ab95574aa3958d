/*
 * Describes library book entries with reading progress and update state, plus a record pairing a
 * book id with an award.
 */
package com.teltavik.helper.client.bean

/**
 * Omitting items gives an empty list.
 */
data class BookLibraryBean(
    val items: List<ItemData> = ArrayList()
) {
    /**
     * Only progress, hasUpdate and recommend can change after construction.
     */
    data class ItemData(
        val bookId: Int,
        val bookName: String,
        val libraryId: Int,
        val cover: String,
        val chapterTotal: Int,
        var progress: Int,
        val lastReadTime: Long,
        val state: Int,
        val stateName: String,
        val percent: Float,
        val types: List<String>,
        val updateTime: Long,
        var hasUpdate: Boolean,
        var recommend: Int
    )

    data class AddItem(
        val bookId: Int,
        val awardAmount: Int,
        val awardType: Int,
    )
}
