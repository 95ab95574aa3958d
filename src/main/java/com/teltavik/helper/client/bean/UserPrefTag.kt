package com.teltavik.helper.client.bean

// 用户C端偏好标签
data class UserPrefTag(
    val id: Int,                // id
    val tagType: Int,           // 标签类型
    val bookType: Int,          // 适用类型
    val state: Int,             // 状态
    val tagName: String,        // 标签名称
    val cover: String           // 标签封面
)
