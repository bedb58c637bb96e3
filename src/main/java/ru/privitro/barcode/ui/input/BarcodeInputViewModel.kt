/*
 * Looks up a scanned or typed code through LabelsRepo and turns the result into UI state for the
 * input screen. Each lookup runs on the io context, sets loading to true first and back to false
 * on success or failure, then posts exactly one outcome stream. Barcode lookups publish their
 * result through dataMatrixByBarcodeState, while local code lookups route to a total screen, an
 * attributes screen or a request dialog. lastEnteredBarCode is shared state: a barcode lookup or a
 * NeedRequest status must set it before sendBarcodeRequest can do anything.
 */
package ru.privitro.barcode.ui.input

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.privitro.barcode.NoBarcodeCreatableException
import ru.privitro.barcode.NotFoundException
import ru.privitro.barcode.common.CoroutineContextProvider
import ru.privitro.barcode.common.SingleLiveEvent
import ru.privitro.barcode.models.CodeType
import ru.privitro.barcode.models.local.DataMatrixByBarcode
import ru.privitro.barcode.models.local.DataMatrixStatus
import ru.privitro.barcode.models.view.ProductInfo
import ru.privitro.barcode.repo.LabelsRepo
import ru.privitro.barcode.ui.base.ScopedViewModel

class BarcodeInputViewModel(
    contextProvider: CoroutineContextProvider,
    private val labelsRepo: LabelsRepo,
) : ScopedViewModel(contextProvider) {

    private val loading = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loading

    private val openTotal = SingleLiveEvent<Long>()
    val openTotalLiveData: LiveData<Long> = openTotal

    private val openLocalCodeAttributes = SingleLiveEvent<ProductInfo>()
    val openLocalCodeAttributesLiveData: LiveData<ProductInfo> = openLocalCodeAttributes

    private val error = SingleLiveEvent<CodeType>()
    val errorLiveData: LiveData<CodeType> = error

    private val barcodeRequestDialog = SingleLiveEvent<Unit>()
    val barcodeRequestDialogLiveData: LiveData<Unit> = barcodeRequestDialog

    private val barcodeRequestSuccess = SingleLiveEvent<Unit>()
    val barcodeRequestSuccessLiveData: LiveData<Unit> = barcodeRequestSuccess

    private val notFound = SingleLiveEvent<String>()
    val notFoundLiveData: LiveData<String> = notFound

    private val requestError = SingleLiveEvent<Unit>()
    val requestErrorLiveData: LiveData<Unit> = requestError

    /**
     * Holds the latest successful barcode lookup and stays null until one succeeds. It is assigned
     * directly from the io coroutine rather than posted, because a StateFlow value may be set from
     * any thread.
     */
    private val _dataMatrixByBarcodeState = MutableStateFlow<DataMatrixByBarcode?>(null)
    val dataMatrixByBarcodeState = _dataMatrixByBarcodeState.asStateFlow()

    /**
     * Written by a barcode lookup and by the NeedRequest branch, and read only by
     * sendBarcodeRequest.
     */
    private var lastEnteredBarCode: String? = null

    init {
        // Starts the screen in the not-loading state, so observers receive false before any
        // request runs.
        loading.postValue(false)
    }

    /**
     * A true flag takes the barcode path and a false flag takes the local code path; both paths
     * share the same loading and error streams.
     */
    fun sendCode(byBarcode: Boolean, code: String) {
        if (byBarcode) {
            requestDataMatrixByBarcode(code)
        } else {
            requestDataMatrixByLocalCode(code)
        }
    }

    fun sendBarcodeRequest() {
        // Does nothing when no barcode has been recorded yet. Otherwise the code is captured at
        // call time, so a later lookup cannot change what this request sends.
        lastEnteredBarCode?.let { code ->
            launch(contextProvider.io) {
                loading.postValue(true)
                kotlin.runCatching {
                    labelsRepo.sendApplicationForAssignment(code)
                }.onSuccess {
                    loading.postValue(false)
                    barcodeRequestSuccess.postValue(Unit)
                }.onFailure {
                    loading.postValue(false)
                    requestError.postValue(Unit)
                }
            }
        }
    }

    private fun requestDataMatrixByBarcode(code: String) {
        // The code is stored before the request runs, so a failed lookup still leaves it available
        // for a later sendBarcodeRequest.
        lastEnteredBarCode = code
        launch(contextProvider.io) {
            loading.postValue(true)
            kotlin.runCatching {
                labelsRepo.sendCode(code)
            }.onSuccess {
                loading.postValue(false)
                _dataMatrixByBarcodeState.value = it
            }.onFailure { throwable ->
                loading.postValue(false)
                // NoBarcodeCreatableException reports a BARCODE error type and NotFoundException
                // passes on its message; any other failure, cancellation included, becomes a
                // generic request error.
                when (throwable) {
                    is NoBarcodeCreatableException -> {
                        error.postValue(CodeType.BARCODE)
                    }
                    is NotFoundException -> {
                        notFound.postValue(throwable.xErrorMessage)
                    }
                    else -> {
                        requestError.postValue(Unit)
                    }
                }
            }
        }
    }

    private fun requestDataMatrixByLocalCode(localCode: String) {
        launch(contextProvider.io) {
            loading.postValue(true)
            kotlin.runCatching {
                labelsRepo.sendLocalCode(localCode)
            }.onSuccess {
                loading.postValue(false)
                // The status chooses the screen: a ready data matrix opens the total by its id,
                // missing attributes open the attributes form, and a needed request opens the
                // dialog.
                when (it) {
                    is DataMatrixStatus.DataMatrixReady -> {
                        openTotal.postValue(it.id)
                    }
                    is DataMatrixStatus.NeedAttributes -> {
                        // groupId is widened with toLong to match the constructor of
                        // ProductInfo.WithLocalCode.
                        openLocalCodeAttributes.postValue(
                            ProductInfo.WithLocalCode(
                                it.name,
                                it.groupId.toLong(),
                                it.localCode,
                                it.sap,
                                it.attributes,
                            )
                        )
                    }
                    is DataMatrixStatus.NeedRequest -> {
                        // Replaces any earlier barcode with the one the repo returned, so
                        // confirming the dialog requests assignment for this product.
                        lastEnteredBarCode = it.barcode
                        barcodeRequestDialog.postValue(Unit)
                    }
                }
            }.onFailure { throwable ->
                loading.postValue(false)
                // This path has no NoBarcodeCreatableException case, so such a failure here is
                // reported as a generic request error.
                if (throwable is NotFoundException) {
                    notFound.postValue(throwable.xErrorMessage)
                } else {
                    requestError.postValue(Unit)
                }
            }
        }
    }
}
