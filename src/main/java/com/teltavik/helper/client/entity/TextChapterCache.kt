/*
 * Holds the paged text of up to three neighbouring chapters (previous, current and next), along
 * with the current chapter number and the chapter total. Page counts are derived from whichever
 * lists are loaded, and a null list counts as zero pages. Equality and hashing look only at the
 * chapter number and those counts.
 */
package com.teltavik.helper.client.entity

data class TextChapterCache(
    var prevTxtChapter: List<TextPage>? = null,   // 上一章缓存内容
    var curTxtChapter: List<TextPage>? = null,    // 本章缓存内容
    var nextTxtChapter: List<TextPage>? = null,   // 下一章缓存内容
    var allChapterSize: Int = 1,                  // 总的章节数量
    var curChapter: Int = 1                       // 当前章节数
) {

    // 当前章节总页数
    val curChapterPageSize: Int
        get() = if (curTxtChapter == null) 0 else curTxtChapter!!.size

    // 下一章节总页数
    val nextChapterPageSize: Int
        get() = if (nextTxtChapter == null) 0 else nextTxtChapter!!.size

    // 上一章节总页数
    val prevChapterPageSize: Int
        get() = if (prevTxtChapter == null) 0 else prevTxtChapter!!.size

    // 本书目前总页数（已加载的总章节页数）
    val chapterPageSize: Int
        get() = curChapterPageSize + prevChapterPageSize + nextChapterPageSize

    /**
     * Page contents and allChapterSize are never compared, so two caches on the same chapter with
     * equally long slots are equal even when their pages differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is TextChapterCache) {
            return false
        }

        if (curChapter != other.curChapter) {
            return false
        }

        if (curChapterPageSize != other.curChapterPageSize) {
            return false
        }

        if (prevChapterPageSize != other.prevChapterPageSize) {
            return false
        }

        if (nextChapterPageSize != other.nextChapterPageSize) {
            return false
        }

        if (chapterPageSize != other.chapterPageSize) {
            return false
        }

        return true
    }

    /**
     * Folds in the same values that equals checks, so equal caches hash alike; for curChapter 2
     * with 8, 10 and 12 pages in prev, cur and next it yields 2153042.
     */
    override fun hashCode(): Int {
        var result = 31 * curChapter
        result = 31 * (curChapterPageSize + result)
        result = 31 * (prevChapterPageSize + result)
        result = 31 * (nextChapterPageSize + result)
        result = chapterPageSize + result
        return result
    }

    override fun toString(): String {
        return "TextChapterCache{" +
                "prevTxtChapter=" + prevTxtChapter +
                ", curTxtChapter=" + curTxtChapter +
                ", nextTxtChapter=" + nextTxtChapter +
                "} curChapter=" + curChapter
    }
}
