/*
 * Backs the screen listing one act's sections, keyed by the act uid passed through Factory. The
 * view observes the sections and a pair of the act with whether the send worker is running. It can
 * start a background correctness check for the act. uploadUserCoordinates uploads geo coordinates
 * only when the delegate says they are needed, then fires uploadAct; when no upload is needed,
 * uploadAct fires at once.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.sections

import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.acceptanceacts.background.SendActWorker
import ru.privitro.wrs.acceptanceacts.common.livedata.SingleLiveEvent
import ru.privitro.wrs.acceptanceacts.domain.interactors.LocalActsInteract
import ru.privitro.wrs.acceptanceacts.domain.models.LocalAct
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActSection
import ru.privitro.wrs.acceptanceacts.domain.modules.NetworkModule
import ru.privitro.wrs.acceptanceacts.ui.BaseViewModel
import ru.privitro.wrs.geotracker.UploadGeoCoordinatesDelegate
import ru.privitro.wrs.geotracker.domain.EventType
import ru.privitro.wrs.geotracker.model.DetailsShop

class ActInputSectionsViewModel(activity: ComponentActivity, private val actUid: String) : BaseViewModel() {
    /**
     * NewInstanceFactory on its own can only call a no-argument constructor, so this factory
     * carries the activity and act uid into the view model.
     */
    class Factory(private val activity: ComponentActivity, private val actUid: String) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ActInputSectionsViewModel(activity, actUid) as T
        }
    }

    private val localActsInteract: LocalActsInteract by inject()
    private val networkModule: NetworkModule by inject()
    /**
     * The delegate is resolved with the activity as its Koin parameter.
     */
    private val uploadGeoCoordinatesDelegate: UploadGeoCoordinatesDelegate by inject { parametersOf(activity) }

    val sections: LiveData<List<LocalActSection>> = localActsInteract.getSectionsLiveData(actUid)

    private val _isSendActWorkerRunning: LiveData<Boolean> = SendActWorker.isWorkInProgress(activity)
    private val _act: LiveData<LocalAct> = localActsInteract.getActLiveData(actUid)
    /**
     * Each time the worker flag changes, switchMap drops the previous mapping and maps the act
     * LiveData again. The pair therefore updates when either source changes, for example (act,
     * true) while sending and (act, false) afterwards. Nothing is emitted until both sources have
     * a value.
     */
    val actAndServiceState: LiveData<Pair<LocalAct, Boolean>> = _isSendActWorkerRunning.switchMap { bool ->
        _act.map {
            Pair(it, bool)
        }
    }

    fun checkIsCorrect() {
        // The check runs on the IO dispatcher. Any Throwable it throws is swallowed, so callers
        // get no result or error back from this method.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                localActsInteract.checkActIsCorrect(actUid)
            } catch (ignore: Throwable) {
            }
        }
    }

    /**
     * Posted on both branches of uploadUserCoordinates, so observers get one event whether or not
     * coordinates had to be sent.
     */
    val uploadAct = SingleLiveEvent<Unit>()

    fun uploadUserCoordinates(shopId: String) {
        viewModelScope.launch {
            if (uploadGeoCoordinatesDelegate.needToUploadCoordinates()) {
                val preview = networkModule.getActPreviewInfo(shopId)
                // A null SAP code or a null address becomes an empty string.
                val detailsShop = DetailsShop(preview.shopSap ?: "", preview.shopAddress ?: "")
                val eventType = EventType.ACT.value
                // uploadAct is posted only from this completion callback, so the event waits until
                // the delegate calls back.
                uploadGeoCoordinatesDelegate.uploadUserCoordinates(actUid, "Акт приемки", eventType, detailsShop) {
                    uploadAct.postValue(Unit)
                }
            } else {
                uploadAct.postValue(Unit)
            }
        }
    }

}
