/*
 * Turns the equipment lists of executable tasks into database entities grouped by task id, then
 * saves them through the repository on an IO coroutine. Each entity gets its own task's id along
 * with the shared parent task id. The caller's scope controls the job's lifetime, and the method
 * returns without waiting for the save.
 */
package ru.privitro.wrs.reporting.data

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.reporting.data.local.model.EquipmentEntity

class TaskEquipmentHelper internal constructor(
        private val equipmentRepository: EquipmentRepository
    ) {

    fun updateInventory(scope: CoroutineScope, executableTasks: ArrayList<ExecutableTask>, parentTaskId: Long) {
        scope.launch(Dispatchers.IO) {
            val equipmentsForTasks = HashMap<Long, ArrayList<EquipmentEntity>>()
            // Tasks with no equipment are skipped, so they get no entry in the map.
            executableTasks.filter { it.equipments.isNotEmpty() }.forEach { executableTask ->
                val equipments = executableTask.equipments.map {
                    EquipmentEntity(it.code, executableTask.id.toLong(), parentTaskId,
                            it.name, it.value, it.comment)
                }
                // If two tasks share an id, the later task's list replaces the earlier one.
                equipmentsForTasks[executableTask.id.toLong()] = equipments as ArrayList<EquipmentEntity>
            }

            // The repository is not called at all when no task had any equipment.
            if (equipmentsForTasks.isNotEmpty()) {
                Log.d("EQUIPMENT", "ManualTaskSyncWorker.updateEquipments(). Size = ${equipmentsForTasks.size} ")
                equipmentRepository.saveEquipments(equipmentsForTasks)
            }
        }
    }
}
