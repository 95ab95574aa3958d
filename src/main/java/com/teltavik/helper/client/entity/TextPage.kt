/*
 * Models one rendered reading page: where it sits in a book and chapter, the TextLine rows drawn
 * on it, and its whole-book and chapter progress. It also carries numeric and flag fields such as
 * needCoin and discount. It implements MultiItemEntity so that a multi-type list adapter can read
 * type through itemType and choose a layout for each page. Equality and hashing read the same
 * mutable properties, so changing a page after it is placed in a hashed collection changes its
 * hash.
 */
package com.teltavik.helper.client.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 文本阅读页面
 */
data class TextPage(
    var position: Int = 0,         // 加载当前页面下标
    var bookId: Int = 0,
    var chapter: Int = 0,
    var title: String? = null, // 当前页面的章节名称
    var isFirst: Boolean = false,
    var isLast: Boolean = false,
    var titleLines: Int = 0,
    var lines: List<TextLine>? = null,
    var progress: String? = null,
    var percent: Float = 0.0f, // 全书的百分比
    var chapterPercent: Float = 0.0f, // 本章的百分比
    var height: Int = 0,
    var type: Int = 0,
    var needBonus: Int = 0,
    var needCoin: Int = 0,
    var needPassCard: Int = 0,
    var previewContent: String? = null,
    var onlyCoin: Boolean = false,
    var discount: Boolean = false,
    var showOriginalPrice: Int = 0,
) : MultiItemEntity {

    /**
     * Adds a space after every line's text, so lines "Hi" and "there" give "Hi there "; a null or
     * empty lines list returns an empty string.
     */
    fun getContent(): String {
        if (lines.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        lines?.forEach { tl ->
            sb.append(tl.text).append(" ")
        }
        return sb.toString()
    }

    /**
     * Returns type unchanged; a multi-type adapter uses this value to pick the view that shows the
     * page.
     */
    override val itemType: Int
        get() {
            return type
        }

    /**
     * Compares every constructor property; lines are compared as lists, which checks each TextLine
     * in order with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextPage) return false

        if (position != other.position) return false
        if (bookId != other.bookId) return false
        if (chapter != other.chapter) return false
        if (title != other.title) return false
        if (isFirst != other.isFirst) return false
        if (isLast != other.isLast) return false
        if (titleLines != other.titleLines) return false
        if (lines != other.lines) return false
        if (progress != other.progress) return false
        // Percentages are compared with compareTo, so a NaN percent still equals itself.
        if (percent.compareTo(other.percent) != 0) return false
        if (chapterPercent.compareTo(other.chapterPercent) != 0) return false
        if (height != other.height) return false
        if (type != other.type) return false
        if (needBonus != other.needBonus) return false
        if (needCoin != other.needCoin) return false
        if (needPassCard != other.needPassCard) return false
        if (previewContent != other.previewContent) return false
        if (onlyCoin != other.onlyCoin) return false
        if (discount != other.discount) return false
        return showOriginalPrice == other.showOriginalPrice
    }

    /**
     * Starts at 0 and multiplies by 31 before adding each property, and a null title, lines,
     * progress or previewContent adds 0; position 1 and bookId 2 give 1 and then 33 after the
     * first two steps.
     */
    override fun hashCode(): Int {
        var hash = 0
        hash = 31 * hash + position.hashCode()
        hash = 31 * hash + bookId.hashCode()
        hash = 31 * hash + chapter.hashCode()
        hash = 31 * hash + (title?.hashCode() ?: 0)
        hash = 31 * hash + isFirst.hashCode()
        hash = 31 * hash + isLast.hashCode()
        hash = 31 * hash + titleLines.hashCode()
        hash = 31 * hash + (lines?.hashCode() ?: 0)
        hash = 31 * hash + (progress?.hashCode() ?: 0)
        hash = 31 * hash + percent.hashCode()
        hash = 31 * hash + chapterPercent.hashCode()
        hash = 31 * hash + height.hashCode()
        hash = 31 * hash + type.hashCode()
        hash = 31 * hash + needBonus.hashCode()
        hash = 31 * hash + needCoin.hashCode()
        hash = 31 * hash + needPassCard.hashCode()
        hash = 31 * hash + (previewContent?.hashCode() ?: 0)
        hash = 31 * hash + onlyCoin.hashCode()
        hash = 31 * hash + discount.hashCode()
        hash = 31 * hash + showOriginalPrice.hashCode()
        return hash
    }

    /**
     * Leaves out lines, chapterPercent, previewContent, onlyCoin, discount and showOriginalPrice,
     * and prints type a second time as itemType.
     */
    override fun toString(): String {
        return "Text(position=$position, bookId=$bookId" +
                ", chapter=$chapter" +
                ", title=$title" +
                ", isFirst=$isFirst" +
                ", isLast=$isLast" +
                ", titleLines=$titleLines" +
                ", progress=$progress" +
                ", percent=$percent" +
                ", height=$height" +
                ", type=$type" +
                ", needBonus=$needBonus" +
                ", needCoin=$needCoin" +
                ", needPassCard=$needPassCard" +
                ", itemType=$itemType" +
                ")"
    }

}
