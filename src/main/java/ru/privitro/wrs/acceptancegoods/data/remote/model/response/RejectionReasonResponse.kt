/*
 * Holds one rejection reason's numeric id, name and type string.
 */
package ru.privitro.wrs.acceptancegoods.data.remote.model.response

data class RejectionReasonResponse (
    val id: Long,
    val name: String,
    val type: String
)
