/*
 * Authorizes a login and password against the supplied AppRestApi, returning the token or the
 * error as a Result.
 */
package ru.privitro.wrs.domain.authorize

import kotlin.Result
import ru.privitro.wrs.core.net.model.Token
import ru.privitro.wrs.net.AppRestApi

interface AuthorizeUserUseCase {
    suspend fun execute(
        login: String,
        password: String,
        appRestApi: AppRestApi,
    ): Result<Token>
}
