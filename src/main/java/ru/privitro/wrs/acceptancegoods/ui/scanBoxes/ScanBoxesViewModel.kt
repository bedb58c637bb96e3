/*
 * Drives box scanning for one order and reports each result and the scanner's on or off state to
 * the screen. Observing boxes keeps a count of boxes still NEW. Each scanned data matrix is
 * checked against the order by the interactor. The scanner is turned on only once camera
 * permission is granted. After a successful scan, the scanner resumes while boxes remain, or the
 * all-scanned event fires.
 */
package ru.privitro.wrs.acceptancegoods.ui.scanBoxes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.privitro.wrs.acceptancegoods.common.BoxStatus
import ru.privitro.wrs.acceptancegoods.domain.interactors.OrdersInteractor
import ru.privitro.wrs.acceptancegoods.domain.interactors.PermissionsInteractor
import ru.privitro.wrs.acceptancegoods.domain.model.ScanBoxResult
import ru.privitro.wrs.acceptancegoods.domain.model.SimpleBox
import ru.privitro.wrs.core.livedata.Event

class ScanBoxesViewModel(
    private val orderNumber: String,
    private val ordersInteractor: OrdersInteractor,
    private val permissionsInteractor: PermissionsInteractor
) : ViewModel() {

    /**
     * Set by the boxes mapping and read after a successful scan to choose between resuming and
     * finishing.
     */
    private var notFoundCount: Int = 0

    // Set once the camera is denied: a request pauses and resumes the screen, whose resume checks
    // again, so after a denial the settings dialog is shown instead of asking again.
    private var permissionsDenied = false

    // Tracks how many boxes of the order are still unscanned
    val boxes = ordersInteractor.getAllBoxesOfOrder(orderNumber).map {
        // A LiveData map runs only while observed, so the count stays current only while the
        // screen observes boxes; for example, three boxes with one NEW give 1.
        notFoundCount = it.count { box -> box.status == BoxStatus.NEW }
        it
    }

    private val _scannedAllBoxesEvent = MutableLiveData<Event<Unit>>()
    val scannedAllBoxesEvent: LiveData<Event<Unit>>
        get() = _scannedAllBoxesEvent

    private val _returnToGoodsListEvent = MutableLiveData<Event<Unit>>()
    val returnToGoodsListEvent: LiveData<Event<Unit>>
        get() = _returnToGoodsListEvent

    private val _permissionsNotGrantedEvent = MutableLiveData<Event<Unit>>()
    val permissionsNotGrantedEvent: LiveData<Event<Unit>>
        get() = _permissionsNotGrantedEvent

    private val _requestPermissionEvent = MutableLiveData<Event<Array<String>>>()
    val requestPermissionEvent: LiveData<Event<Array<String>>>
        get() = _requestPermissionEvent

    private val _barcodeScannerOn = MutableLiveData(false)
    val barcodeScannerOn: LiveData<Boolean>
        get() = _barcodeScannerOn

    private val _boxScanResult = MutableLiveData<Event<ScanBoxResult>>()
    val boxScanResult: LiveData<Event<ScanBoxResult>>
        get() = _boxScanResult

    fun onDataMatrixScan(dataMatrix: String) {
        // Runs checkBox on the IO dispatcher, so every update uses postValue instead of setValue.
        viewModelScope.launch(Dispatchers.IO) {
            val result = ordersInteractor.checkBox(dataMatrix, orderNumber)
            // The result is posted before any scanner change, so each outcome reaches the screen.
            _boxScanResult.postValue(Event(result))
            when (result) {
                is ScanBoxResult.NotInThisOrder -> {
                    // For a box outside this order, the scanner stays off with no timed resume.
                    _barcodeScannerOn.postValue(false)
                    return@launch
                }
                is ScanBoxResult.AlreadyFound -> {
                    _barcodeScannerOn.postValue(false)
                    // A box already found pauses the scanner for one second, then reopens it.
                    delay(1000)
                    _barcodeScannerOn.postValue(true)
                    return@launch
                }
                is ScanBoxResult.Success -> delay(1000)
            }
            // Reached only after Success and its one-second delay, using notFoundCount as last set
            // by boxes.
            if (notFoundCount > 0) {
                _barcodeScannerOn.postValue(true)
            } else {
                _scannedAllBoxesEvent.postValue(Event(Unit))
            }
        }
    }

    /**
     * Records the denial so later checks show the not-granted event instead of asking again.
     */
    fun permissionsNotGranted() {
        permissionsDenied = true
        _permissionsNotGrantedEvent.postValue(Event(Unit))
    }

    fun checkCameraPermission() {
        if (permissionsInteractor.checkCameraPermission()) {
            _barcodeScannerOn.postValue(true)
        } else {
            // The scanner stays off until permission is granted; until a denial, the event carries
            // the permission names to request.
            _barcodeScannerOn.postValue(false)
            // After a denial, the not-granted event is posted instead of a new request.
            if (permissionsDenied) permissionsNotGranted()
            else _requestPermissionEvent.postValue(Event(permissionsInteractor.getCameraPermissions()))
        }
    }

    fun returnToGoodsList() {
        // One-shot signal for the screen to go back to the goods list.
        _returnToGoodsListEvent.postValue(Event(Unit))
    }
}
