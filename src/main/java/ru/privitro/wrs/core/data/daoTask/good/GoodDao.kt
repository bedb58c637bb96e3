/*
 * Declares access to stored goods, keyed by response id and by local code. Lookups, single writes
 * and updateGoodLeftover are suspend functions, while the batch writes, the close-time listing,
 * the filled count and the Maybe listing are plain calls.
 */
package ru.privitro.wrs.core.data.daoTask.good

import io.reactivex.Maybe
import ru.privitro.wrs.core.data.daoTask.BaseDao
import ru.privitro.wrs.core.model.task.GoodEntity
import ru.privitro.wrs.core.model.task.GoodsFilled

/**
 * Data Access Object (DAO) for [GoodEntity].
 */
abstract class GoodDao : BaseDao<GoodEntity> {

    abstract suspend fun getByResponseId(response_id: Long): List<GoodEntity>

    abstract suspend fun isGoodSaved(response_id: Long, local_code: String): Boolean

    abstract suspend fun getByResponseIdAndLocalCode(
        response_id: Long,
        local_code: String
    ): GoodEntity?

    abstract suspend fun updateGoodLeftover(local_code: String, leftover: Float)

    abstract fun getByResponseIdForClose(response_id: Long): List<GoodEntity>

    abstract fun getInfoGoodsFilled(response_id: Long): GoodsFilled

    abstract fun getByResponseIdRx(response_id: Long): Maybe<List<GoodEntity>>

    /**
     * Implementations insert items with no stored match and update those that have one.
     */
    abstract fun insertAndUpdateAll(list: List<GoodEntity>)

    abstract fun insertAll(list: List<GoodEntity>)

    abstract fun updateAll(list: List<GoodEntity>)

}
