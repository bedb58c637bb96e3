/*
 * Value object holding shop and response ids plus manual-recount and closed flags.
 */
package ru.privitro.wrs.manualTasks.event

data class ShowRecountGoods(
    val shopId: Long,
    val responseId: Long,
    val isManualRecountTask: Boolean,
    val isTaskClosed: Boolean
)
