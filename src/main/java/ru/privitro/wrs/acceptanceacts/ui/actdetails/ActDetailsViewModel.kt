/*
 * Holds the loading state of one act's full info, identified by actUid, for the details screen.
 * refresh is first called from init. It collects the interactor's flow as LiveData on
 * Dispatchers.IO and sets that as the source of actsMediatorProxy. actLiveData is the proxy's
 * mediatorLiveData, assigned once, so observers keep the same object across refreshes.
 */
package ru.privitro.wrs.acceptanceacts.ui.actdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.inject
import ru.privitro.wrs.acceptanceacts.common.livedata.MediatorProxy
import ru.privitro.wrs.acceptanceacts.domain.common.LoadingState
import ru.privitro.wrs.acceptanceacts.domain.interactors.ActsInteract
import ru.privitro.wrs.acceptanceacts.domain.models.ActFullInfo
import ru.privitro.wrs.acceptanceacts.ui.BaseViewModel

class ActDetailsViewModel(private val actUid: String) : BaseViewModel() {
    private val actsInteract: ActsInteract by inject()

    private val actsMediatorProxy: MediatorProxy<LoadingState<ActFullInfo>> = MediatorProxy()

    val actLiveData: LiveData<LoadingState<ActFullInfo>> = actsMediatorProxy.mediatorLiveData

    init {
        refresh()
    }

    fun refresh() {
        actsMediatorProxy.setSource(actsInteract.getActFullInfo(actUid).asLiveData(Dispatchers.IO))
    }

    /**
     * Needed because the view model takes actUid in its constructor. create ignores modelClass and
     * always builds an ActDetailsViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory(private val actUid: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ActDetailsViewModel(actUid) as T
        }
    }
}
