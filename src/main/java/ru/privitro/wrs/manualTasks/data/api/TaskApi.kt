/*
 * Fetches org-structure divisions; a null withDirs is left out of the request URL.
 */
package ru.privitro.wrs.manualTasks.data.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import ru.privitro.wrs.core.net.model.Division

interface TaskApi {

    @GET("/api/orgstruct/divisions/")
    suspend fun getHierarchyDivisions(@Query("withDirs") withDirs: String?): Response<List<Division>>
}
