/*
 * Loads one document application by id through the interactor and exposes the result as two
 * LiveData values: the view state for loading, success or failure, and the loaded application
 * info. Loading starts as soon as the view model is constructed, and retry repeats the same fetch.
 */
package ru.privitro.wrs.documentapplications.ui.application_overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.documentapplications.domain.interactors.DocumentApplicationOverviewInteractor
import ru.privitro.wrs.documentapplications.domain.models.DocumentApplicationInfo
import ru.privitro.wrs.documentapplications.ui.common.ApplicationOverviewViewState
import ru.privitro.wrs.documentapplications.ui.common.base.BaseViewModel

class DocumentApplicationOverviewViewModel(
    private val applicationId: Int,
    private val documentApplicationInteractor: DocumentApplicationOverviewInteractor
) : BaseViewModel<ApplicationOverviewViewState>() {

    override val viewState = MutableLiveData<ApplicationOverviewViewState>()

    val applicationInfo = MutableLiveData<DocumentApplicationInfo>()

    init {
        // The fetch starts on construction, so the fragment only has to observe and never has to
        // trigger the first load.
        fetchApplicationInfo()
    }

    private fun fetchApplicationInfo() {
        // Runs on the IO dispatcher, so every update uses postValue, because setValue may only be
        // called on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            viewState.postValue(ApplicationOverviewViewState.Loading)
            // runCatching turns any throwable from the interactor into a Failure state instead of
            // letting it end the coroutine with an exception.
            runCatching {
                documentApplicationInteractor.getApplication(applicationId)
            }.onSuccess {
                applicationInfo.postValue(it)
                viewState.postValue(ApplicationOverviewViewState.SuccessfulLoad)
            }.onFailure {
                viewState.postValue(ApplicationOverviewViewState.Failure(it))
            }
        }
    }

    /**
     * Repeats the fetch for the same id; posting Loading again hides the fragment's error panel.
     */
    fun retry() {
        fetchApplicationInfo()
    }
}
