/*
 * Immutable value holding a task id, its parent task id and an expiration-goods flag.
 */
package ru.privitro.wrs.core.data

data class CloseTaskCheckGoods(
    val taskId: Long,
    val parentTaskId: Long,
    val isExpirationGoods: Boolean,
)
