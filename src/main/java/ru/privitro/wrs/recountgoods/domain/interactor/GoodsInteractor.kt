/*
 * Loads, fills and stores one good's shop and stock leftovers for a recount response. A lookup
 * first checks the local task database by response id and local code, and asks the repository for
 * remote leftover data only when nothing is stored there. The mapper then builds the domain object
 * with that response id and the user id from settings. Saving sets the total before choosing
 * insert or update.
 */
package ru.privitro.wrs.recountgoods.domain.interactor

import ru.privitro.wrs.core.data.CoreTaskDB
import ru.privitro.wrs.recountgoods.data.mappers.GoodMapper
import ru.privitro.wrs.recountgoods.di.SettingsRecountGoods
import ru.privitro.wrs.recountgoods.domain.model.GoodWithLeftover
import ru.privitro.wrs.recountgoods.domain.repository.GoodsRepo
import ru.privitro.wrs.recountgoods.utils.exception.GoodNotFoundException

class GoodsInteractor(
    private val taskDB: CoreTaskDB,
    private val goodsRepo: GoodsRepo,
    private val settings: SettingsRecountGoods,
    private val goodMapper: GoodMapper
) {
    suspend fun saveOrUpdateGood(
        leftover: GoodWithLeftover,
        inShop: Int?,
        inStock: Int?
    ) {
        leftover.inShop = inShop
        leftover.inStock = inStock
        // Both counts give their sum, and exactly one count gives that count alone (inShop 3,
        // inStock null gives 3). Both null leave the total null, not zero.
        leftover.total = when {
            (inShop != null && inStock != null) -> inShop + inStock
            ((inShop == null || inStock == null) && inShop != inStock) ->
                (inShop ?: 0) + (inStock ?: 0)
            else -> null
        }
        // An id of -1 marks a good not yet stored, so it is inserted; any other id is updated.
        if (leftover.id == -1L)  {
            goodsRepo.saveGood(leftover)
        } else goodsRepo.updateGood(leftover)
    }

    @Throws(GoodNotFoundException::class)
    suspend fun getGoodWithLeftover(goodId: String, responseId: Long, localCode: String): GoodWithLeftover {
        val good = getGoodOfDB(responseId, localCode)
        if (good != null) return good
        // A stored local copy wins over fresh remote leftovers.
        return getGoodOfRemote(goodId, responseId, localCode)
    }

    suspend fun isSuccessUpdateGoodLeftOver(goodCode: String, localCode: String) =
        goodsRepo.isSuccessUpdateGoodLeftOver(goodCode, localCode)

    suspend fun getGoods(responseId: Long): List<GoodWithLeftover> {
        return goodsRepo.getGoodsWithNonZeroWriteOffQuantity(responseId)
    }

    @Throws(GoodNotFoundException::class)
    private suspend fun getGoodOfRemote(goodId: String, responseId: Long, localCode: String): GoodWithLeftover {
        val responseLeftover = goodsRepo.getGoodLeftover(goodId, localCode)
        return goodMapper.responseToDomain(responseLeftover, responseId, settings.getUserId())
    }

    private suspend fun getGoodOfDB(responseId: Long, localCode: String): GoodWithLeftover? {
        val good = taskDB.goodDao.getByResponseIdAndLocalCode(responseId, localCode)
        return good?.let { goodMapper.entityToDomain(it) }
    }
}
