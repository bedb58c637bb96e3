/*
 * Implements the login contract by handing each step to a use case, the shared app settings or the
 * URL provider. The server URL set through updateServerUrl is kept in authUrlProvider and read
 * back during authenticate, so it should be set before authenticating. Fetching the configuration
 * saves its end-session info before onSuccess runs. Authentication is a two-stage chain: the code
 * exchange, then the user-info lookup. App data is reset and new account settings are stored only
 * when both stages succeed.
 */
package ru.privitro.wrs.auth.domain.interactors

import ru.privitro.wrs.auth.data.request.KeycloakAuthRequestDTO
import ru.privitro.wrs.auth.domain.models.AccountSettings
import ru.privitro.wrs.auth.domain.models.KeycloakConfiguration
import ru.privitro.wrs.auth.domain.models.ServerValidationResult
import ru.privitro.wrs.auth.domain.usecase.GetKeycloakConfigurationUseCase
import ru.privitro.wrs.auth.domain.usecase.GetUserInfoUseCase
import ru.privitro.wrs.auth.domain.usecase.KeycloakAuthenticateUseCase
import ru.privitro.wrs.auth.domain.usecase.ResetAppDataUseCase
import ru.privitro.wrs.auth.domain.usecase.SaveKeycloakEndSessionInfoUseCase
import ru.privitro.wrs.auth.domain.usecase.UpdateAccountSettingsUseCase
import ru.privitro.wrs.auth.domain.usecase.ValidateUrlsUseCase
import ru.privitro.wrs.auth.frameworks.AuthUrlProvider
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.model.KeycloakLogout
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.functional.Either

class KeycloakAuthInteractorImpl(
    private val appSettings: AppSettings,
    private val authUrlProvider: AuthUrlProvider,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase,
    private val getKeycloakConfigurationUseCase: GetKeycloakConfigurationUseCase,
    private val keycloakAuthenticateUseCase: KeycloakAuthenticateUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val resetAppDataUseCase: ResetAppDataUseCase,
    private val updateAccountSettingsUseCase: UpdateAccountSettingsUseCase,
    private val saveKeycloakEndSessionInfoUseCase: SaveKeycloakEndSessionInfoUseCase,
    private val validateUrlsUseCase: ValidateUrlsUseCase
) : KeycloakAuthInteractor {

    override fun isAuthorized(): Boolean = appSettings.isAuthorized()

    override fun isServerUrlValid(url: String?): ServerValidationResult =
        validateUrlsUseCase.execute(url)

    override fun updateServerUrl(serverUrl: String) {
        // The value lives on the provider, so later reads such as the baseUrl in authenticate see
        // what was last set here.
        authUrlProvider.baseUrl = serverUrl
    }

    override fun getKeycloakLogoutInfo(): KeycloakLogout? = appSettings.getKeycloakLogoutInfo()

    // Stores the end-session info of the given configuration
    private fun saveEndSessionInfo(configuration: KeycloakConfiguration) =
        saveKeycloakEndSessionInfoUseCase.execute(configuration)

    override suspend fun getKeycloakConfiguration(
        onSuccess: suspend (KeycloakConfiguration) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Left carries the failure and goes straight to onError, while Right carries the
        // configuration.
        when (val result = getKeycloakConfigurationUseCase.execute()) {
            is Either.Left -> onError(result.value)
            is Either.Right -> {
                val configuration: KeycloakConfiguration = result.value
                // The end-session info is stored before onSuccess runs, so any follow-up work in
                // the callback comes after the save.
                saveKeycloakEndSessionInfoUseCase.execute(configuration)
                onSuccess(configuration)
            }
        }
    }

    override fun isNetworkAvailable(): Boolean = checkNetworkAvailableUseCase.execute()

    override suspend fun authenticate(
        code: String,
        onAuthenticated: Boolean,
        onSuccess: suspend () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The authorization code is wrapped in a request DTO and exchanged, and the result is
        // branched on with isRight.
        val authenticateResult =
            keycloakAuthenticateUseCase.execute(KeycloakAuthRequestDTO(code))

        if (authenticateResult.isRight()) {
            // This is reached only after isRight returned true, so the value is read from the
            // success side.
            val authenticateResultRight = authenticateResult.getOrThrow()
            val token = authenticateResultRight.token
            val email = authenticateResultRight.email
            // This is whatever updateServerUrl last stored on the provider.
            val baseUrl = authUrlProvider.baseUrl
            val sesAvailable = authenticateResultRight.sesAvailable
            val preferredUsername = authenticateResultRight.preferredUsername

            // The token and claims from the exchange are passed on to build the account settings.
            val accountSettingsResult = getUserInfoUseCase.execute(
                jwt = token,
                email = email,
                baseUrl = baseUrl,
                sesAvailable = sesAvailable,
                preferredUsername = preferredUsername
            )

            if (accountSettingsResult.isRight()) {
                // The reset happens only after the user-info lookup succeeds, so a failed login
                // leaves existing data untouched. It also runs before the new settings are
                // written.
                resetAppDataUseCase.execute()
                val accountSettings: AccountSettings = accountSettingsResult.getOrThrow()
                // onAuthenticated is forwarded unchanged, since this method does not read it
                // itself.
                updateAccountSettingsUseCase.execute(accountSettings, onAuthenticated)
                onSuccess()
            } else {
                val exception = accountSettingsResult.leftOrNull()
                // leftOrNull may yield null, so a generic exception ensures onError always
                // receives a Throwable.
                onError(exception ?: Exception("Unknown exception in accountSettingsResult"))
            }
        } else {
            val exception = authenticateResult.leftOrNull()
            // The same fallback applies to the code-exchange stage, with a message naming that
            // stage.
            onError(exception ?: Exception("Unknown exception in authenticateResult"))
        }
    }
}
