/*
 * Stores the store picked on the barcode main screen in the shared labels repository and tells the
 * screen to open history. It also passes through the app language from its use case.
 */
package ru.privitro.barcode.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ru.privitro.barcode.common.SingleLiveEvent
import ru.privitro.barcode.models.local.SapStore
import ru.privitro.barcode.repo.LabelsRepo
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.orgstruct.domain.model.ui.SelectedStore

class BarcodeMainViewModel(
    private val labelsRepo: LabelsRepo,
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
) : ViewModel() {

    private val _goToHistoryEvent = SingleLiveEvent<Boolean>()
    val goToHistoryEvent: LiveData<Boolean> = _goToHistoryEvent

    /**
     * The repository's current store is set before the event is posted, so whatever handles the
     * history navigation already sees the new store. postValue delivers the flag to observers on
     * the main thread later.
     */
    fun onStoreSelected(store: SelectedStore) {
        labelsRepo.currentSap = SapStore(store.id, store.sap, store.locality)
        _goToHistoryEvent.postValue(store.isSingleItem)
    }

    fun getAppLanguage(): Language = getAppLanguageUseCase.execute()
}
