/*
 * Contract for loading the list of templates, wrapped in Result.
 */
package ru.privitro.wrs.shoplist.domain.usecases

import ru.privitro.wrs.core.model.Template

interface GetTemplatesUseCase {
    suspend fun execute(): Result<List<Template>>
}
