/*
 * Has the same field set as ShowEquipments: three ids plus readOnly and online flags.
 */
package ru.privitro.wrs.manualTasks.event

data class ShowUnsoldGoods(
    val shopId: Long,
    val responseId: Long,
    val manualTaskId: Long,
    val readOnly: Boolean,
    val online: Boolean
)
