/*
 * Loads the act template for one shop and exposes its loading state to the UI as LiveData. The
 * view model asks the interactor to create an act for the shop and turns the returned flow into
 * LiveData. It hands that LiveData to a MediatorProxy whose mediator is the stable observable
 * field, so the UI keeps one observer across reloads.
 */
package ru.privitro.wrs.acceptanceacts.ui.actcreate

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.inject
import ru.privitro.wrs.acceptanceacts.common.livedata.MediatorProxy
import ru.privitro.wrs.acceptanceacts.domain.common.LoadingState
import ru.privitro.wrs.acceptanceacts.domain.interactors.ActsInteract
import ru.privitro.wrs.acceptanceacts.domain.models.ActTemplate
import ru.privitro.wrs.acceptanceacts.ui.BaseViewModel

class ActCreateViewModel(private val shopId: String) : BaseViewModel() {
  private val actsInteract by inject<ActsInteract>()

  /**
   * The UI observes the proxy's mediator, never a per-load source, so a reload does not force it
   * to re-subscribe.
   */
  private val actDownloadProxy = MediatorProxy<LoadingState<ActTemplate>>()
  val actTemplateDownload: LiveData<LoadingState<ActTemplate>> = actDownloadProxy.mediatorLiveData

  init {
    loadTemplate()
  }

  fun refresh() = loadTemplate()

  /**
   * Converts the interactor's flow with asLiveData on Dispatchers.IO, so it is collected off the
   * main thread while observed; refresh repeats this with a fresh flow.
   */
  private fun loadTemplate() {
    actDownloadProxy.setSource(
        actsInteract.createAct(shopId).asLiveData(
            Dispatchers.IO
        )
    )
  }

  /**
   * Passes shopId to the constructor; the unchecked cast holds only when modelClass is
   * ActCreateViewModel.
   */
  class Factory(private val shopId: String) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      @Suppress("UNCHECKED_CAST")
      return ActCreateViewModel(shopId) as T
    }
  }
}
