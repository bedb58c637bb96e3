/*
 * Holds the state of one goods screen for a fixed sap and local code. On creation it loads the
 * goods record and checks whether a write-off for it already exists, publishing Loading and then
 * Success or Error. writeOffGoods uses the code and name from that loaded record, so it acts only
 * after a successful load. Its progress goes to a separate LOADING, SUCCESS or ERROR stream, and
 * both flows post from viewModelScope.
 */
package ru.privitro.wrs.writingoffgoods.ui.goodsInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.writingoffgoods.domain.mapper.Mapper
import ru.privitro.wrs.writingoffgoods.domain.model.common.CodeType
import ru.privitro.wrs.writingoffgoods.domain.model.ui.GoodsInfo
import ru.privitro.wrs.writingoffgoods.repository.WritingOffGoodsRepository

class GoodsInfoViewModel(
    private val sap: String,
    private val localCode: String,
    private val repository: WritingOffGoodsRepository,
) : ViewModel() {

    private val _goodsInfoLiveData = MutableLiveData<Result<Data>>()
    private val _writeOffState = MutableLiveData<NetworkState>()

    val goodsInfoLiveData: LiveData<Result<Data>> get() = _goodsInfoLiveData
    val writeOffState: LiveData<NetworkState> get() = _writeOffState

    init {
        loadData()
    }

    /**
     * Can be called again to reload, since each call posts a fresh Loading and then a new result.
     */
    fun loadData() {
        viewModelScope.launch {
            _goodsInfoLiveData.postValue(Result.Loading)

            // Any failure while loading is logged and delivered as an error result
            val result: Result<Data> = try {
                // isGoodsWriteOff is true whenever getWriteOffGoods returns any non-null value for
                // this sap and code.
                Result.Success(
                    Data(Mapper.mapToUI(repository.getGoodsInfo(sap, CodeType.LOCAL, localCode),),
                        repository.getWriteOffGoods(sap, localCode) != null)
                )
            } catch (e: Throwable) {
                LoggingManager.log("runCatchingResult error " + e.message)
                Result.Error(e)
            }

            _goodsInfoLiveData.postValue(result)
        }
    }

    /**
     * If the load is still running or has failed, the call does nothing and writeOffState is left
     * unchanged.
     */
    fun writeOffGoods(count: Int, reasonId: Int, reason: String) {
        val goodsInfoLiveData = goodsInfoLiveData.value
        if (goodsInfoLiveData is Result.Success) {
            viewModelScope.launch {
                _writeOffState.postValue(NetworkState.LOADING)

                try {
                    val goodsInfo = goodsInfoLiveData.data.goodsInfo
                    repository.addWriteOffGoods(
                        sap,
                        goodsInfo.localCode,
                        goodsInfo.name?.takeIf { it.isNotEmpty() },
                        count,
                        reasonId,
                        reason
                    )
                    _writeOffState.postValue(NetworkState.SUCCESS)
                } catch (e: Exception) {
                    e.printStackTrace()
                    _writeOffState.postValue(NetworkState.ERROR(e))
                }
            }
        }
    }

    /**
     * Pairs the mapped goods with whether a write-off already exists.
     */
    data class Data(val goodsInfo: GoodsInfo, val isGoodsWriteOff: Boolean)
}
