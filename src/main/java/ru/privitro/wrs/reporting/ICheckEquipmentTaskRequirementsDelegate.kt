/*
 * Declares two boolean checks, each keyed by a long id, for implementations to answer.
 */
package ru.privitro.wrs.reporting

interface ICheckEquipmentTaskRequirementsDelegate {

    fun hasAllRequiredAttachments(id: Long): Boolean

    fun isExecutorCommentRequiredAndExists(id: Long): Boolean
}
