package ru.privitro.wrs.manualTasks

import retrofit2.Response
import ru.privitro.wrs.core.net.model.TasksNewResponse
import ru.privitro.wrs.net.wrs.net.RestApiClient

// Returns null when no API interface is available
internal suspend fun fetchTaskResponseForNewSync(localModifiedTime: String?): Response<TasksNewResponse>? {
    // Callers must check the Response themselves; this function checks neither status nor body.
    return RestApiClient.getApiInterface()?.getTasks(localModifiedTime)
}
