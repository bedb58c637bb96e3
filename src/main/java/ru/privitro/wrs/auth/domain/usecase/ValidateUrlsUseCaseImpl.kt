/*
 * Treats every input, including a null URL, as valid: the argument is never examined and the
 * result is always ServerValidationResult.ValidRelease.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.domain.models.ServerValidationResult
import ru.privitro.wrs.core.data.model.Server

class ValidateUrlsUseCaseImpl : ValidateUrlsUseCase {
    override fun execute(url: String?): ServerValidationResult {
        Server.servers
        return ServerValidationResult.ValidRelease
    }
}
