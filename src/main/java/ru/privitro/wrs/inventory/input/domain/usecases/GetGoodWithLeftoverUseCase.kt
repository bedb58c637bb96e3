/*
 * Declares loading a good with its leftover by sap, response id and local code, with an optional
 * product; a missing good may surface as GoodNotFoundException instead of a LoadState.
 */
package ru.privitro.wrs.inventory.input.domain.usecases

import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.inventory.domain.model.InventoryProducts
import ru.privitro.wrs.inventory.domain.model.ui.GoodWithLeftover
import ru.privitro.wrs.inventory.utils.exception.GoodNotFoundException

interface GetGoodWithLeftoverUseCase {
    @Throws(GoodNotFoundException::class)
    suspend fun execute(
        sap: String,
        responseId: Long,
        localCode: String,
        product: InventoryProducts?
    ): LoadState<GoodWithLeftover>
}
