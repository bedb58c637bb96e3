/*
 * On creation, this ViewModel sends one request built from the stored user id, level text and
 * employee id. It writes the returned employee id and country code back into AppSettings. It then
 * reports the outcome through resultState as LoadingState. The UI reads that state, and can also
 * read the app language through the use case.
 */
package ru.privitro.wrs.documentapplications.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.documentapplications.R
import ru.privitro.wrs.documentapplications.data.remote.models.request.EmployeeIdAndCountryCodeRequest
import ru.privitro.wrs.documentapplications.domain.repositories.DocumentApplicationRepositoryI
import ru.privitro.wrs.documentapplications.model.LoadingState

class DocumentApplicationsViewModel(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val repository: DocumentApplicationRepositoryI,
    private val appSettings: AppSettings,
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
) : ViewModel() {

    /**
     * Starts as InProgress, so observers see loading until the request ends. The state then moves
     * once to Success or Failure and is not reset afterwards.
     */
    private val _resultState = MutableStateFlow<LoadingState>(LoadingState.InProgress)
    val resultState: StateFlow<LoadingState> = _resultState.asStateFlow()

    init {
        // Runs once for each ViewModel instance; nothing here retries the request.
        loadEmployeeIdAndCountyCode()
    }

    private fun loadEmployeeIdAndCountyCode() {
        viewModelScope.launch(dispatcher) {
            // Any exception goes to onFailure, including one from toLong when userId is not
            // numeric.
            runCatching {
                repository.getEmployeeIdAndCountryCode(
                    EmployeeIdAndCountryCodeRequest(
                        appSettings.userId.toLong(),
                        appSettings.level.text,
                        appSettings.employeeId,
                    )
                )
            }.onSuccess { response ->
                response.employeeId?.let { appSettings.employeeId = it.trim() }
                // A null field leaves the stored setting unchanged. The employee id is trimmed,
                // while the country code is stored as received.
                response.countryCode?.let { appSettings.countryCode = it }
                _resultState.value = LoadingState.Success
            }.onFailure {
                val message = it.message.orEmpty()
                // Failure always carries either the exception text or, when the message is null or
                // empty, a fallback string resource.
                _resultState.value = if (message.isNotEmpty()) {
                    LoadingState.Failure(message = message)
                } else {
                    LoadingState.Failure(messageResId = R.string.doc_no_employee_id_and_county_code_error)
                }
            }
        }
    }

    fun getAppLanguage(): Language = getAppLanguageUseCase.execute()

}
