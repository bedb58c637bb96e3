/*
 * Serves the goods acceptance flow by passing calls on to OrdersRepository and turning its local
 * or remote records into domain models through each model's mapFromLocal or mapFromRemote. Goods,
 * good info, invoices and finishing an acceptance also need a per-box goods count, read from the
 * integer system property "goods.order.box", with 10 used when the property comes back null.
 * Methods that return LiveData only wrap the repository stream, so the mapping runs again on every
 * emission. Suspend methods call the repository directly and must be called from a coroutine.
 */
package ru.privitro.wrs.acceptancegoods.domain.interactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import java.util.Locale
import ru.privitro.wrs.acceptancegoods.common.BoxStatus
import ru.privitro.wrs.acceptancegoods.common.RejectionType
import ru.privitro.wrs.acceptancegoods.common.exceptions.IncorrectGoodStatusException
import ru.privitro.wrs.acceptancegoods.data.repository.OrdersRepository
import ru.privitro.wrs.acceptancegoods.domain.model.BoxInfo
import ru.privitro.wrs.acceptancegoods.domain.model.GoodInfo
import ru.privitro.wrs.acceptancegoods.domain.model.Invoice
import ru.privitro.wrs.acceptancegoods.domain.model.RejectionReason
import ru.privitro.wrs.acceptancegoods.domain.model.ScanBoxResult
import ru.privitro.wrs.acceptancegoods.domain.model.ScanBoxToVerifyResult
import ru.privitro.wrs.acceptancegoods.domain.model.ScanItemResult
import ru.privitro.wrs.acceptancegoods.domain.model.SimpleBox
import ru.privitro.wrs.acceptancegoods.domain.model.SimpleGood
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository

class OrdersInteractor(
    private val repository: OrdersRepository,
    private val systemPropertyRepository: SystemPropertyRepository
) {

    fun getLocalGoods(orderNumber: String, searchQuery: String): LiveData<List<SimpleGood>> {
        // The box size is read once, when the LiveData is built. A later change to the property
        // reaches only LiveData built after it, not this one.
        val goodsInBox = systemPropertyRepository.getIntegerProperty("goods.order.box") ?: 10
        // The query is lowercased with the device's default locale before it goes to the
        // repository, so the repository always gets lowercase text whatever case the caller typed.
        return repository.getLocalGoodsLiveData(orderNumber, searchQuery.lowercase(Locale.getDefault())).map { data ->
            data.map { SimpleGood.mapFromLocal(it, goodsInBox) }
        }
    }

    /**
     * Same as the search overload but without a query, so every local good of the order is mapped,
     * using the same box-size fallback of 10.
     */
    fun getLocalGoods(orderNumber: String): LiveData<List<SimpleGood>> {
        val goodsInBox = systemPropertyRepository.getIntegerProperty("goods.order.box") ?: 10

        return repository.getLocalGoodsLiveData(orderNumber).map { data ->
            data.map { SimpleGood.mapFromLocal(it, goodsInBox) }
        }
    }

    /**
     * Remote goods are mapped without the box size, unlike the local overloads above.
     */
    suspend fun getRemoteGoods(orderNumber: String): List<SimpleGood> {
        return repository.getRemoteGoods(orderNumber).map { SimpleGood.mapFromRemote(it) }
    }

    suspend fun startAcceptance(orderNumber: String) = repository.startAcceptance(orderNumber)

    suspend fun restartAcceptance(orderNumber: String) = repository.restartAcceptance(orderNumber)

    suspend fun isOrderSavedLocally(orderNumber: String): Boolean {
        return repository.isOrderSavedLocally(orderNumber)
    }

    suspend fun checkBox(orderNumber: String, boxDataMatrix: String): ScanBoxResult {
        return repository.checkBox(orderNumber, boxDataMatrix)
    }

    suspend fun openBoxToVerify(
        orderNumber: String,
        boxDataMatrix: String,
        goodCode: String
    ): ScanBoxToVerifyResult<String> {
        return repository.openBoxToVerify(orderNumber, boxDataMatrix, goodCode)
    }

    suspend fun verifyItem(
        dataMatrix: String,
        boxDataMatrix: String,
        goodLocalCode: String,
        orderNumber: String
    ): ScanItemResult {
        return repository.verifyItem(dataMatrix, boxDataMatrix, goodLocalCode, orderNumber)
    }

    /**
     * Each emitted list of local boxes is mapped item by item, so an empty list gives an empty
     * list.
     */
    fun getAllBoxesOfOrder(orderNumber: String): LiveData<List<SimpleBox>> {
        return repository.getAllBoxesOfOrder(orderNumber).map { data ->
            data.map { SimpleBox.mapFromLocal(it) }
        }
    }

    fun getGoodInfo(localcode: String): LiveData<GoodInfo> {
        // Captured once for the life of the returned LiveData, like the goods lists above.
        val goodsInBox = systemPropertyRepository.getIntegerProperty("goods.order.box") ?: 10

        return repository.getLocalGood(localcode).map {
            GoodInfo.mapFromLocal(
                it,
                goodsInBox
            )
        }
    }

    /**
     * Looks a box up by both its data matrix and its order number, so the same data matrix in
     * another order is not matched.
     */
    fun getBoxInfo(boxDataMatrix: String, orderNumber: String): LiveData<BoxInfo> {
        return repository.getLocalBox(boxDataMatrix, orderNumber).map { BoxInfo.mapFromLocal(it) }
    }

    suspend fun updateBoxStatus(orderNumber: String, boxDataMatrix: String, status: BoxStatus) {
        return repository.updateBoxStatus(orderNumber, boxDataMatrix, status)
    }

    suspend fun getVerifiedBoxesCount(orderNumber: String, goodCode: String): Int {
        return repository.getVerifiedBoxesCount(orderNumber, goodCode)
    }

    suspend fun getVerifiedItemsCount(orderNumber: String, goodCode: String): Int {
        return repository.getVerifiedItemsCount(orderNumber, goodCode)
    }

    suspend fun rejectAllBoxesOfGood(orderNumber: String, goodCode: String, reasonCode: String) {
        return repository.rejectAllBoxesOfGood(orderNumber, goodCode, reasonCode)
    }

    suspend fun resetStatusOfBoxes(orderNumber: String, goodCode: String) {
        return repository.resetStatusOfBoxes(orderNumber, goodCode)
    }

    fun getRejections(type: RejectionType): LiveData<List<RejectionReason>> {
        return repository.getRejections(type).map { data -> data.map { RejectionReason.mapFromLocal(it) } }
    }

    suspend fun rejectBox(orderNumber: String, boxDataMatrix: String, reasonCode: String) {
        return repository.rejectBox(orderNumber, boxDataMatrix, reasonCode)
    }

    /**
     * A one-off suspend read, unlike getRejections, which keeps emitting as the stored reasons
     * change.
     */
    suspend fun getReasonsByType(type: RejectionType): List<RejectionReason> {
        return repository.getReasonsByType(type).map { RejectionReason.mapFromLocal(it) }
    }

    suspend fun fetchReasons() = repository.fetchRejectionReasons()

    suspend fun fetchProcessRules() = repository.fetchProcessRules()

    suspend fun deleteStaleLocalOrders() = repository.deleteStaleLocalOrders()

    suspend fun isAllReasonsExists() = repository.isAllReasonsExists()

    /**
     * The exception can only come from repository.finishAcceptance, because this method throws
     * nothing itself. The annotation makes it a checked exception for Java callers.
     */
    @Throws(IncorrectGoodStatusException::class)
    suspend fun finishAcceptance(orderNumber: String) {
        // Gives the repository the same box size that the views use. If the property is missing,
        // 10 is sent.
        val goodsPerBox = systemPropertyRepository.getIntegerProperty("goods.order.box") ?: 10
        repository.finishAcceptance(orderNumber, goodsPerBox)
    }

    suspend fun getLocalInvoice(orderNumber: String): Invoice {
        // Order and goods are read one after the other as two separate repository calls, not as
        // one combined query.
        val order = repository.getLocalOrder(orderNumber)
        val goods = repository.getLocalGoods(orderNumber)
        val goodsPerBox = systemPropertyRepository.getIntegerProperty("goods.order.box") ?: 10

        // The box size is needed for the local invoice only. The remote invoice below is mapped
        // from the response alone.
        return Invoice.mapFromLocal(order, goods, goodsPerBox)
    }

    suspend fun getRemoteInvoice(orderNumber: String): Invoice {
        val data = repository.getRemoteInvoice(orderNumber)

        return Invoice.mapFromRemote(data)
    }
}
