/*
 * Copies a signed-in account's settings into AppSettings, then refreshes the network session from
 * them. Country, country code and franchise flag are written only when present. After the writes
 * it marks a sync as required and logs a user line read back from the settings. Any throwable is
 * logged, recorded and returned as Either.left, and success returns Either.right(Unit).
 */
package ru.privitro.wrs.auth.domain.usecase

import ru.privitro.wrs.WrsApp
import ru.privitro.wrs.auth.domain.models.AccountSettings
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.functional.Either
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.recordExceptionWithInfo
import ru.privitro.wrs.net.WrsNet

class UpdateAccountSettingsUseCaseImpl(
    private val appSettings: AppSettings,
    private val getAppLanguageUseCase: GetAppLanguageUseCase
) : UpdateAccountSettingsUseCase {

    override suspend fun execute(
        settings: AccountSettings,
        fallbackAuthenticationMethod: Boolean
    ): Either<Throwable, Unit> {
        try {
            // Update app settings
            appSettings.setToken(settings.token)
            appSettings.setLogin(settings.login)
            appSettings.setServer(settings.baseUrl)
            appSettings.setBusinessDirId(settings.businessDirectionId)
            appSettings.setStartGeoCheck(settings.startGeoCheck)
            appSettings.setFinishGeoCheck(settings.finishGeoCheck)
            appSettings.setLevel(settings.level)
            appSettings.setIsDirector(settings.isDirector)
            appSettings.setRoles(settings.roles)
            appSettings.setName(settings.name)
            appSettings.setUserId(settings.userId)
            appSettings.setEmployeeId(settings.employeeId)
            // A null here skips the write rather than clearing it, so a value stored for an
            // earlier account can remain.
            settings.country?.let { appSettings.setCountry(it) }
            settings.countryCode?.let { appSettings.setCountryCode(it) }
            settings.isFranchise?.let { appSettings.setIsFranchise(it) }
            appSettings.setReviewByDirector(settings.reviewByDirector)

            appSettings.setSyncRequired()
            appSettings.setAuthType(settings.authType)
            // A missing sesAvailable is stored as false.
            appSettings.setSimpleSignatureAvailable(settings.sesAvailable ?: false)
            appSettings.setPreferredUsername(settings.preferredUsername)
            appSettings.setFallbackAuthenticationMethod(fallbackAuthenticationMethod)

            // Built from values read back from AppSettings, so login and server reflect what was
            // just written, while rid is whatever was already stored.
            val user =
                "${appSettings.getLogin()} ${appSettings.getServer()} ${appSettings.getRid()}"
            WrsApp.logUser(user)

            // Update network session
            WrsNet.updateSession(getAppLanguageUseCase, appSettings)

            return Either.right(Unit)
        } catch (e: Throwable) {
            val msg = "ResetAppDataUseCaseImpl ${e.stackTraceToString()}"
            LoggingManager.log(msg, true)
            recordExceptionWithInfo(msg)
            return Either.left(e)
        }
    }
}
