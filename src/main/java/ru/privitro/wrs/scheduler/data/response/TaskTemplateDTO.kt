/*
 * Holds one task template read from a serialized response, with every field nullable.
 */
package ru.privitro.wrs.scheduler.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key "active" fills isActive, while every other key matches its property name.
 */
@Serializable
data class TaskTemplateDTO(
    val id: Long?,
    val name: String?,
    val description: String?,
    val type: String?,
    val minAttachCount: Int?,
    val commentRequired: Boolean?,
    val notificationType: String?,
    @SerialName("active")
    val isActive: Boolean?
)
