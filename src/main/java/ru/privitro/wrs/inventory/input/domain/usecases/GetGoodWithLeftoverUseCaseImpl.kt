package ru.privitro.wrs.inventory.input.domain.usecases

import ru.privitro.wrs.core.ui.LoadState
import ru.privitro.wrs.inventory.domain.model.InventoryProducts
import ru.privitro.wrs.inventory.domain.model.ui.GoodWithLeftover
import ru.privitro.wrs.inventory.domain.repository.IGoodsRepo
import ru.privitro.wrs.inventory.utils.exception.GoodNotFoundException

class GetGoodWithLeftoverUseCaseImpl(
    private val goodsRepo: IGoodsRepo
) : GetGoodWithLeftoverUseCase {

    @Throws(GoodNotFoundException::class)
    override suspend fun execute(
        sap: String,
        responseId: Long,
        localCode: String,
        product: InventoryProducts?
    ): LoadState<GoodWithLeftover> {
        // Plain pass-through with no catch, so a GoodNotFoundException from the repository reaches
        // the caller as is, and a null product is forwarded unchanged.
        return goodsRepo.getGoodWithLeftover(sap, responseId, localCode, product)
    }
}
