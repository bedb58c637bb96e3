/*
 * Checks scanned item codes against one box of one good in an order, marks the box accepted once
 * enough items pass, and lets the user reject this box or every box of the good. The view calls
 * the public methods, and each outcome comes back as a posted LiveData value. Most of these are
 * Event-wrapped signals, while barcodeScannerOn switches the camera scanner on and off. The
 * per-good targets used by the scan and reject paths are copied from goodInfo only inside the
 * goodToBoxInfo switchMap, so that LiveData must be observed before scans and rejections compare
 * against real targets. Interactor calls run on Dispatchers.IO, which is why every update uses
 * postValue.
 */
package ru.privitro.wrs.acceptancegoods.ui.verifyItems.scanItems

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.privitro.wrs.acceptancegoods.common.BoxStatus
import ru.privitro.wrs.acceptancegoods.common.RejectionType
import ru.privitro.wrs.acceptancegoods.domain.interactors.OrdersInteractor
import ru.privitro.wrs.acceptancegoods.domain.interactors.PermissionsInteractor
import ru.privitro.wrs.acceptancegoods.domain.model.BoxInfo
import ru.privitro.wrs.acceptancegoods.domain.model.GoodInfo
import ru.privitro.wrs.acceptancegoods.domain.model.ScanItemResult
import ru.privitro.wrs.core.livedata.Event

class ScanItemsViewModel(
    private val orderNumber: String,
    private val goodLocalcode: String,
    private val boxDataMatrix: String,
    private val ordersInteractor: OrdersInteractor,
    private val permissionsInteractor: PermissionsInteractor
) : ViewModel() {

    /**
     * Copied from the latest GoodInfo by the goodToBoxInfo switchMap; these stay 0 until that
     * LiveData has an active observer and goodInfo emits.
     */
    private var boxesCountToVerify: Int = 0
    private var itemsCountToVerify: Int = 0

    // Set once the camera is denied: a request pauses and resumes the screen, whose resume checks
    // again, so after a denial the settings dialog is shown instead of asking again.
    private var permissionsDenied = false

    private val goodInfo = ordersInteractor.getGoodInfo(goodLocalcode)

    /**
     * Each GoodInfo emission refreshes both targets and switches to a fresh box-info source, so
     * the pair always holds the newest good together with its box.
     */
    val goodToBoxInfo: LiveData<Pair<GoodInfo, BoxInfo>> = goodInfo.switchMap { goodInfo ->
        boxesCountToVerify = goodInfo.boxesCountToVerify
        itemsCountToVerify = goodInfo.countOfItemsToCheckInBox

        ordersInteractor.getBoxInfo(boxDataMatrix, orderNumber).map { boxInfo ->
            Pair(goodInfo, boxInfo)
        }
    }

    private val _permissionsNotGrantedEvent = MutableLiveData<Event<Unit>>()
    val permissionsNotGrantedEvent: LiveData<Event<Unit>>
        get() = _permissionsNotGrantedEvent

    private val _requestPermissionEvent = MutableLiveData<Event<Array<String>>>()
    val requestPermissionEvent: LiveData<Event<Array<String>>>
        get() = _requestPermissionEvent

    private val _barcodeScannerOn = MutableLiveData(false)
    val barcodeScannerOn: LiveData<Boolean>
        get() = _barcodeScannerOn

    private val _boxScanResult = MutableLiveData<Event<ScanItemResult>>()
    val boxScanResult: LiveData<Event<ScanItemResult>>
        get() = _boxScanResult

    private val _verifiedAllItemsOfBoxEvent = MutableLiveData<Event<Unit>>()
    val verifiedAllItemsOfBoxEvent: LiveData<Event<Unit>>
        get() = _verifiedAllItemsOfBoxEvent

    private val _verifiedAllBoxesEvent = MutableLiveData<Event<Unit>>()
    val verifiedAllBoxesEvent: LiveData<Event<Unit>>
        get() = _verifiedAllBoxesEvent

    private val _goBackEvent = MutableLiveData<Event<Unit>>()
    val goBackEvent: LiveData<Event<Unit>>
        get() = _goBackEvent

    private val _goBackToGoodPageEvent = MutableLiveData<Event<Unit>>()
    val goBackToGoodPageEvent: LiveData<Event<Unit>>
        get() = _goBackToGoodPageEvent

    private val _showRejectReasonsEvent = MutableLiveData<Event<Unit>>()
    val showRejectReasonsEvent: LiveData<Event<Unit>>
        get() = _showRejectReasonsEvent

    private val _confirmRejectAllBoxesEvent = MutableLiveData<Event<String>>()
    val confirmRejectAllBoxesEvent: LiveData<Event<String>>
        get() = _confirmRejectAllBoxesEvent

    private val _boxRejectedEvent = MutableLiveData<Event<Unit>>()
    val boxRejectedEvent: LiveData<Event<Unit>>
        get() = _boxRejectedEvent

    fun onDataMatrixScan(dataMatrix: String) {
        // Verifies the code against this box and posts the result before any scanner change below,
        // so the view sees the outcome first.
        viewModelScope.launch(Dispatchers.IO) {
            val result = ordersInteractor.verifyItem(
                dataMatrix = dataMatrix,
                boxDataMatrix = boxDataMatrix,
                goodLocalCode = goodLocalcode,
                orderNumber = orderNumber
            )
            _boxScanResult.postValue(Event(result))

            when (result) {
                is ScanItemResult.Success -> {
                    viewModelScope.launch(Dispatchers.IO) {
                        // The scanner is closed first so no further code is read while the
                        // verified count is fetched and compared.
                        _barcodeScannerOn.postValue(false)
                        val verifiedItems =
                            ordersInteractor.getVerifiedItemsCount(boxDataMatrix, orderNumber).toInt()
                        // Example with itemsCountToVerify 3: after the second good item the count
                        // is 2 and 2 < 3, so the scanner reopens after the pause; after the third
                        // it is 3, so the box is set ACCEPTED and the box targets are checked.
                        if (verifiedItems < itemsCountToVerify) {
                            // Pause the scanner briefly before accepting the next item
                            delay(1000)
                            _barcodeScannerOn.postValue(true)
                        } else {
                            ordersInteractor.updateBoxStatus(
                                boxDataMatrix,
                                orderNumber,
                                BoxStatus.ACCEPTED
                            )
                            // Example with boxesCountToVerify 5: four verified boxes gives 4 < 5,
                            // so verifiedAllItemsOfBoxEvent is posted; five or more gives
                            // verifiedAllBoxesEvent.
                            val isAllVerfied =
                                ordersInteractor.getVerifiedBoxesCount(goodLocalcode, orderNumber)
                                    .toInt() < boxesCountToVerify
                            if (isAllVerfied) {
                                _verifiedAllItemsOfBoxEvent.postValue(Event(Unit))
                            } else {
                                _verifiedAllBoxesEvent.postValue(Event(Unit))
                            }
                        }
                    }
                }
                is ScanItemResult.AlreadyVerified -> {
                    _barcodeScannerOn.postValue(false)
                    // The pause keeps the false from being lost: postValue calls made before the
                    // main thread runs deliver only the last value, so false then true with no
                    // pause would never switch the scanner off.
                    delay(1000)
                    _barcodeScannerOn.postValue(true)
                }
                is ScanItemResult.NotInThisBox -> {
                    // The scanner stays off here; within this class the next true comes from
                    // checkCameraPermission.
                    _barcodeScannerOn.postValue(false)
                }
            }
        }
    }

    fun permissionsNotGranted() {
        permissionsDenied = true
        _permissionsNotGrantedEvent.postValue(Event(Unit))
    }

    /**
     * Turns the scanner on when the camera is granted. Otherwise the scanner is turned off, and
     * the first denial posts a request for the interactor's permission list, while later denials
     * go through permissionsNotGranted.
     */
    fun checkCameraPermission() {
        permissionsInteractor.checkCameraPermission().let { result ->
            if (result)
                _barcodeScannerOn.postValue(true)
            else {
                _barcodeScannerOn.postValue(false)
                if (permissionsDenied) permissionsNotGranted()
                else _requestPermissionEvent.postValue(
                    Event(permissionsInteractor.getCameraPermissions())
                )
            }
        }
    }

    fun goBack() {
        _goBackEvent.postValue(Event(Unit))
    }

    fun goBackToGoodPage() {
        _goBackToGoodPageEvent.postValue(Event(Unit))
    }

    /**
     * Stops scanning while the reason list is shown; rejectBox takes the chosen reason string.
     */
    fun askRejectBox() {
        _barcodeScannerOn.postValue(false)
        _showRejectReasonsEvent.postValue(Event(Unit))
    }

    fun rejectBox(reason: String) {
        viewModelScope.launch(Dispatchers.IO) {
            ordersInteractor.rejectBox(boxDataMatrix, orderNumber, reason)
            // Example with boxesCountToVerify 5: if the count read after this rejection is 5 or
            // more, verifiedAllBoxesEvent is posted; at 4, only boxRejectedEvent is posted.
            val isAllRejected =
                ordersInteractor.getVerifiedBoxesCount(goodLocalcode, orderNumber)
                    .toInt() >= boxesCountToVerify
            if (isAllRejected) {
                _verifiedAllBoxesEvent.postValue(Event(Unit))
            } else {
                _boxRejectedEvent.postValue(Event(Unit))
            }
        }
    }

    fun askRejectAllBoxes() {
        _barcodeScannerOn.postValue(false)
        // Sends the good's name for the confirmation text, or an empty string when goodInfo holds
        // no loaded value.
        _confirmRejectAllBoxesEvent.postValue(Event(goodInfo.value?.simpleGood?.name ?: ""))
    }

    fun rejectAllBoxes() {
        viewModelScope.launch(Dispatchers.IO) {
            val reasons = ordersInteractor.getReasonsByType(RejectionType.GOOD_ITEM)
            // When no GOOD_ITEM reasons exist, no boxes are rejected and no navigation event is
            // posted.
            val reason = reasons.firstOrNull() ?: return@launch
            // Uses the name of the first GOOD_ITEM reason for every box of the good, then sends
            // the view back to the good page.
            ordersInteractor.rejectAllBoxesOfGood(goodLocalcode, orderNumber, reason.name)
            _goBackToGoodPageEvent.postValue(Event(Unit))
        }
    }
}
