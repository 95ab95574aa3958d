package com.teltavik.helper.client.bean

/**
 * 书籍详情
 * @property bookId 书籍ID
 * @property bookName 书籍名字
 * @property state 状态
 * @property intro 简介
 * @property cover 书籍封面
 * @property cid 公会ID
 * @property progress 书籍阅读进度
 * @property isFree 是否免费
 * @property popularCount 人气值
 * @property onlineTime 上传时间
 * @property score 评分
 * @property rankPercent 排行百分比
 * @property stateName 状态名称
 * @property nowReadCount 正在阅读
 * @property nowChapter  当前章节数
 * @property lastUpdate  最后更新
 * @property freeChapter 免费章节
 */
data class BookDescBean(
    val bookId: Int,
    val bookName: String? = "",
    val state: Int = 0,
    var intro: String? = "",
    val cover: String = "",
    val cid: Int,
    var progress: Int = 0,
    var percent: Float = 0f,
    var isCoinUnlocked: Boolean = true,
    val isFree: Boolean = true,
    val popularCount: String = "",
    val onlineTime: Long = 0,
    var score: String = "",
    val rankPercent: String = "",
    val stateName: String = "",
    val nowReadCount: String = "",
    val nowChapter: Int = 0,
    var onBookshelf: Boolean = false,
    val lastUpdate: Long = 0,
    val freeChapter: Int = 0,
    val types: List<String> = ArrayList(),
    val tags: List<BookTag>? = ArrayList(),
    var catalogues: List<BookCatalog>? = ArrayList()
) {
    /**
     * @property tagId 标签ID
     * @property tagName 标签名称
     */
    data class BookTag(
        val tagId: Int,
        val tagName: String
    )
}
