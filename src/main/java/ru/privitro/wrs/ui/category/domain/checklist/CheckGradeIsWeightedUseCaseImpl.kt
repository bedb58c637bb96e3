/*
 * Reports true only when the grade the template DAO gives for the checklist equals "weighted";
 * with the literal on the left, a null grade simply yields false.
 */
package ru.privitro.wrs.ui.category.domain.checklist

import ru.privitro.wrs.core.data.dao.TemplateDao

class CheckGradeIsWeightedUseCaseImpl(private val templateDao: TemplateDao) : CheckGradeIsWeightedUseCase {
    override suspend fun execute(checklistId: Long): Boolean =
        "weighted" == templateDao.coGetGradeByChecklist(checklistId)
}
