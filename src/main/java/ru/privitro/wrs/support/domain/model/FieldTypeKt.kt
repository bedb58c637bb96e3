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

val RequestTypeField.fieldType: FieldType get() = getFieldType(jiraSchema)

/**
 * Shares one lookup, so request values classify fields like request types.
 */
val RequestValueUI.fieldType: FieldType get() = getFieldType(jiraSchema)
