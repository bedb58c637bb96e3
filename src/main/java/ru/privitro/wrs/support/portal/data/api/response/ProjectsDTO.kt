/*
 * Wraps the projects response, holding the project list and an error message, either of which may
 * be absent.
 */
package ru.privitro.wrs.support.portal.data.api.response

import com.google.gson.annotations.SerializedName

data class ProjectsDTO(
    @field:SerializedName("projects") val projects: List<PortalDTO>?,
    @field:SerializedName("error") val errorMessage: String?,
)
