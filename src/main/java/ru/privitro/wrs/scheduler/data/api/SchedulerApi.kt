/*
 * Declares the Retrofit call that fetches all task templates from the server as transfer objects.
 */
package ru.privitro.wrs.scheduler.data.api

import retrofit2.http.GET
import retrofit2.http.Headers
import ru.privitro.wrs.scheduler.data.response.TaskTemplateDTO

interface SchedulerApi {

    @GET("/api/taskmanager/templates")
    @Headers("Content-Encoding: gzip")
    suspend fun getTaskTemplates(): List<TaskTemplateDTO>

}
