/*
 * Holds one request-type field: its id, texts, required flag, allowed values and schema.
 */
package ru.privitro.wrs.support.domain.model.remote

data class RequestTypeField(
    val fieldId: String,
    val name: String,
    val description: String,
    val required: Boolean,
    val validValues: List<ValidValue>,
    val jiraSchema: JiraSchema
)
