/*
 * Decodes a task JSON payload into a domain task, sends it with the task id to the repository's
 * conflict update, and maps the returned status string to a TaskState, with every failure returned
 * as a failed Result.
 */
package ru.privitro.wrs.manualTasks.domain.usecases

import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import ru.privitro.wrs.manualTasks.data.mappers.toDomainTask
import ru.privitro.wrs.manualTasks.data.response.TaskResponseDTO
import ru.privitro.wrs.manualTasks.domain.model.Task
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository
import ru.privitro.wrs.tasks.TaskState

class UpdateConflictingTaskUseCaseImpl(private val manualTasksRepository: ManualTasksRepository) :
    UpdateConflictingTaskUseCase {

    override suspend fun execute(taskId: Long, json: String): Result<TaskState> = runCatching {
        //deserialize json
        val processJSON = Json {
            // Unknown keys in the payload are skipped instead of failing the decode.
            ignoreUnknownKeys = true
            explicitNulls = false
        }
        val dto: TaskResponseDTO = processJSON.decodeFromString(json)
        //map dto to domain
        val task: Task = dto.toDomainTask()
        //start update
        val status = manualTasksRepository.updateConflictTask(taskId, task)
        TaskState.fromString(status) ?: throw Exception("Unknown task status while resolving conflict")
    }
}
