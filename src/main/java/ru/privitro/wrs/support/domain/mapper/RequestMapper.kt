/*
 * Converts a remote request into its UI model, attaching to each field value the Jira schema from
 * the request-type field that shares its fieldId.
 */
package ru.privitro.wrs.support.domain.mapper

import ru.privitro.wrs.support.domain.model.RequestUI
import ru.privitro.wrs.support.domain.model.RequestValueUI
import ru.privitro.wrs.support.domain.model.remote.JiraSchema
import ru.privitro.wrs.support.domain.model.remote.Request
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField
import ru.privitro.wrs.support.domain.model.remote.RequestValue

/**
 * Field values with no matching request-type field are dropped. With duplicate fieldIds, find uses
 * the first definition. The output order follows requestFieldValues.
 */
fun Request.mapToUI(requestTypeFields: List<RequestTypeField>): RequestUI {
    return RequestUI(
        issueId = issueId,
        issueKey = issueKey,
        requestTypeId = requestTypeId,
        reporter = reporter,
        createdDate = createdDate,
        currentStatus = currentStatus,
        requestFieldValues = requestFieldValues.mapNotNull { field ->
            requestTypeFields.find { it.fieldId == field.fieldId }?.let {
                field.mapToUI(it.jiraSchema)
            }
        }
    )
}

/**
 * Copies the value unchanged; the schema comes from the caller's matched definition.
 */
fun RequestValue.mapToUI(jiraSchema: JiraSchema): RequestValueUI {
    return RequestValueUI(
        fieldId = this.fieldId,
        label = this.label,
        value = this.value,
        jiraSchema = jiraSchema
    )
}
