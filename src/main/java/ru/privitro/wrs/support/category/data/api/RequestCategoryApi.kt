/*
 * Declares the Retrofit call that fetches the request categories available to a user in a project,
 * keyed by user name and project key. JIRA_API is the shared path prefix.
 */
package ru.privitro.wrs.support.category.data.api

import retrofit2.http.GET
import retrofit2.http.Query
import ru.privitro.wrs.support.category.data.api.response.RequestCategoriesDTO

interface RequestCategoryApi {
    @GET("$JIRA_API/scriptrunner/latest/custom/requestTypesForUserByProject")
    suspend fun getRequestTypesForUserByPortal(
        @Query(value = "user_name") userName: String,
        @Query(value = "project_key") projectKey: String,
    ): RequestCategoriesDTO

    companion object {
        private const val JIRA_API = "/api/jira/rest"
    }
}
