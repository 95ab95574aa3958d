/*
 * One laid-out line of page text, holding its string, its offset from the top of the screen and a
 * title flag.
 */
package com.teltavik.helper.client.entity

data class TextLine(
    var text: String,       // 内容
    var lineTop: Float,      // 本行距离屏幕顶部的高度
    var isTitle: Boolean = false // 是否是标题
){
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + lineTop.hashCode()
        result = 31 * result + isTitle.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if(other !is TextLine){
            return false
        }
        val line: TextLine = other
        if (text != line.text) {
            return false
        }
        // compareTo treats NaN as equal to itself and separates 0.0f from -0.0f, which matches the
        // Float.hashCode used above.
        if (lineTop.compareTo(line.lineTop) != 0) {
            return false
        }
        if (isTitle != line.isTitle) {
            return false
        }
        return true
    }
}
