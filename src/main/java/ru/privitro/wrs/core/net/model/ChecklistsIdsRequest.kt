/*
 * kotlinx.serialization request body wrapping a list of checklist ids.
 */
package ru.privitro.wrs.core.net.model

import kotlinx.serialization.Serializable

@Serializable
data class ChecklistsIdsRequest(val ids: List<Long>)
