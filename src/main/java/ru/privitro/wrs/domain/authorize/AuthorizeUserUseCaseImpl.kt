/*
 * URL-encodes only the password as UTF-8 on the IO dispatcher, then calls authorize on the given
 * AppRestApi. The token comes back wrapped in Result, and any Exception becomes a failure instead
 * of being thrown.
 */
package ru.privitro.wrs.domain.authorize

import java.net.URLEncoder
import kotlin.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.privitro.wrs.core.net.model.Token
import ru.privitro.wrs.net.AppRestApi

class AuthorizeUserUseCaseImpl : AuthorizeUserUseCase {

    override suspend fun execute(
        login: String,
        password: String,
        appRestApi: AppRestApi,
    ): Result<Token> {
        return try {
            val encodedPassword = withContext(Dispatchers.IO) {
                // For example, "a b&c" becomes "a+b%26c"; the login is passed unencoded.
                URLEncoder.encode(password, "UTF-8")
            }
            val token = appRestApi.authorize(login, encodedPassword)
            Result.success(token)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
