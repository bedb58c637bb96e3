/*
 * Drives the act download screen: on creation it asks ActsInteract to download the act with the
 * given uid unless it already exists, and exposes the loading progress as LiveData. The
 * interactor's flow is collected on Dispatchers.IO and routed through a MediatorProxy, so the
 * screen observes one actDownload object while refresh swaps its source.
 */
package ru.privitro.wrs.acceptanceacts.ui.actdownload

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.inject
import ru.privitro.wrs.acceptanceacts.common.livedata.MediatorProxy
import ru.privitro.wrs.acceptanceacts.domain.common.LoadingState
import ru.privitro.wrs.acceptanceacts.domain.interactors.ActsInteract
import ru.privitro.wrs.acceptanceacts.ui.BaseViewModel

class ActDownloadViewModel(private val uid: String) : BaseViewModel() {
    /**
     * Koin's inject is lazy, so the interactor is resolved on first use inside refresh, which init
     * triggers.
     */
    private val actsInteract: ActsInteract by inject()
    private val actDownloadProxy = MediatorProxy<LoadingState<Unit>>()
    val actDownload: LiveData<LoadingState<Unit>> = actDownloadProxy.mediatorLiveData

    /**
     * Starting here means the download request begins as soon as the view model is created, before
     * any observer attaches.
     */
    init {
        refresh()
    }

    /**
     * Each call builds a fresh flow for the same uid and hands it to the proxy; actDownload itself
     * is never reassigned.
     */
    fun refresh() {
        actDownloadProxy.setSource(
            actsInteract.downloadActIfNotExists(uid)
                .asLiveData(Dispatchers.IO)
        )
    }

    /**
     * Needed because the view model takes uid in its constructor; it returns an
     * ActDownloadViewModel whatever modelClass is passed.
     */
    class Factory(private val uid: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ActDownloadViewModel(uid) as T
        }
    }
}
