/*
 * Holds one task entry as an immutable data class. awardList, content and title may be null, and
 * every other field is required.
 */
package com.teltavik.helper.client.bean

data class AppTaskBean (
    val awardList: List<BookLibraryBean.AddItem>?,
    val buttonName: String,
    val canAcceptAward: Boolean,
    val canPopupWindow: Boolean,
    val cmd: String,
    val content: String?,
    val cycleCount: Int,
    val done: Boolean,
    val doneCount: Int,
    val taskId: Int,
    val taskType: String,
    val title: String?
)
