/*
 * Converts the projects response into domain portals, keeping only the entries that carry a key,
 * name and sdId.
 */
package ru.privitro.wrs.support.portal.data

import ru.privitro.wrs.support.portal.data.api.response.PortalDTO
import ru.privitro.wrs.support.portal.data.api.response.ProjectsDTO
import ru.privitro.wrs.support.portal.domain.models.Portal

fun ProjectsDTO.toPortalList(): List<Portal> {
    // A null project list yields an empty list, and an entry missing any field is dropped instead
    // of failing the whole mapping.
    return projects?.mapNotNull { portalDTO: PortalDTO ->
        if (portalDTO.key != null && portalDTO.name != null && portalDTO.sdId != null) {
            Portal(
                portalDTO.key,
                portalDTO.name,
                portalDTO.sdId,
            )
        } else {
            null
        }
    } ?: emptyList()
}
