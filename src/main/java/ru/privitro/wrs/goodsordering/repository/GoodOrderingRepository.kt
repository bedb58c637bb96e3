/*
 * Wraps the remote API and the local database behind one class for the goods-ordering screens.
 * Suppliers and goods are always fetched from the API. The quantities a user picks are stored in
 * the selectedGoods table as rows of sap, template, local code and count. Those rows are read back
 * to send an order through createOrder.
 */
package ru.privitro.wrs.goodsordering.repository

import androidx.lifecycle.LiveData
import ru.privitro.wrs.goodsordering.data.GoodsOrderingDatabase
import ru.privitro.wrs.goodsordering.data.IRestApi
import ru.privitro.wrs.goodsordering.domain.model.entity.SelectedGoods
import ru.privitro.wrs.goodsordering.domain.model.remote.CreateOrderRequest
import ru.privitro.wrs.goodsordering.domain.model.remote.CreateOrderResponse
import ru.privitro.wrs.goodsordering.domain.model.remote.Goods
import ru.privitro.wrs.goodsordering.domain.model.remote.Supplier

class GoodOrderingRepository(
    private val api: IRestApi,
    private val db: GoodsOrderingDatabase
) {

    suspend fun getAllSupplier(
        sap: String
    ): List<Supplier> = api.getAllSupplier(
        sap = sap
    )

    suspend fun getGoods(
        sap: String,
        templateName: String
    ): List<Goods> = api.getGoods(
        sap = sap,
        template = templateName
    )

    /**
     * Returns a one-time snapshot of the stored rows for this sap and template.
     */
    suspend fun getSelectedGoods(
        sap: String,
        templateName: String
    ) = db.selectedGoodsDao.getAllBy(sap, templateName)

    /**
     * Same filter as getSelectedGoods, but returns a LiveData for observers instead of a one-time
     * list.
     */
    fun getSelectedGoodsLiveData(
        sap: String,
        templateName: String
    ): LiveData<List<SelectedGoods>> = db.selectedGoodsDao.getAllByLiveData(sap, templateName)

    suspend fun setSelectedCountForGoods(
        goods: Goods,
        sap: String,
        templateName: String,
        count: Int,
    ) {
        // Only the local code is taken from goods. The count is stored as given, with no range
        // check, so zero or negative counts are written too.
        val selectedGoods = SelectedGoods(
            sap = sap,
            localCode = goods.localcode,
            supplierTemplate = templateName,
            count = count
        )
        db.selectedGoodsDao.insert(selectedGoods)
    }

    /**
     * Removes only the row for one local code. deleteSelectedGoodsBy clears every row for the sap
     * and template.
     */
    suspend fun deleteSelectedGoods(
        sap: String,
        localCode: String,
        templateName: String,
    ) = db.selectedGoodsDao.deleteBy(
        sap = sap,
        supplierTemplate = templateName,
        localCode = localCode
    )

    suspend fun deleteSelectedGoodsBy(
        sap: String,
        templateName: String,
    ) = db.selectedGoodsDao.deleteSelectedGoodsBy(
        sap = sap,
        supplierTemplate = templateName,
    )

    /**
     * Each selected row becomes one order line, with count sent as boxCount. For example, two
     * rows with counts 3 and 5 give two lines. An empty list is still sent, with no lines.
     */
    suspend fun createOrder(
        sap: String,
        templateName: String,
        goodsList: List<SelectedGoods>
    ): CreateOrderResponse {

        val requestGoodsList = goodsList.map {
            CreateOrderRequest.Goods(
                localCode = it.localCode,
                boxCount = it.count.toDouble()
            )
        }

        val request = CreateOrderRequest(
            sap = sap,
            template = templateName,
            goods = requestGoodsList
        )

        // The response is returned unchanged. Any exception from the API call propagates to the
        // caller, because nothing here catches it.
        return api.createOrder(request)
    }

}
