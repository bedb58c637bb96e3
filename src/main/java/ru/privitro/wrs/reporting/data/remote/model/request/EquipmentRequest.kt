/*
 * Body item for sendToSap; unlike the entity, value must be non-null.
 */
package ru.privitro.wrs.reporting.data.remote.model.request

data class EquipmentRequest(
    val code: Long,
    val name: String,
    val value: Long,
    val comment: String?
)
