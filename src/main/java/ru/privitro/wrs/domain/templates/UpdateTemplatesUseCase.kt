/*
 * Replaces the stored templates and reports success or failure as a Result.
 */
package ru.privitro.wrs.domain.templates

import ru.privitro.wrs.core.model.Template

interface UpdateTemplatesUseCase {
    suspend fun execute(templates: List<Template>): Result<Unit>
}
