/*
 * Results of closing a recount task: only CloseRecountOk carries data, the task state and type;
 * the other three are singletons.
 */
package ru.privitro.wrs.manualTasks.domain.model

import ru.privitro.wrs.manualTasks.TaskTypeE
import ru.privitro.wrs.tasks.TaskState

sealed class CloseRecountTask {
    object SapNotAcceptingData : CloseRecountTask()
    data class CloseRecountOk(val taskState: TaskState, val taskType: TaskTypeE) :
        CloseRecountTask()

    object GoodsEmpty : CloseRecountTask()
    object RecountResponseClosed : CloseRecountTask()
}
