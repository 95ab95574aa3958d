/*
 * Batch unlock counts; each field defaults to 0, and only consume is read-only.
 */
package com.teltavik.helper.client.bean

data class MultiUnlockBean(
    //章节数量
    var chapterNum: Int = 0,
    var coinConsume: Int = 0,
    val consume: Int = 0,
    //折数
    var discount: Int = 0,
    //已解锁数目
    var unlockChapterNum: Int = 0,
    var unlockType: Int = 0,
)
