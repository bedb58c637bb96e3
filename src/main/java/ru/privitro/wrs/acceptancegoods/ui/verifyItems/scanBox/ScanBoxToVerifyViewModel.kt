package ru.privitro.wrs.acceptancegoods.ui.verifyItems.scanBox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.acceptancegoods.domain.interactors.OrdersInteractor
import ru.privitro.wrs.acceptancegoods.domain.interactors.PermissionsInteractor
import ru.privitro.wrs.acceptancegoods.domain.model.GoodInfo
import ru.privitro.wrs.acceptancegoods.domain.model.ScanBoxToVerifyResult
import ru.privitro.wrs.core.livedata.Event

class ScanBoxToVerifyViewModel (
    val goodLocalcode:                  String,
    val orderNumber:                    String,
    private val ordersInteractor:       OrdersInteractor,
    private val permissionsInteractor:  PermissionsInteractor
):ViewModel() {

    /**
     * Fetched once, at construction, for the good this screen was opened with.
     */
    val goodInfo: LiveData<GoodInfo> = ordersInteractor.getGoodInfo(goodLocalcode)

    // Set once the camera is denied: a request pauses and resumes the screen, whose resume checks
    // again, so after a denial the settings dialog is shown instead of asking again.
    private var permissionsDenied = false

    private val _permissionsNotGrantedEvent = MutableLiveData<Event<Unit>>()
    val permissionsNotGrantedEvent: LiveData<Event<Unit>> = _permissionsNotGrantedEvent

    private val _requestPermissionEvent = MutableLiveData<Event<Array<String>>>()
    val requestPermissionEvent: LiveData<Event<Array<String>>> = _requestPermissionEvent

    private val _barcodeScannerOn = MutableLiveData(false)
    val barcodeScannerOn:LiveData<Boolean>
        get() = _barcodeScannerOn

    private val _boxScanResult = MutableLiveData<Event<ScanBoxToVerifyResult<String>>>()
    val boxScanResult:LiveData<Event<ScanBoxToVerifyResult<String>>>
        get() = _boxScanResult


    /**
     * Runs off the main thread, so results reach LiveData through postValue. Each result is
     * wrapped in a fresh Event so the view handles it once.
     */
    fun onDataMatrixScan(dataMatrix:String) {
        viewModelScope.launch(Dispatchers.IO) {
            val scanResult = ordersInteractor.openBoxToVerify(dataMatrix, goodLocalcode, orderNumber)
            _boxScanResult.postValue(Event(scanResult))
            // Stop scanning when the box can't be verified here
            if (scanResult is ScanBoxToVerifyResult.AlreadyVerified || scanResult == ScanBoxToVerifyResult.NotInThisGood) {
                // Other results leave the scanner running for the next scan.
                _barcodeScannerOn.postValue(false)
            }
        }
    }

    fun permissionsNotGranted() {
        permissionsDenied = true
        _permissionsNotGrantedEvent.postValue(Event(Unit))
    }

    fun checkCameraPermission() {
        if (permissionsInteractor.checkCameraPermission()) {
            _barcodeScannerOn.postValue(true)
        } else {
            // The scanner stays off until permission is granted. Until a denial, the event carries
            // the permission names to request.
            _barcodeScannerOn.postValue(false)
            if (permissionsDenied) permissionsNotGranted()
            else _requestPermissionEvent.postValue(Event(permissionsInteractor.getCameraPermissions()))
        }
    }

}
