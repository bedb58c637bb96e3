/*
 * Declares the Retrofit call that fetches the projects available to a user, who is passed as the
 * user_name query parameter.
 */
package ru.privitro.wrs.support.portal.data.api

import retrofit2.http.GET
import retrofit2.http.Query
import ru.privitro.wrs.support.portal.data.api.response.ProjectsDTO

interface SelectPortalApi {

    @GET("$JIRA_API/scriptrunner/latest/custom/projectsForUser")
    suspend fun getProjectsForUser(@Query("user_name") query: String): ProjectsDTO

    companion object {
        private const val JIRA_API = "/api/jira/rest"
    }
}
