/*
 * Holds state shared by the goods-info screens: the chosen item code, the chosen store and search
 * text. It also holds a one-shot event that the activity turns into scanner navigation.
 * onStoreSelected fills the store and then posts the event. Every setter uses postValue, so
 * callers may run on any thread, and observers get the value later on the main thread.
 */
package ru.privitro.goodinfo.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.privitro.goodinfo.domain.models.SapStore
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.orgstruct.domain.model.ui.SelectedStore

class GoodsInfoSharedViewModel(
    private val getAppLanguageUseCase: GetAppLanguageUseCase
) : ViewModel() {

    // код выбранного товара
    val currentLocalCode: LiveData<String> get() = _currentLocalCode
    private val _currentLocalCode = MutableLiveData<String>()

    // выбранный магазин
    val currentShop: LiveData<SapStore> get() = _currentShop
    private val _currentShop = MutableLiveData<SapStore>()

    val searchValue: LiveData<String> get() = _searchValue
    private val _searchValue = MutableLiveData<String>()

    fun setLocalCode(localCode: String) {
        // With postValue, several posts made before the main thread runs keep only the last value.
        _currentLocalCode.postValue(localCode)
    }

    fun setSearchValue(search: String) {
        _searchValue.postValue(search)
    }

    private val _openScannerScreenEvent = MutableLiveData<Event<Boolean>>()
    val openScannerScreenEvent: LiveData<Event<Boolean>>
        get() = _openScannerScreenEvent

    fun onStoreSelected(store: SelectedStore) {
        // Copies only id, locality and sap from the SelectedStore into a SapStore.
        _currentShop.postValue(SapStore(store.id, store.locality, store.sap))
        // Wrapped in Event so the activity's EventObserver can tell a fresh emission from an old
        // one.
        _openScannerScreenEvent.postValue(Event(store.isSingleItem))
    }

    fun getAppLanguage(): Language = getAppLanguageUseCase.execute()

}
