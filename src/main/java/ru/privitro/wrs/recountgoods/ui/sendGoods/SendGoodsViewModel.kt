/*
 * Loads the goods of one executable task and handles the confirm action. The init block filters
 * and numbers the goods into view state on the IO dispatcher. sendGoods posts either a snackbar
 * message id or a finish event, each wrapped in Event.
 */
package ru.privitro.wrs.recountgoods.ui.sendGoods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.recountgoods.R
import ru.privitro.wrs.recountgoods.data.mappers.GoodMapper
import ru.privitro.wrs.recountgoods.domain.interactor.GoodsInteractor
import ru.privitro.wrs.core.livedata.Event

class SendGoodsViewModel(
    private val executableTaskId: Long,
    private val interactor: GoodsInteractor,
    private val goodsMapper: GoodMapper,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase
) : ViewModel() {

    private val _viewState = MutableLiveData(SendGoodsViewState())
    val viewState: LiveData<SendGoodsViewState> = _viewState

    private val _showSnackbar: MutableLiveData<Event<Int>> = MutableLiveData()
    val showSnackbar: LiveData<Event<Int>> = _showSnackbar

    private val _showSapNotAcceptData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val showSapNotAcceptData: LiveData<Event<Unit>> = _showSapNotAcceptData

    private val _finish: MutableLiveData<Event<Unit>> = MutableLiveData()
    val finish: LiveData<Event<Unit>> = _finish

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Values are posted because this runs off the main thread. The second post sets goods
            // and loading itself and does not rely on the first post having landed.
            _viewState.postValue(_viewState.value?.copy(loading = true))
            // Only goods with a known leftover are shown; numbering starts at 1
            val goods = interactor.getGoods(executableTaskId).filter {
                // Numbering follows the filtered list. If the second of three goods has neither
                // value, the remaining two are numbered 1 and 2.
                it.inShop != null || it.inStock != null
            }.mapIndexed { index, leftover ->
                goodsMapper.domainToUI(leftover, index + 1)
            }
            _viewState.postValue(_viewState.value?.copy(goods = goods, loading = false))
        }
    }

    fun sendGoods() {
        // With no network only the snackbar is posted and finish is withheld, so the screen stays
        // open.
        if (!checkNetworkAvailableUseCase.execute()) {
            _showSnackbar.postValue(Event(R.string.recount_network_error_msg))
            return
        }
        _finish.postValue(Event(Unit))
    }
}
