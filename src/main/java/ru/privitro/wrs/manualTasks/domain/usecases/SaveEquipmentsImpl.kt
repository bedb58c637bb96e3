/*
 * Converts the equipment list of a downloaded task into entities tied to a response and task, then
 * saves them.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.reporting.data.EquipmentRepository
import ru.privitro.wrs.reporting.data.local.model.EquipmentEntity

class SaveEquipmentsImpl(private val equipmentRepository: EquipmentRepository) : SaveEquipmentsUseCase {
    override suspend fun execute(data: ExecutableTask, responseId: Long, taskId: Long) {
        val equipments = data.equipments.map {
            EquipmentEntity(it.code, responseId, taskId, it.name, it.value, it.comment)
        }

        // Wrapped in a one-entry map keyed by response id, as the repository's save takes a map.
        equipmentRepository.saveEquipments(
            mapOf(responseId to equipments)
        )
    }
}
