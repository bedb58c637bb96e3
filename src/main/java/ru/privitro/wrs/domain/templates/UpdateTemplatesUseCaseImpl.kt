/*
 * Deletes all stored templates and then inserts the given list, wrapping any thrown error in a
 * failed Result.
 */
package ru.privitro.wrs.domain.templates

import ru.privitro.wrs.core.data.dao.TemplateDao
import ru.privitro.wrs.core.model.Template

class UpdateTemplatesUseCaseImpl(
    private val templatesDao: TemplateDao,
) : UpdateTemplatesUseCase {
    override suspend fun execute(templates: List<Template>): Result<Unit> = try {
        // An empty list leaves no templates stored.
        templatesDao.deleteAll()
        templatesDao.insertAll(templates)
        Result.success(Unit)
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
