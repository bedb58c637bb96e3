/*
 * Drives a barcode scanning screen. sendBarcodeInfo looks up a scanned or typed code through
 * LabelsRepo on the io context, then publishes the result in a StateFlow or as one of several
 * one-shot error events. sendBarcodeRequest reuses the last code given to sendBarcodeInfo to send
 * an assignment application. Both paths post loading true before the repository call and false
 * after it, on success or failure.
 */
package ru.privitro.barcode.ui.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.privitro.barcode.NoBarcodeCreatableException
import ru.privitro.barcode.NotFoundException
import ru.privitro.barcode.common.CoroutineContextProvider
import ru.privitro.barcode.common.SingleLiveEvent
import ru.privitro.barcode.models.local.DataMatrixByBarcode
import ru.privitro.barcode.repo.LabelsRepo
import ru.privitro.barcode.ui.base.ScopedViewModel
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.core.livedata.toEvent

class ScannerViewModel(
    contextProvider: CoroutineContextProvider,
    private val labelsRepo: LabelsRepo
) : ScopedViewModel(contextProvider) {

    /**
     * Set by sendBarcodeInfo before its request starts, even if that request fails, so
     * sendBarcodeRequest can reuse it; null until the first call.
     */
    private var lastEnteredBarCode: String? = null

    val loadingLiveData = MutableLiveData<Boolean>()

    val showBarcodeRequestLiveData = SingleLiveEvent<Unit>()
    val showErrorLiveData = SingleLiveEvent<Unit>()
    val supportResumeLiveData = SingleLiveEvent<Unit>()
    val notFoundLiveData = SingleLiveEvent<String>()
    val barcodeRequestSuccessLiveData = SingleLiveEvent<Unit>()

    private val _permissionLiveData = MutableLiveData<Event<Boolean>>()
    val permissionLiveData: LiveData<Event<Boolean>>
        get() = _permissionLiveData

    private val _dataMatrixByBarcodeState = MutableStateFlow<DataMatrixByBarcode?>(null)
    val dataMatrixByBarcodeState = _dataMatrixByBarcodeState.asStateFlow()


    fun sendBarcodeInfo(data: String) {
        lastEnteredBarCode = data

        launch(contextProvider.io) {
            loadingLiveData.postValue(true)

            labelsRepo.runCatching { sendCode(data) }
                // Successfully sent
                .onSuccess { barcodeInfo ->
                    loadingLiveData.postValue(false)
                    // A StateFlow value can be set from the io thread directly, unlike the
                    // LiveData here, which needs postValue. A result equal to the current value
                    // emits nothing new.
                    _dataMatrixByBarcodeState.value = barcodeInfo
                }
                // Display an appropriate error
                .onFailure { exception ->
                    loadingLiveData.postValue(false)
                    // NoBarcodeCreatableException asks the view to offer a barcode request.
                    // NotFoundException passes its xErrorMessage to the view, and any other error
                    // raises the generic error event.
                    when (exception) {
                        is NoBarcodeCreatableException -> showBarcodeRequestLiveData.postValue(Unit)
                        is NotFoundException -> notFoundLiveData.postValue(exception.xErrorMessage)
                        else -> showErrorLiveData.postValue(Unit)
                    }
                }
        }
    }

    fun sendBarcodeRequest() {
        // Does nothing until sendBarcodeInfo has stored a code. The local copy fixes the value the
        // coroutine sends, even if another scan replaces the field meanwhile.
        val lastEnteredBarCode = this.lastEnteredBarCode ?: return

        launch(contextProvider.io) {
            loadingLiveData.postValue(true)

            labelsRepo.runCatching { sendApplicationForAssignment(lastEnteredBarCode) }
                // Successfully sent
                .onSuccess {
                    loadingLiveData.postValue(false)
                    barcodeRequestSuccessLiveData.postValue(Unit)
                }
                // Show an appropriate error
                .onFailure {
                    loadingLiveData.postValue(false)
                    showErrorLiveData.postValue(Unit)
                }
        }
    }

    /**
     * Wraps true in a new Event on every call and uses postValue, so it may be called off the main
     * thread.
     */
    fun permissionScan() = _permissionLiveData.postValue(true.toEvent())
}
