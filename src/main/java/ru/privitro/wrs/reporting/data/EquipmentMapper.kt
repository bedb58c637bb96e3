/*
 * Converts a network equipment response into a database entity, attaching the task id and manual
 * task id that the caller supplies.
 */
package ru.privitro.wrs.reporting.data

import ru.privitro.wrs.core.net.model.EquipmentResponse
import ru.privitro.wrs.reporting.data.local.model.EquipmentEntity

fun EquipmentResponse.toEquipmentDBO(taskId: Long, manualTaskId: Long) = EquipmentEntity(
        code = code,
        taskId = taskId,
        manualTaskId = manualTaskId,
        name = name,
        value = value,
        comment = comment
)
