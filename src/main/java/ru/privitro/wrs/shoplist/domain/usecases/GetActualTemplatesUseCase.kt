/*
 * Contract for fetching the templates that count as current at a given instant.
 */
package ru.privitro.wrs.shoplist.domain.usecases

import kotlinx.datetime.Instant
import ru.privitro.wrs.core.model.Template

interface GetActualTemplatesUseCase {
    suspend fun execute(currentTime: Instant): Result<List<Template>>
}
