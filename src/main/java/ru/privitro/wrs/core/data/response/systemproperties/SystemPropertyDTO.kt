/*
 * Carries one system property's key, value, type and Russian name, each allowed to be null.
 */
package ru.privitro.wrs.core.data.response.systemproperties

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates this class's serializer; no field has a default value.
 */
@Serializable
data class SystemPropertyDTO(
    val propertyKey: String?,
    val value: String?,
    val type: String?,
    val russianName: String?
)
