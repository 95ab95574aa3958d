package com.teltavik.helper.client.entity

/**
 * Every field has a default, so an empty instance has null url and encryptVersion 2.
 */
data class BookItemUrl (
    var url: String? = null, // 需要下载的url
    var unzipCode: String = "", // 解压秘钥
    var chapter: Int = 0, // 章节
    var name: String = "", // 章节名称
    var crc: Long = 0, // 该章节的编码校验
    var encryptVersion: Int = 2, // 加密版本，默认为2
    var unlockType: Int? = null // 解锁类型，默认为null
)
