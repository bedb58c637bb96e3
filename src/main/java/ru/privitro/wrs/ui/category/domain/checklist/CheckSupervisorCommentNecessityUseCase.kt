/*
 * Declares a suspending check of whether a template requires a supervisor comment.
 */
package ru.privitro.wrs.ui.category.domain.checklist

interface CheckSupervisorCommentNecessityUseCase {
    suspend fun execute(templateId: Long): Boolean
}
