package ru.privitro.wrs.recountgoods.ui.recountGoods.recountGoodList

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.privitro.wrs.core.model.task.GoodEntity
import ru.privitro.wrs.recountgoods.data.mappers.GoodMapper
import ru.privitro.wrs.recountgoods.domain.model.GoodWithLeftover
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.recountgoods.domain.model.succeeded
import ru.privitro.wrs.recountgoods.domain.repository.GoodsRepo
import ru.privitro.wrs.recountgoods.domain.usecases.GetSapByShopIdUseCase
import ru.privitro.wrs.core.livedata.Event
import ru.privitro.wrs.recountgoods.utils.call
import ru.privitro.wrs.recountgoods.utils.post

/**
 * Описание получения данных за сверку
 * Используется для работы со списком товаров и предоставлением информации о товарах
 *
 * @param shopId Номер магазина
 * @param responseId Идентификатор айтема со списком товаров
 * @param goodsRepo Доступ к репозиторию товаров
 * @param getSapByShopIdUseCase Интерактор для получения SAP магазина
 */
class RecountGoodListViewModel(
    private val shopId: Long,
    private val responseId: Long,
    private val goodsRepo: GoodsRepo,
    private val goodMapper: GoodMapper,
    private val getSapByShopIdUseCase: GetSapByShopIdUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): ViewModel() {

    /**
     * Holds the raw entities; goods maps and sorts them for each new value.
     */
    private val _goods = MutableLiveData<List<GoodEntity>>()

    /**
     * Сообщение с возвращаемыми данными по списку товаров
     */
    val goods: LiveData<List<GoodWithLeftover>> = _goods.map {
        val domainGoods = it.map(goodMapper::entityToDomain)
        // Sorts by the numeric value, so "9" comes before "12". toLong() throws if the code is
        // empty or not all digits.
        domainGoods.sortedBy { domainGood -> domainGood.localCodeWithoutZeros.toLong() }
    }

    private val _openBarcodeScannerScreenEvent = MutableLiveData<Event<Unit>>()

    /**
     * Сообщение для открытия экрана для сканирования штрих-кода
     */
    val openBarcodeScannerScreenEvent: LiveData<Event<Unit>> = _openBarcodeScannerScreenEvent

    private val _openInputRecountScreenEvent = MutableLiveData<Event<GoodWithLeftover>>()

    /**
     * Сообщение для открытия экрана для детального просмотра товара
     */
    val openInputRecountScreenEvent: LiveData<Event<GoodWithLeftover>> = _openInputRecountScreenEvent

    private val _removeGoodEvent = MutableLiveData<Event<Result<GoodWithLeftover>>>()

    /**
     * Событие для удаления товара
     */
    val removeGoodEvent: LiveData<Event<Result<GoodWithLeftover>>> = _removeGoodEvent

    private val _currentSap = MutableLiveData<Result<String>>()

    /**
     * Выбранный SAP
     */
    val currentSap: LiveData<Result<String>> = _currentSap

    private val _isLoading = MutableLiveData<Boolean>()

    /**
     * Информация про загрузку
     */
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Открыть экран со сканером для добавления нового товара
     */
    fun openBarcodeScanner() {
        _openBarcodeScannerScreenEvent.call()
    }

    /**
     * Удалить выбранный товар
     * После выполнения пришлется ответ об успешном/не успешном удаление через [removeGoodEvent]
     */
    fun removeGood(good: GoodWithLeftover) {
        // Runs on the injected dispatcher (IO by default), so every update uses post instead of
        // setting the value directly.
        viewModelScope.launch(dispatcher) {
            // Loading is posted first so the screen can show progress while the delete runs.
            _removeGoodEvent post Result.Loading
            // Any Throwable from the delete becomes Result.Error, so the failure reaches
            // removeGoodEvent instead of ending the coroutine.
            _removeGoodEvent post try {
                goodsRepo.deleteGood(good)
                Result.Success(good)
            } catch (ex: Throwable) {
                Log.e("Error", ex.toString())
                Result.Error(ex)
            }
        }
    }

    /**
     * Открыть экран для ввода количества товара, который хотим добавить, изменить и тд
     */
    fun openInputRecount(goodWithLeftover: GoodWithLeftover) {
        _openInputRecountScreenEvent call goodWithLeftover
    }

    /**
     * Обновление данных
     * Здесь может происходить долгое обновление в фоновом потоке
     */
    fun refresh() {
        viewModelScope.launch(dispatcher) {
            _isLoading.postValue(true)
            // The SAP is fetched only while there is no successful result, so after one success
            // later refreshes skip it, and an error or unfinished load is retried.
            if (_currentSap.value?.succeeded != true) {
                // postValue keeps only the latest pending value, so a quick result can replace
                // Loading before observers see it.
                _currentSap.postValue(Result.Loading)
                _currentSap.postValue(try {
                    val sap = getSapByShopIdUseCase.execute(shopId)
                    Result.Success(sap)
                } catch (ex: Throwable) {
                    Log.e("Error", ex.toString())
                    Result.Error(ex)
                })
            }
            // Goods load whatever the SAP outcome.
            _goods.postValue(goodsRepo.getGoodsFromDb(responseId))
            _isLoading.postValue(false)
        }
    }
}
