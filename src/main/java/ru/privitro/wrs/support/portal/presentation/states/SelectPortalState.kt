/*
 * Holds the portal selection screen's state: the search text, the full and filtered portal lists,
 * and a loading flag.
 */
package ru.privitro.wrs.support.portal.presentation.states

import ru.privitro.wrs.support.portal.domain.models.Portal

data class SelectPortalState(
    val searchText: String = "",
    val portalList: List<Portal> = emptyList(),
    val filteredPortalList: List<Portal> = emptyList(),
    val isLoading: Boolean = false
)
