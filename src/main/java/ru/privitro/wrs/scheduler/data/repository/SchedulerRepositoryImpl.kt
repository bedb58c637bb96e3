/*
 * Implements the scheduler repository on top of the network API and two local stores. A template
 * refresh fetches, maps and stores templates. The event queries read checklist events and executor
 * manual tasks and map each one to a day event. Each method turns a thrown exception into a failed
 * Result.
 */
package ru.privitro.wrs.scheduler.data.repository

import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success
import ru.privitro.wrs.core.data.dao.ChecklistsDao
import ru.privitro.wrs.core.data.local.ChecklistDayEventDBO
import ru.privitro.wrs.manualTasks.RoleE
import ru.privitro.wrs.scheduler.data.api.SchedulerApi
import ru.privitro.wrs.scheduler.data.mapper.toDomainDayEvent
import ru.privitro.wrs.scheduler.data.mapper.toTaskTemplateDBO
import ru.privitro.wrs.scheduler.domain.model.DayEvent
import ru.privitro.wrs.scheduler.domain.repository.SchedulerRepository
import ru.privitro.wrs.tasks.TaskDb

class SchedulerRepositoryImpl(
    private val schedulerApi: SchedulerApi,
    private val taskDb: TaskDb,
    private val checklistsDao: ChecklistsDao
) : SchedulerRepository {

    override suspend fun updateTaskTemplates(): Result<Unit> = try {
        val response = schedulerApi.getTaskTemplates()
        // Templates that fail mapping are skipped, so only the valid subset is stored.
        taskDb.insertTaskTemplatesDBO(response.mapNotNull { it.toTaskTemplateDBO() })
        success(Unit)
    } catch (e: Exception) {
        failure(e)
    }

    override suspend fun getChecklistEvents(): Result<List<DayEvent>> = try {
        // A null list or a null element throws here, and the catch turns that into a failure.
        val events = checklistsDao.getAllChecklistEvents()!!
            .map { it!!.toDomainDayEvent() }

        success(events)
    } catch (ex: Throwable) {
        failure(ex)
    }

    override suspend fun getTaskEvents(): Result<List<DayEvent>> = try {
        val tasks = taskDb.getAllManualWithExecutableTasks(
            "'${RoleE.EXECUTOR}'",
            "", "", false, "", null, null, null, false, false, false, "", "", "", null, null, 0
        )!!.map { it!!.toDomainDayEvent() }
            .mapNotNull { it }

        success(tasks)
    } catch (e: Throwable) {
        failure(e)
    }
}
