package com.teltavik.helper.client.bean

/**
 * 热门父类的数据
 */
data class BookHotBean(val items: ItemChild)
