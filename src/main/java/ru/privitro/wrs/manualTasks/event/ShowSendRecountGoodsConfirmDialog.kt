/*
 * Value object pairing a server id with a child task id.
 */
package ru.privitro.wrs.manualTasks.event

data class ShowSendRecountGoodsConfirmDialog(val serverId: Long, val childTaskId: Long)
