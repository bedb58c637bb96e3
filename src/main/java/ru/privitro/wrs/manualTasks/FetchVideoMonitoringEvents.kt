/*
 * Requests video monitoring events from the REST service and passes the optional modifiedAt string
 * to it unchanged.
 */
package ru.privitro.wrs.manualTasks

import retrofit2.Response

import ru.privitro.wrs.core.net.VideoMonitoringEventsResponse
import ru.privitro.wrs.net.wrs.net.RestApiClient

suspend fun fetchVideoMonitoringEvents(
    modifiedAt: String?
): Response<List<VideoMonitoringEventsResponse>>? {

    // If no API interface is available the request is skipped, so callers must handle null as well
    // as unsuccessful responses.
    val service = RestApiClient.getApiInterface() ?: return null

    return service.getVideoMonitoringEvents(modifiedAt)
}
