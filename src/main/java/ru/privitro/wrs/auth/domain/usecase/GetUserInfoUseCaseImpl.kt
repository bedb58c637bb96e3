/*
 * Builds the signed-in user's AccountSettings by running four use cases in a fixed order with the
 * same jwt and merging their results through mapToDomainAccountSettings. Each step unwraps its
 * Either with getOrThrow inside a single try block, so anything thrown by one step skips the rest
 * and lands in the catch, which logs the error and returns it as Either left.
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.auth.data.mappers.mapToDomainAccountSettings
import ru.privitro.wrs.auth.domain.models.AccountLevel
import ru.privitro.wrs.auth.domain.models.AccountSettings
import ru.privitro.wrs.auth.domain.models.BusinessDirection
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.recordExceptionWithInfo

class GetUserInfoUseCaseImpl(
    private val getAccountUseCase: GetAccountUseCase,
    private val getBusinessDirectionUseCase: GetBusinessDirectionUseCase,
    private val getUserWithLevelUseCase: GetUserWithLevelUseCase,
    private val updateSystemPropertiesAuthUseCase: UpdateSystemPropertiesAuthUseCase,
) : GetUserInfoUseCase {

    override suspend fun execute(
        jwt: String,
        email: String,
        baseUrl: String,
        sesAvailable: Boolean?,
        preferredUsername: String?,
    ): Either<Throwable, AccountSettings> =
        try {
            // System properties are updated first, with the jwt as the argument; the value is not
            // used, and only a thrown failure stops the flow.
            updateSystemPropertiesAuthUseCase
                .execute(
                    systemProperties = jwt
                )
                .getOrThrow()

            getAccountUseCase
                .execute(
                    bearer = jwt
                )
                .getOrThrow()
                .let { account ->

                    val businessDirection: BusinessDirection = getBusinessDirectionUseCase
                        .execute(
                            bearer = jwt
                        )
                        .getOrThrow()

                    // This must come after getAccount because it needs account.id; the business
                    // direction call above does not use the account but still runs after it.
                    val userWithLevel: AccountLevel = getUserWithLevelUseCase
                        .execute(
                            bearer = jwt,
                            userId = account.id
                        )
                        .getOrThrow()

                    Either.right(
                        mapToDomainAccountSettings(
                            account = account,
                            businessDirection = businessDirection,
                            accountLevel = userWithLevel,
                            email = email,
                            token = jwt,
                            baseUrl = baseUrl,
                            sesAvailable = sesAvailable,
                            preferredUsername = preferredUsername
                        )
                    )
                }
        } catch (error: Throwable) {
            // The full stack trace goes into one message, which is written to the error log and
            // recorded with recordExceptionWithInfo before the original error is returned.
            val errorMessage = "GetUserInfoUseCaseImpl ${error.stackTraceToString()}"
            LoggingManager.log(
                log = errorMessage,
                isError = true
            )
            recordExceptionWithInfo(info = errorMessage)
            Either.left(
                error
            )
        }
}
