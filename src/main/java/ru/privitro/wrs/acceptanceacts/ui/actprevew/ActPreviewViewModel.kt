/*
 * Exposes the loading state of one shop's act preview as LiveData for the screen. loadAct runs
 * once on construction and again on every refresh call. Each time, it asks ActsInteract for a new
 * flow for shopId, turns it into LiveData collected on Dispatchers.IO and sets that as the source
 * of the MediatorProxy.
 */
package ru.privitro.wrs.acceptanceacts.ui.actprevew

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.inject
import ru.privitro.wrs.acceptanceacts.common.livedata.MediatorProxy
import ru.privitro.wrs.acceptanceacts.domain.common.LoadingState
import ru.privitro.wrs.acceptanceacts.domain.interactors.ActsInteract
import ru.privitro.wrs.acceptanceacts.domain.models.ActPreviewInfo
import ru.privitro.wrs.acceptanceacts.ui.BaseViewModel

class ActPreviewViewModel(private val shopId: String) : BaseViewModel() {
  private val actsInteract: ActsInteract by inject()
  private val actProxy = MediatorProxy<LoadingState<ActPreviewInfo>>()
  /**
   * This val is assigned once, so observers keep the same LiveData across refreshes, and only the
   * proxy's source is replaced.
   */
  val actLiveData: LiveData<LoadingState<ActPreviewInfo>> = actProxy.mediatorLiveData

  init {
    loadAct()
  }

  fun refresh() {
    loadAct()
  }

  private fun loadAct() {
    actProxy.setSource(actsInteract.getActPreviewInfo(shopId).asLiveData(Dispatchers.IO))
  }

  /**
   * This factory is needed because the view model takes shopId in its constructor. It ignores
   * modelClass and always builds ActPreviewViewModel, so it must only be requested for that class.
   */
  class Factory(private val shopId: String) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return ActPreviewViewModel(shopId) as T
    }
  }
}
