/*
 * Fetches the equipment list through EquipmentInteractor on the IO dispatcher and publishes
 * Loading, then Success or Error, through one LiveData. A load starts as soon as the ViewModel is
 * created and again on every loadEquipments call.
 */
package ru.privitro.wrs.reporting.ui.loadEquipments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.reporting.domain.interactor.EquipmentInteractor
import ru.privitro.wrs.reporting.domain.model.EquipmentSimple

class LoadEquipmentsViewModel(private val interactor: EquipmentInteractor): ViewModel() {

    private val _loadEquipmentsResult = MutableLiveData<Result<List<EquipmentSimple>>>()
    val loadEquipmentsResult: LiveData<Result<List<EquipmentSimple>>> = _loadEquipmentsResult

    /**
     * Each ViewModel instance loads once on its own, before anyone observes it.
     */
    init {
        loadEquipments()
    }

    fun loadEquipments() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs off the main thread. If two values are posted
            // before the main thread handles them, only the later one is delivered.
            _loadEquipmentsResult.postValue(Result.Loading)

            // Waits one second, so the Loading state lasts at least that long.
            delay(1000)

            val result: Result<List<EquipmentSimple>> = try {
                Result.Success(interactor.getRfcEquipment())
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error " + e.message)
                Result.Error(e)
            }
            _loadEquipmentsResult.postValue(result)
        }
    }

    /**
     * Reads the current LiveData value synchronously. Any state other than Success gives null.
     */
    fun getEquipmentInfo(): List<EquipmentSimple>? {
        return when (val result = loadEquipmentsResult.value) {
            is Result.Success -> result.data
            else -> null
        }
    }
}
