/*
 * Plain data classes for a nested payload: HomeItemBean holds banners and columns, a HomeColumn
 * can carry book, genre or banner lists, and BookItem and BannerBean are shared by several
 * containers.
 */
package com.teltavik.helper.client.bean

/**
 * banners is a nullable var, so it can be replaced or set to null despite its empty default, while
 * columnList always starts as an empty mutable list.
 */
data class HomeItemBean(
        var banners: MutableList<BannerBean>? = mutableListOf(),
        val columnList: MutableList<HomeColumn> = mutableListOf()
) {

    /**
     * All three content lists default to null, so a column built without them holds no content,
     * and offset starts at 0.0.
     */
    data class HomeColumn(
        val homepageCode: Int,
        val bgImg: String,
        val placeCode: Int,
        val name: String,
        val layoutType: Int,
        var ruleCode: Int? = null,
        val columnType: Int,
        /** 书籍数据 */
        var bookInfoItems: MutableList<BookItem>? = null,
        /** 分类标签 */
        var genresList: MutableList<GenresTabBean.Item>? = null,
        /** 封面资源 */
        var banners: MutableList<BannerBean>? = null,
        //加载偏移量
        var offset: Double = 0.0
    )

    /**
     * nowReadCount and score are strings, so any numeric use needs parsing first.
     */
    data class BookItem(
        val bookId: Int,
        val bookName: String,
        val cover: String,
        val state: Int,//状态
        val nowReadCount: String,//当前热度(小说人气)
        val score: String,//评分
        val onLibrary: Boolean,//是否在书架
        val chapterSize: Int,//章节数
        val intro: String,//简介
        val category: String,
        val tags: MutableList<TagBean>
    )

    data class BannerBean(
        val id: Int,
        val cmd: String,
        val cover: String,
        val title: String
    )

    data class GenresTabBean(
            val items: MutableList<Item>
    ) {
        data class Item(
                val cid: Int,
                val type: Int,
                val cover: String,
                val name: String
        )
    }

    data class TagBean(
        val tagId: Int,
        val tagName: String
    )

    /**
     * offset is an Int here, while HomeColumn uses a Double and BookSecondItems a nullable Float.
     */
    data class GenresItemBean(
            val offset: Int,
            val bookInfoItems: MutableList<BookItem> = mutableListOf()
    )

    /**
     * offset 加载时数据偏移
     * */
    data class BookSecondItems(
            var offset: Float? = 0f,
            var ruleCode: Any?,
            val bookInfoItems: MutableList<BookItem>? = mutableListOf()
    )
}
