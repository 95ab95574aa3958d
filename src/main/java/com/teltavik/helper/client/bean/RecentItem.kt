/*
 * Mutable record of two ids, a nullable name and cover, chapter, progress and a Long time.
 */
package com.teltavik.helper.client.bean

data class RecentItem(
    var id: Int,
    var bookId: Int,
    var bookName: String?,
    var cover: String?,
    var chapter: Int,
    var progress: Int,
    var time: Long
)
