/*
 * Groups reading tasks under one type; needTime, readType and done stay mutable per item.
 */
package com.teltavik.helper.client.bean

data class ReadTaskBean(
    val readTaskType: Int,
    val taskList: List<TaskItem>
) {
    data class TaskItem(
        var needTime: Int,
        var readType: Int,
        val taskType: Int,
        var done:Boolean
    )
}
