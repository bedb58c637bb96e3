/*
 * Declares the goods lookups used by the inventory use cases: barcode to local code, local code
 * back to its barcodes, and loading a good with its leftover, each result wrapped in LoadState.
 */
package ru.privitro.wrs.inventory.domain.repository

import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.inventory.domain.model.InventoryProducts
import ru.privitro.wrs.inventory.domain.model.ui.GoodWithLeftover
import ru.privitro.wrs.inventory.utils.exception.GoodNotFoundException

interface IGoodsRepo {
    /* return local code by barcode*/
    suspend fun getLocalCodeByBarcode(barcode: String): LoadState<String>
    /* return list of barcodes by local code*/
    suspend fun getBarcodes(localCode: String): LoadState<List<String>>
    /**
     * Besides the LoadState result, a missing good may be reported by throwing
     * GoodNotFoundException, and products may be null.
     */
    @Throws(GoodNotFoundException::class)
    suspend fun getGoodWithLeftover(
        sap: String,
        responseId: Long,
        localCode: String,
        products: InventoryProducts?
    ): LoadState<GoodWithLeftover>
}
