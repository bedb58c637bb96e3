/*
 * Loads a product's attribute group, checks the attribute values the user picked, and asks
 * LabelsRepo for a DataMatrix label, reporting results through LiveData events and a load-state
 * flow. getAttributesData fills attributesData. onGetLabelClick then reads it to choose between a
 * date-based request and a local-code request. Both paths map the returned DataMatrixStatus the
 * same way: a ready label posts its id, and NeedRequest stores a barcode and opens a dialog.
 * orderDataMatrix sends the follow-up application using that stored barcode and the dates saved by
 * the date path, and does nothing until a NeedRequest has been received.
 */
package ru.privitro.barcode.attributes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.privitro.barcode.NotFoundException
import ru.privitro.barcode.R
import ru.privitro.barcode.WrongServerResponseException
import ru.privitro.barcode.attributes.domain.GetActiveAttributesByGroupIdUseCase
import ru.privitro.barcode.attributes.domain.GetGroupWithAttributesUseCase
import ru.privitro.barcode.common.CoroutineContextProvider
import ru.privitro.barcode.common.SingleLiveEvent
import ru.privitro.barcode.models.AttributeType
import ru.privitro.barcode.models.local.AttributeWithParameters
import ru.privitro.barcode.models.local.DataMatrixStatus
import ru.privitro.barcode.models.remote.AttributeWithValue
import ru.privitro.barcode.models.view.GroupWithAttributes
import ru.privitro.barcode.models.view.ProductInfo
import ru.privitro.barcode.repo.LabelsRepo
import ru.privitro.barcode.ui.base.ScopedViewModel
import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.core.util.date.getStringDate

class AttributesSelectionViewModel(
    val productInfo: ProductInfo,
    contextProvider: CoroutineContextProvider,
    private val labelsRepo: LabelsRepo,
    private val getActiveAttributesByGroupIdUseCase: GetActiveAttributesByGroupIdUseCase,
    private val getGroupWithAttributesUseCase: GetGroupWithAttributesUseCase
) : ScopedViewModel(contextProvider) {

    /**
     * Set only when a request returns DataMatrixStatus.NeedRequest. While it is null,
     * orderDataMatrix is a no-op.
     */
    private var lastEnteredBarcode: String? = null

    val attributesData = MutableLiveData<GroupWithAttributes>()
    /**
     * Carries the id from a DataMatrixReady result.
     */
    val labelRequest = SingleLiveEvent<Long>()
    val labelRequestError = MutableLiveData<String>()
    val applicationAssignmentRequest = MutableLiveData<Unit>()
    val needSyncEvent = MutableLiveData<Unit>()
    val barcodeRequestDialog = SingleLiveEvent<Unit>()
    val barcodeRequestSuccess = SingleLiveEvent<Unit>()

    /**
     * Starts as Success, so no loading state is shown before the first label request.
     */
    private val _loadState: MutableStateFlow<LoadState<Unit>> =
        MutableStateFlow(LoadState.Success(Unit))
    val loadState: StateFlow<LoadState<Unit>> = _loadState.asStateFlow()


    // JVM name differs from the attributesData property getter to avoid a signature clash
    @JvmName("getAttributesData_2")
    fun getAttributesData() {
        // On failure the stack trace is printed and needSyncEvent is posted instead of any
        // attributes, so attributesData keeps whatever value it had before.
        launch(contextProvider.io) {
            runCatching {
                getGroupWithAttributesUseCase.execute(productInfo)
            }.onSuccess { attributes ->
                attributesData.postValue(attributes)
            }.onFailure { e ->
                e.printStackTrace()
                needSyncEvent.postValue(Unit)
            }
        }
    }


    fun onGetLabelClick(selectedAttributes: List<AttributeWithValue>) {
        // Loading is set on the caller's thread before the coroutine starts. Every exit of
        // sendDateAttrs and sendLocalCodeAttrs then replaces it with Success or Error.
        _loadState.value = LoadState.Loading
        viewModelScope.launch(contextProvider.io) {
            // If attributesData has not loaded yet, its value is null, this evaluates to false,
            // and the local-code path is taken.
            val isDateAttrsPresentInCurrentProduct =
                attributesData.value?.attributes?.any { it.type == AttributeType.DATE } == true
            if (isDateAttrsPresentInCurrentProduct)
                sendDateAttrs(selectedAttributes)
            else sendLocalCodeAttrs(selectedAttributes)
        }
    }

    fun orderDataMatrix() {
        lastEnteredBarcode?.let { barcode ->
            launch(contextProvider.io) {
                runCatching {
                    val isDateAttrsPresentInCurrentProduct =
                        attributesData.value?.attributes?.any { it.type == AttributeType.DATE } == true
                    if (isDateAttrsPresentInCurrentProduct) {
                        // expirationDate and productionDate are the strings stored by the last
                        // sendDateAttrs call that passed validation. They are empty if no such
                        // call happened.
                        labelsRepo.sendApplicationForAssignmentWithDates(barcode,  expirationDate, productionDate)
                    } else {
                        labelsRepo.sendApplicationForAssignment(barcode)
                    }
                }.onSuccess {
                    barcodeRequestSuccess.postValue(Unit)
                }.onFailure {
                    // Any failure from either repo call ends here. barcodeRequestSuccess is posted
                    // only when the call returns normally.
                    labelRequestError.postValue(null)
                }
            }
        }
    }

    /**
     * Both fields hold yyyyMMdd strings written in sendDateAttrs and read later by
     * orderDataMatrix.
     */
    private var expirationDate: String = ""
    private var productionDate: String = ""
    private suspend fun sendDateAttrs(list: List<AttributeWithValue>) {
        val allAttrs = getActiveAttributesByGroupIdUseCase.execute(productInfo.groupId)
        // Every active attribute of the group must be selected before any date check runs.
        if (!checkAttributesMatch(allAttrs, list)) {
            _loadState.value = LoadState.Error(R.string.bc_necessary_attrs_not_selected)
            return
        }

        // checkDatesMatch also fails when either date attribute is missing or has no dateValue, so
        // that case is reported with the same error string.
        if (!checkDatesMatch(list)) {
            _loadState.value =
                LoadState.Error(R.string.bc_production_after_expiration_error)
            return
        }


        // Both dates are known to exist here because checkDatesMatch passed, so neither string is
        // empty.
        val expirationDate = extractDateString(LabelsRepo.EXPIRATION_DATE_ATTRIBUTE_ID, list)
        val productionDate = extractDateString(LabelsRepo.PRODUCTION_DATE_ATTRIBUTE_ID, list)
        this@AttributesSelectionViewModel.expirationDate = expirationDate
        this@AttributesSelectionViewModel.productionDate = productionDate
        val localCodeSendResult =
            try {
                labelsRepo.sendDateAttrsForDataMatrix(
                    productInfo,
                    expirationDate,productionDate
                )
            } catch (e: Throwable) {
                when (e) {
                    is NotFoundException -> {
                        // The server's message is used when present. Otherwise the error carries
                        // an empty string.
                        _loadState.value = LoadState.Error(e.xErrorMessage ?: "")
                    }

                    is WrongServerResponseException -> {
                        _loadState.value = LoadState.Error(e.messageResId)
                    }

                    else -> {
                        _loadState.value = LoadState.Error(R.string.bc_unknown_error)
                    }
                }
                return
            }
        when (localCodeSendResult) {
            is DataMatrixStatus.DataMatrixReady -> {
                labelRequest.postValue(localCodeSendResult.id)
                _loadState.value = LoadState.Success(Unit)
            }

            is DataMatrixStatus.NeedAttributes -> {
                _loadState.value =
                    LoadState.Error(R.string.bc_no_barcode_no_datmatrix)
            }

            is DataMatrixStatus.NeedRequest -> {
                // Keeps the barcode for orderDataMatrix and sets Success, so the dialog opens
                // without an error state showing.
                lastEnteredBarcode = localCodeSendResult.barcode
                barcodeRequestDialog.postValue(Unit)
                _loadState.value = LoadState.Success(Unit)
            }
        }
    }

    private fun checkAttributesMatch(
        activeAttributes: List<AttributeWithParameters>,
        selectedAttributes: List<AttributeWithValue>
    ): Boolean {
        // For example, with active ids [1,2,3], selected [1,2,3] gives true. Selected [1,2] fails
        // the size check. Selected [1,2,2] passes the size check but is false because id 3 is
        // missing.
        return if (selectedAttributes.isEmpty()) false
        else if (activeAttributes.size != selectedAttributes.size) false
        else activeAttributes.all { attr -> selectedAttributes.any { it.id == attr.id } }
    }

    // Attribute id 5 holds the expiration date, id 4 the production date
    private fun checkDatesMatch(list: List<AttributeWithValue>): Boolean {
        val expirationDate = list.firstOrNull { it.id == LabelsRepo.EXPIRATION_DATE_ATTRIBUTE_ID }?.dateValue ?: return false
        val productionDate = list.firstOrNull { it.id == LabelsRepo.PRODUCTION_DATE_ATTRIBUTE_ID }?.dateValue ?: return false
        // Uses Date.after, so equal production and expiration dates are accepted.
        return !productionDate.after(expirationDate)
    }

    private fun extractDateString(idInList: Long, list: List<AttributeWithValue>): String {
        val date = list.firstOrNull { it.id == idInList }?.dateValue
        // An absent attribute or a null dateValue yields an empty string rather than an error.
        if (date == null) return ""
        else return getStringDate(date, "yyyyMMdd")
    }


    private suspend fun sendLocalCodeAttrs(list: List<AttributeWithValue>) {
        // Only products with a local code are sent from here; any other product ends in an error.
        val productInfo = productInfo as? ProductInfo.WithLocalCode ?: run {
            _loadState.value = LoadState.Error(R.string.bc_unknown_error)
            return
        }

        // A null parameterId means no value was chosen for that attribute, so the request is not
        // sent.
        if (list.any { it.parameterId == null }) {
            _loadState.value =
                LoadState.Error(R.string.bc_select_all_attributes)
            return
        } else {
            val localCodeSendResult = try {
                labelsRepo.sendAttributesForLocalCode(
                    productInfo.localCode,
                    productInfo.groupId.toString(),
                    list
                )
            } catch (e: Throwable) {
                // On this path server errors go to labelRequestError, not to the load state. The
                // state is reset to Success so loading stops.
                if (e is NotFoundException)
                    labelRequestError.postValue(e.xErrorMessage ?: "")
                else labelRequestError.postValue(e.message)
                _loadState.value = LoadState.Success(Unit)
                return
            }
            when (localCodeSendResult) {
                is DataMatrixStatus.DataMatrixReady -> {
                    labelRequest.postValue(localCodeSendResult.id)
                    _loadState.value = LoadState.Success(Unit)
                }

                is DataMatrixStatus.NeedAttributes -> {
                    // NeedAttributes is not expected after all attributes were sent, so it is
                    // reported as an unknown error.
                    _loadState.value =
                        LoadState.Error(R.string.bc_unknown_error)
                }

                is DataMatrixStatus.NeedRequest -> {
                    lastEnteredBarcode = localCodeSendResult.barcode
                    barcodeRequestDialog.postValue(Unit)
                    _loadState.value = LoadState.Success(Unit)
                }
            }
        }
    }




}
