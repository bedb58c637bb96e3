/*
 * Brings the locally stored manual tasks in line with the server using the older sync format.
 * Server version records are gathered for tasks closed within a recent window and for open or
 * in-progress tasks, then compared with the local versions. Local entries with no matching server
 * record are deleted. The differing tasks are then downloaded by id in chunks and stored. For each
 * stored task that is neither periodic nor cleaning, its child executable tasks are paged in and
 * stored. All network calls use the shared WrsNet session, and each step needs the result of the
 * one before it.
 */
package ru.privitro.wrs.manualTasks.domain.usecases.sync

import de.greenrobot.event.EventBus
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock
import ru.privitro.wrs.core.net.model.ExecutableTask
import ru.privitro.wrs.core.net.model.TaskListItem
import ru.privitro.wrs.core.net.model.TaskListResponse
import ru.privitro.wrs.core.net.model.Version
import ru.privitro.wrs.event.UpdateGroupCounter
import ru.privitro.wrs.manualTasks.domain.repository.ManualTasksRepository
import ru.privitro.wrs.manualTasks.event.TasksLoaded
import ru.privitro.wrs.net.WrsNet
import ru.privitro.wrs.tasks.TaskState

class OldManualTaskSyncUseCaseImpl(
    private val manualTasksRepository: ManualTasksRepository
) : OldManualTaskSyncUseCase {

    private companion object {
        /**
         * Closed tasks are requested with a close-date bound this many days before the current
         * moment.
         */
        const val CLOSED_TASKS_DAYS_RANGE = 10

        const val CLOSE_DATE_SORT_PARAM = "closeDate"

        const val PAGE_SIZE = 100

        /**
         * Number of task ids sent in one getTasksList call, joined into a single comma-separated
         * string.
         */
        const val CHUNK_SIZE = 300
    }

    override suspend fun execute(): Result<Unit> {
        // Any exception from a network or repository call stops the sync and is returned as a
        // failed Result rather than thrown.
        return runCatching {
            handleOldSync()
        }
    }

    private suspend fun handleOldSync() {
        val versionList = mutableListOf<Version>()

        fetchClosedTasks().let { closedVersionList ->
            versionList.addAll(closedVersionList)
        }

        fetchOpenTasks().let { openVersionList ->
            versionList.addAll(openVersionList)
        }

        // With no server versions at all, nothing is compared, no local task is deleted and no
        // TasksLoaded event is posted.
        if (versionList.isEmpty()) {
            return
        }

        val localVersions = manualTasksRepository.getManualTaskAndTaskExemplarVersions()
        val compareResult = compareLocalAndServerVersions(versionList, localVersions)

        compareResult.localIdsToRemove.forEach { idToRemove ->
            manualTasksRepository.deleteManualTaskAndTaskExemplarCascade(idToRemove)
        }

        val taskIdsToRequest = compareResult.taskIdsToRequest
        if (taskIdsToRequest.isEmpty()) {
            // TasksLoaded(true) is posted only here, when nothing needs downloading; the download
            // path below never posts it.
            EventBus.getDefault().post(TasksLoaded(true))
            return
        }

        val chunks = chunkIds(taskIdsToRequest)
        val taskList = fetchAndStoreTasksInChunks(chunks)

        // With no tasks returned there is nothing to fetch children for.
        if (taskList.isEmpty()) {
            return
        }

        fetchAndStoreChildTasks(taskList)
    }

    private fun fetchClosedTasks(): List<Version> {
        val versionList = mutableListOf<Version>()

        val currentMoment = Clock.System.now()
        // The bound is ten days before now and is sent as epoch milliseconds, sorted by close
        // date.
        val lastClosedTasksMoment = currentMoment - CLOSED_TASKS_DAYS_RANGE.days
        val currentPageNumber = 0

        var isLast: Boolean
        var nextPageNumber = currentPageNumber
        do {
            val taskVersionListResponse = WrsNet.getSession().getManualTaskVersionsFiltered(
                PAGE_SIZE,
                nextPageNumber,
                TaskState.CLOSED.text,
                lastClosedTasksMoment.toEpochMilliseconds(),
                CLOSE_DATE_SORT_PARAM
            )

            versionList.addAll(taskVersionListResponse.taskVersions)
            // The next page is the page number the server reports plus one, so a response for page
            // 2 leads to a request for page 3. Paging ends only when the server flags a page as
            // last.
            nextPageNumber = taskVersionListResponse.pageNumber.toInt() + 1
            isLast = taskVersionListResponse.last
        } while (!isLast)

        return versionList
    }

    private fun fetchOpenTasks(): List<Version> {
        val versionList = mutableListOf<Version>()
        val statuses = "${TaskState.OPEN.text},${TaskState.IN_PROGRESS.text}"

        var isLast: Boolean
        var nextPageNumber = 0
        do {
            val taskVersionListResponse = WrsNet.getSession().getManualTaskVersionsFiltered(
                PAGE_SIZE,
                nextPageNumber,
                statuses,
                null,
                null // no sort
            )

            versionList.addAll(taskVersionListResponse.taskVersions)
            nextPageNumber = taskVersionListResponse.pageNumber.toInt() + 1
            isLast = taskVersionListResponse.last
        } while (!isLast)

        return versionList
    }

    private data class CompareVersionsResult(
        val taskIdsToRequest: List<Long>,
        val localIdsToRemove: List<Long>
    )

    private fun compareLocalAndServerVersions(
        serverVersions: List<Version>,
        localVersions: List<Version>
    ): CompareVersionsResult {
        val ids = mutableListOf<Long>()

        val remove = mutableListOf<Long>()

        for (serverVersion in serverVersions) {
            // Server versions with no equal local entry, by Version equality, are queued for
            // download.
            if (!localVersions.contains(serverVersion)) {
                ids += serverVersion.id
            }
        }
        for (localVersion in localVersions) {
            // Local versions not found on the server are marked for removal. Those the server
            // holds with another version are requested again.
            val serverVersion = serverVersions.find { it == localVersion }
            if (serverVersion == null) {
                remove += localVersion.id
            } else if (serverVersion.version != localVersion.version) {
                ids += localVersion.id
            }
        }
        return CompareVersionsResult(ids, remove)
    }

    private fun chunkIds(ids: List<Long>): List<String> {
        // With 650 ids this yields three strings of 300, 300 and 50 ids.
        return ids.chunked(CHUNK_SIZE).map { chunk ->
            chunk.joinToString(",")
        }
    }

    private suspend fun fetchAndStoreTasksInChunks(idChunks: List<String>): List<TaskListItem> {
        val tasks = mutableListOf<TaskListItem>()

        idChunks.forEach { ids ->
            val firstPage = 0
            var nextPage = firstPage
            var tasksList: TaskListResponse
            do {
                // Each chunk is paged 30 tasks at a time. Each page is stored before the next
                // request, so pages already written stay stored if a later call fails.
                tasksList = WrsNet.getSession().getTasksList(30, nextPage, ids)

                // A page with null tasks stores nothing but still advances the paging.
                tasksList.tasks?.let { taskListItems ->
                    manualTasksRepository.updateManualTasks(taskListItems)
                    tasks.addAll(taskListItems)
                }

                nextPage = tasksList.pageNumber.toInt() + 1

            } while (!tasksList.last)
        }

        return tasks
    }

    private suspend fun fetchAndStoreChildTasks(taskList: List<TaskListItem>) {
        val currentPageNumber = 0

        for (task in taskList) {
            // Periodic and cleaning tasks get no child download. A null periodic value counts as
            // not periodic.
            if (task.periodic == true || task.isCleaning()) {
                continue
            }

            val childTasks = mutableListOf<ExecutableTask>()

            var isLast: Boolean
            var nextPageNumber = currentPageNumber
            do {
                val taskChildrenSyncResponse =
                    WrsNet.getSession().getTaskChildrenSync(task.id.toLong(), 30, nextPageNumber)

                childTasks.addAll(taskChildrenSyncResponse.tasks)

                nextPageNumber = taskChildrenSyncResponse.pageNumber.toInt() + 1
                isLast = taskChildrenSyncResponse.last
            } while (!isLast)

            // An empty child list skips the repository call, but the counter event below is still
            // posted for this task.
            if (childTasks.isNotEmpty()) {
                manualTasksRepository.updateExecutableTasks(childTasks, task.id.toLong(), true)
            }

            UpdateGroupCounter().let { event ->
                EventBus.getDefault().post(event)
            }
        }
    }
}
