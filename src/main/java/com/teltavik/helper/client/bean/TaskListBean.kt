/*
 * Groups tasks into daily and newbie lists that share one item type, DailyTaskItem, which holds
 * display text, button settings, progress counts and a list of SignAwardItem awards.
 */
package com.teltavik.helper.client.bean

data class TaskListBean(
    val dailyTasks: List<DailyTaskItem>,
    val newbieTasks : List<DailyTaskItem>
) {
    data class DailyTaskItem(
        val awardList: List<SignAwardItem>,
        val buttonName : String,
        val buttonNameSort : Int,
        val canAcceptAward : Boolean,
        val canPopupWindow: Boolean,
        val cmd : String,
        val content: String,
        val cycleCount: Int,
        val done: Boolean,
        val doneCount: Int,
        val taskId: Int,
        val taskType: String,
        val title: String
    )
}
