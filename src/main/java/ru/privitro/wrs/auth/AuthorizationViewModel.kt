/*
 * Runs the login screen: it holds the form fields, validates the server URL and credentials,
 * refreshes system properties, authorizes to get a token, fetches the account and then saves the
 * session into AppSettings. Control flows doAuth → authorization → updateSystemProperties →
 * makeAuth → loadUserInfo → startUpdateInfo, and each network step starts the next one from its
 * success branch. Errors reach the view through three separate state fields, errorMessageResId,
 * errorMessage and authError, and each has its own reset method. When the login or server differs
 * from the one recorded before the attempt, startUpdateInfo wipes local data before it stores the
 * new account.
 */
package ru.privitro.wrs.auth

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.WrsApp
import ru.privitro.wrs.acceptancegoods.data.repository.OrdersRepository
import ru.privitro.wrs.auth.domain.models.Account
import ru.privitro.wrs.auth.domain.usecase.GetAccountUseCase
import ru.privitro.wrs.auth.frameworks.AuthUrlProvider
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.dao.MrmPhotoDao
import ru.privitro.wrs.core.data.dao.WeeklyPhotoDao
import ru.privitro.wrs.core.data.model.Server
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.domain.usecases.systemproperties.UpdateSystemPropertiesUseCase
import ru.privitro.wrs.core.net.model.Token
import ru.privitro.wrs.data.DbsHolder
import ru.privitro.wrs.domain.authorize.AuthorizeUserUseCase
import ru.privitro.wrs.net.NetError
import ru.privitro.wrs.net.WrsNet
import ru.privitro.wrs.net.wrs.net.RestApiClient
import ru.privitro.wrs.supplies.common.SuppliesDelegate
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.ui.BaseViewModel
import ru.privitro.wrs.util.ErrorCode
import ru.privitro.wrs.util.Logger

/**
 * The state starts as a default AuthorizationViewState, and init then overwrites it from stored
 * settings.
 */
class AuthorizationViewModel(
    private val appSettings: AppSettings,
    private val authorizeUseCase: AuthorizeUserUseCase,
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
    private val getUserUseCase: GetAccountUseCase,
    private val acceptanceGoodsRepository: OrdersRepository,
    private val authUrlProvider: AuthUrlProvider,
    private val updateSystemPropertiesUseCase: UpdateSystemPropertiesUseCase,
    private val authorizeUserUseCase: AuthorizeUserUseCase,
    private val weeklyPhotoDao: WeeklyPhotoDao,
    private val mrmPhotoDao: MrmPhotoDao
) : BaseViewModel<AuthorizationViewState>(AuthorizationViewState()) {

    /**
     * These hold the identity of the previous session for the comparison in startUpdateInfo. If
     * they stay empty, the wipe branch always runs, because checkUserData rejects an empty login.
     */
    private var oldLogin: String = ""
    private var oldServer: String = ""
    /**
     * These are snapshots of the stored login and server taken at construction, and the shown code
     * does not update them after a login.
     */
    var savedUsername: String = ""
    var savedServer: String = ""

    /**
     * The stored login is used, or "" when none is stored. The stored server is used, or
     * Server.PROD.baseUrl when none is stored.
     */
    init {
        setState {
            copy(
                login = appSettings.login ?: "",
                server = appSettings.server ?: Server.PROD.baseUrl
            )
        }
        savedUsername = appSettings.login ?: ""
        savedServer = appSettings.server ?: Server.PROD.baseUrl
    }

    fun authorization() {
        // The empty check runs first, so an empty server gets the more specific message instead of
        // failing the URL pattern.
        if (currentState.server == "") {
            setState { copy(errorMessageResId = R.string.fpa_server_url_can_not_be_empty) }
            return
        }

        if (!Patterns.WEB_URL.matcher("https://${currentState.server}")
                .matches()) {
            setState { copy(errorMessageResId = R.string.fpa_incorrect_server_url) }
            return
        }

        setState { copy(isLoading = true) }

        // The old identity is recorded only when both the stored login and oldServer exist.
        // Otherwise oldLogin and oldServer keep their current values, which are empty on a first
        // run.
        if (appSettings.login != null && appSettings.oldServer != null) {
            oldLogin = appSettings.login!!
            oldServer = appSettings.oldServer!!
        }

        // The new server is written and the token blanked before WrsNet.updateSession receives
        // appSettings, so the previous server and token are not carried over.
        appSettings.server = currentState.server
        appSettings.token = ""

        WrsNet.updateSession(getAppLanguageUseCase, appSettings)

        updateSystemProperties()
    }

    private fun updateSystemProperties() {
        viewModelScope.launch {
            // Login starts only after the system properties update succeeds. On failure the
            // message is shown and isLoading is reset.
            updateSystemPropertiesUseCase.execute().onSuccess {
                makeAuth()
            }.onFailure {
                setState { copy(isLoading = false) }
                handleThrowable(it)
            }
        }
    }

    /**
     * makeAuth validates the credentials only after system properties succeed. A validation
     * failure turns loading off and leaves the error resource set by checkUserData.
     */
    private fun makeAuth() {
        if (checkUserData().not()) {
            setState { copy(isLoading = false) }
            return
        }

        setState { copy(isLoading = true) }

        // The api instance comes from the checkApi callback. The request runs in viewModelScope,
        // so it ends with the ViewModel.
        RestApiClient.checkApi(getAppLanguageUseCase, appSettings) { api ->
            viewModelScope.launch {
                authorizeUserUseCase.execute(
                    login = currentState.login,
                    password = currentState.password,
                    appRestApi = api
                ).onSuccess {
                    loadUserInfo(it)
                }.onFailure {
                    // An authorization failure shows its raw message through authError, not
                    // through errorMessage.
                    setState { copy(isLoading = false, authError = it.message) }
                }
            }
        }
    }

    /**
     * The login is checked before the password, so only one error resource is shown at a time, and
     * the login error comes first.
     */
    private fun checkUserData(): Boolean {
        if (currentState.login.isEmpty()) {
            setState { copy(errorMessageResId = R.string.fpa_login_can_not_be_empty) }
            return false
        }
        if (currentState.password.isEmpty()) {
            setState { copy(errorMessageResId = R.string.fpa_password_can_not_be_empty) }
            return false
        }
        return true
    }

    private fun loadUserInfo(token: Token) {
        RestApiClient.checkApi(getAppLanguageUseCase, appSettings) { api ->
            viewModelScope.launch {
                try {
                    val either = getUserUseCase.execute(token.token)
                    // A Left result is logged through handleException and shown as authError: the
                    // mapped NetError's text, else the error's own message.
                    if (either.isLeft()) {
                        // leftOrNull can return null, so a generic exception stands in to keep the
                        // error handling non-null.
                        val error = either.leftOrNull() ?: Exception("Unknown exception")
                        val netError = handleException(error)
                        setState { copy(isLoading = false, authError = netError?.getErrorMessage(WrsApp.appContext, R.string.fpa_unknown_error) ?: error.message) }
                        return@launch
                    }
                    val account = either.getOrThrow()

                    startUpdateInfo(account, token)
                } catch (e: Exception) {
                    // On a thrown exception the error is only logged, and authError is cleared, so
                    // the view shows no message for this path.
                    handleException(e)
                    setState { copy(isLoading = false, authError = null) }
                }
            }
        }
    }

    /**
     * The business-dir request is launched as a child of this coroutineScope, so startUpdateInfo
     * returns only after that request ends. The user-level request runs in viewModelScope instead.
     */
    private suspend fun startUpdateInfo(account: Account, token: Token) {
        coroutineScope {
            // A different login or server triggers the wipe. This clears both photo DAOs,
            // recreates the task database, clears supplies data and orders, and resets checklist
            // and category to -1 and group to "".
            if (currentState.login != oldLogin || currentState.server != oldServer) {
                setState { copy(needClearPictureDirectory = true) }
                DbsHolder.deleteAllTables(weeklyPhotoDao, mrmPhotoDao)
                TaskDb.getInstance().recreate()
                SuppliesDelegate.clearData()
                acceptanceGoodsRepository.deleteAll()
                appSettings.checklist = -1L
                appSettings.category = -1L
                appSettings.group = ""
            }

            // For example, roles ["ROLE_SHOPDIR", "ROLE_SUPERVISOR"] give
            // "ROLE_SHOPDIR|ROLE_SUPERVISOR" with isDirector true. Later in this method
            // reviewByDirector is also set true.
            val roles = account.roles.joinToString(separator = "|")
            var isDirector = account.roles.contains("ROLE_DIRECTOR")
            if (!isDirector) isDirector = account.roles.contains("ROLE_SHOPDIR")
            // The name is built as first name, one space, last name: "First" and "Last" give
            // "First Last".
            var name = account.firstName.plus(" ")
            name += account.lastName

            // The new token is stored before the follow-up requests get an api from checkApi.
            appSettings.token = token.token
            val userId = account.id

            var deferredUser: Deferred<Job>? = null
            RestApiClient.checkApi(getAppLanguageUseCase, appSettings) { api ->
                launch {
                    try {
                        val businessDir = api.getBusinessDir()
                        appSettings.businessDirId = businessDir.id
                        appSettings.startGeoCheck = businessDir.geoCheckStart
                        appSettings.finishGeoCheck = businessDir.geoCheckFinish
                    } catch (e: Exception) {
                        // A failure is only logged, so businessDirId and the geo-check flags keep
                        // their earlier values.
                        handleException(e)
                    }
                }

                deferredUser = viewModelScope.async {
                    launch {
                        try {
                            val user = api.getUserWithLevel(userId)

                            // A null level leaves the stored level unchanged.
                            if (user.level != null) {
                                appSettings.level = user.level
                            }
                        } catch (e: Exception) {
                            handleException(e)
                        }
                    }
                }
            }

            // Wait for the user level request started by the callback, if it ran synchronously
            deferredUser?.await()

            // server, oldServer and login are stored together, so the next authorization compares
            // against this session.
            appSettings.server = currentState.server
            appSettings.oldServer = currentState.server
            appSettings.login = currentState.login
            appSettings.setIsDirector(isDirector)
            appSettings.roles = roles
            appSettings.name = name
            appSettings.userId = account.id
            // The country falls back to "RU" and the franchise flag to false. countryCode and
            // employeeId are only overwritten when present, and employeeId is trimmed first.
            appSettings.country = account.country ?: "RU"
            appSettings.setIsFranchise(account.isFranchise ?: false)
            account.countryCode?.let {
                appSettings.countryCode = it
            }
            account.employeeId?.let {
                appSettings.employeeId = it.trim()
            }
            appSettings.reviewByDirector = account.roles.contains("ROLE_SUPERVISOR")
            appSettings.setSyncRequired()
            appSettings.setAuthType(account.authType)

            // The log line reads the values just written, with two spaces between login and
            // server.
            val userLogInfo = appSettings.run { "$login  $server $rid" }
            appSettings.setIsOldAuthenticationMethod(true)
            WrsApp.logUser(userLogInfo)

            // isAuthSuccess is set only at the end of this path. Every earlier failure turns off
            // isLoading instead.
            setState { copy(isLoading = false, isAuthSuccess = true) }
        }
    }

    /**
     * The setters store raw input. Trimming happens only in doAuth.
     */
    fun setUsername(username: String) {
        setState { copy(login = username) }
    }

    fun setPassword(password: String) {
        setState { copy(password = password) }
    }

    fun setServer(server: String) {
        setState { copy(server = server) }
    }

    /**
     * Each reset clears one of the three error channels and leaves the others untouched.
     */
    fun resetErrorMessage() {
        setState { copy(errorMessageResId = null) }
    }

    fun resetErrorText() {
        setState { copy(errorMessage = null) }
    }

    fun resetAuthError() {
        setState { copy(authError = null) }
    }

    /**
     * Whitespace is trimmed here, and the trimmed login and server are stored in the state
     * that authorization() reads.
     */
    fun doAuth() {
        Logger.l("auth")
        val login = crop(currentState.login)
        val pass = crop(currentState.password)
        val server = crop(currentState.server)
        setState { copy(isHideKeyboard = true) }
        // The login and server are written back trimmed, but the trimmed password is only checked
        // and never stored. makeAuth therefore sends the untrimmed password from the state.
        if (login != null && pass != null && server != null) {
            setState { copy(login = login, server = server) }
            authUrlProvider.baseUrl = server
            authorization()
            setState { copy(isHideKeyboard = false) }
        }
    }

    /**
     * crop removes trailing and then leading whitespace: "  user\t " becomes "user". A null input
     * stays null.
     */
    private fun crop(s: String?): String? {
        return s?.replace("\\s+$".toRegex(), "")?.replace("^\\s+".toRegex(), "")
    }

    /**
     * handleException maps HTTP errors to NetError. UNAUTHORIZED with the header x-error
     * "BadCredentialsException" gives bad credentials, and any other UNAUTHORIZED gives a generic
     * auth error. PREDICTION_FILED and NO_CLUSTER get their own errors. Other HTTP codes and
     * non-HTTP throwables are only logged and return null. runnable runs only for an
     * HttpException.
     */
    private fun handleException(
        t: Throwable,
        runnable: (() -> Unit)? = null
    ): NetError? {
        var error: NetError? = null
        if (t is HttpException) {
            when (t.code()) {
                ErrorCode.UNAUTHORIZED.code -> {
                    val xError = t.response()?.headers()?.get("x-error")

                    if (xError == "BadCredentialsException") {
                        error = NetError.errorBadCredentials()
                    } else {
                        error = NetError.errorAuthError()
                    }

                }

                ErrorCode.PREDICTION_FILED.code -> error = NetError.errorNoDivision()
                ErrorCode.NO_CLUSTER.code -> error = NetError.errorNoCluster()
                else -> {
                    Logger.l(t)
                    t.printStackTrace()
                }
            }

            runnable?.invoke()
        } else {
            Logger.l(t.localizedMessage)
            t.printStackTrace()
        }

        return error
    }

    /**
     * A throwable without a message shows the unknown-error resource. Otherwise its text goes to
     * errorMessage.
     */
    private fun handleThrowable(throwable: Throwable?) {
        val message = throwable?.message
        if (message == null) {
            setState { copy(errorMessageResId = R.string.fpa_unknown_error) }
        } else {
            setState { copy(errorMessage = message) }
        }
    }
}
