/*
 * Holds shop, server and response ids and a closed flag; as a plain class, instances compare by
 * identity.
 */
package ru.privitro.wrs.manualTasks.event

class ShowMetersDataEvent constructor(
    val shopId: Long,
    val serverId: Long,
    val responseId: Long,
    val isTaskClosed: Boolean
)
