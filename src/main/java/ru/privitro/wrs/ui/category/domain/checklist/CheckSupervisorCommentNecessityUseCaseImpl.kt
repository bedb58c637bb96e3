/*
 * Decides whether a supervisor comment is required for a template, which is looked up by id
 * through the template DAO.
 */
package ru.privitro.wrs.ui.category.domain.checklist

import ru.privitro.wrs.core.data.dao.TemplateDao

class CheckSupervisorCommentNecessityUseCaseImpl(private val templateDao: TemplateDao) : CheckSupervisorCommentNecessityUseCase {
    override suspend fun execute(templateId: Long): Boolean {
        val template = templateDao.coGetTemplateById(templateId)

        // Only an explicit false turns the requirement off: a missing template or a null flag is
        // not equal to false, so either yields true.
        return when (template?.supervisorCommentNecessity == false) {
            true -> false
            else -> true
        }
    }
}
