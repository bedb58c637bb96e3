/*
 * Loads a print task through the subclass's fetchData, then lets the screen request a preview or
 * create a print job from it, with every result published through LiveData. A loaded task is
 * required: getPreview and sendToPrint read printTaskLiveData.value and do nothing useful until
 * loadData has set it. Each operation posts LOADING and then SUCCESS. Only loadData reports
 * failures through the network state; the other two deliver failures inside one-shot events.
 */
package ru.privitro.wrs.priceprinting.ui.base.remotePrintTask

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.jvm.Throws
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.priceprinting.domain.common.PrintTaskType
import ru.privitro.wrs.priceprinting.domain.exception.ExecutableTaskWithPriceNotFound
import ru.privitro.wrs.priceprinting.domain.mapper.Mapper
import ru.privitro.wrs.priceprinting.domain.model.ui.PrintPreview
import ru.privitro.wrs.priceprinting.domain.model.ui.RemotePrintTaskUI
import ru.privitro.wrs.priceprinting.repository.PricePrintingRepository

// Wraps the block's outcome into Result, logging any failure
private inline fun <T> runCatchingResult(block: () -> T): Result<T> =
        try {
            Result.Success(block())
        } catch (e: Throwable) {
            // Only the message is logged. The exception is returned as Result.Error, so callers
            // post it instead of rethrowing.
            LoggingManager.log("runCatchingResult error ${e.message}")
            Result.Error(e)
        }

/**
 * Subclasses supply fetchData and may override onTaskSuccessfullyPrinted. Everything else is
 * shared.
 */
abstract class RemotePrintTaskViewModel(private val repository: PricePrintingRepository) : ViewModel() {

    // Network
    private val _networkStateLiveData = MutableLiveData<NetworkState>()
    val networkStateLiveData: LiveData<NetworkState> = _networkStateLiveData

    // Task
    private val _printTaskLiveData: MutableLiveData<RemotePrintTaskUI> = MutableLiveData()
    val printTaskLiveData: LiveData<RemotePrintTaskUI>
        get() = _printTaskLiveData

    // Preview
    private val _createPreviewEvent: MutableLiveData<Event<Result<PrintPreview>>> = MutableLiveData()
    val createPreviewEvent: LiveData<Event<Result<PrintPreview>>>
        get() = _createPreviewEvent

    // Print job creation
    private val _createTaskLiveData: MutableLiveData<Event<Result<PrintTaskType>>> = MutableLiveData()
    val createTaskLiveData: LiveData<Event<Result<PrintTaskType>>>
        get() = _createTaskLiveData

    @Throws(ExecutableTaskWithPriceNotFound::class)
    protected abstract suspend fun fetchData(): RemotePrintTaskUI

    /**
     * On failure the network state becomes ERROR and the previously loaded task stays in
     * printTaskLiveData.
     */
    fun loadData() {
        viewModelScope.launch {
            _networkStateLiveData.postValue(NetworkState.LOADING)

            runCatching { fetchData() }
                    .onSuccess { ui ->
                        _printTaskLiveData.postValue(ui)
                        _networkStateLiveData.postValue(NetworkState.SUCCESS)
                    }
                    .exceptionOrNull()?.let { e ->
                        _networkStateLiveData.postValue(NetworkState.ERROR(e))
                    }
        }
    }

    fun getPreview() {
        // Before any task has been loaded this returns without posting anything, so the loading
        // state is never touched.
        val task = printTaskLiveData.value ?: return

        viewModelScope.launch {
            _networkStateLiveData.postValue(NetworkState.LOADING)
            val remoteTask = Mapper.mapToRemote(task)

            // An empty task produces no preview event. Only the loading state is cleared.
            if (remoteTask.elements.isEmpty()) {
                _networkStateLiveData.postValue(NetworkState.SUCCESS)
                return@launch
            }
            // Mapping or repository failures travel inside the event as Result.Error, while the
            // network state still ends as SUCCESS.
            _createPreviewEvent.postValue(Event(runCatchingResult { repository.createPrintJobPreview(remoteTask).let(Mapper::mapToUI) }))
            _networkStateLiveData.postValue(NetworkState.SUCCESS)
        }
    }

    fun sendToPrint() {
        viewModelScope.launch {
            _networkStateLiveData.postValue(NetworkState.LOADING)
            val task = printTaskLiveData.value
            // With no task loaded, LOADING is immediately followed by SUCCESS and no creation
            // event is posted.
            if (task == null) {
                _networkStateLiveData.postValue(NetworkState.SUCCESS)
                return@launch
            }

            val createTaskResult = runCatchingResult {
                val remoteTask = Mapper.mapToRemote(task)
                repository.createPrintJob(remoteTask)
                // The block's value, the job type, becomes the Success payload.
                remoteTask.jobType
            }

            if (createTaskResult is Result.Success) {
                // The hook runs before the event is posted. If it throws, neither the event nor
                // SUCCESS is posted.
                onTaskSuccessfullyPrinted()
            }
            _createTaskLiveData.postValue(Event(createTaskResult))
            _networkStateLiveData.postValue(NetworkState.SUCCESS)
        }
    }

    // Hook for subclasses, called after a print job was created successfully
    protected open suspend fun onTaskSuccessfullyPrinted() {
    }
}
