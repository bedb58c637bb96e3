/*
 * Holds one request field with its label and a nullable value of any type; its schema determines
 * its FieldType.
 */
package ru.privitro.wrs.support.domain.model

import ru.privitro.wrs.support.domain.model.remote.JiraSchema

data class RequestValueUI(val fieldId: String,
                          val label: String,
                          val value: Any?,
                          val jiraSchema: JiraSchema)
