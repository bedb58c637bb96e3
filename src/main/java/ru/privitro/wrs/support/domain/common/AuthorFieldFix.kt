/*
 * Tells whether a request field is the Jira author field. Both overloads, one for the remote field
 * and one for its UI value, apply the same test: the field type must be TEXT_FIELD and the Jira
 * schema custom id must equal customId.
 */
package ru.privitro.wrs.support.domain.common

import ru.privitro.wrs.support.domain.model.FieldType
import ru.privitro.wrs.support.domain.model.fieldType
import ru.privitro.wrs.support.domain.model.RequestValueUI
import ru.privitro.wrs.support.domain.model.remote.RequestTypeField

/**
 * Recognizes the Jira custom text field that holds the request author
 * */
object AuthorFieldFix {

    private const val productionCustomId = 13211
    private const val testCustomId = 13211

    /**
     * Selects which of the two id constants both checks compare against.
     */
    private val customId = productionCustomId

    private val fieldType = FieldType.TEXT_FIELD

    fun isAuthorCustomField(requestTypeField: RequestTypeField): Boolean =
        (requestTypeField.fieldType == fieldType ) && (requestTypeField.jiraSchema.customId == customId)

    fun isAuthorCustomField(requestTypeField: RequestValueUI): Boolean =
        (requestTypeField.fieldType == fieldType ) && (requestTypeField.jiraSchema.customId == customId)

}
