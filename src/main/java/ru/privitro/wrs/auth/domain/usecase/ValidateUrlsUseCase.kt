/*
 * Contract for checking a possibly null server URL and reporting a ServerValidationResult.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.ServerValidationResult

interface ValidateUrlsUseCase {
    fun execute(url: String?): ServerValidationResult
}
