@file:JvmName("FieldTypeKt")

package ru.privitro.wrs.support.domain.model

import ru.privitro.wrs.support.domain.model.remote.JiraSchema
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField

// Matches the schema's system or custom type against the known field types
private fun getFieldType(schema: JiraSchema): FieldType {
    // A match on either system or custom is enough; the earliest enum entry wins.
    val type = FieldType.values().find { schema.system == it.type || schema.custom == it.type }
    return type ?: FieldType.UNKNOWN
}

fun RequestTypeField.getFieldType() = getFieldType(jiraSchema)

/**
 * Shares one lookup, so request values classify fields like request types.
 */
fun RequestValueUI.getFieldType() = getFieldType(jiraSchema)
