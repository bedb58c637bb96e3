/*
 * Keeps the Room store of expiration-date goods in step with task data: one method removes goods
 * of manual tasks missing from a given id list, the other replaces each task's goods and their
 * date rows. Both methods run inside one Room transaction, so a thrown exception rolls back all
 * their deletes and inserts.
 */
package ru.privitro.wrs.expirationdates.data.repository

import androidx.room.withTransaction
import ru.privitro.wrs.expirationdates.data.ExpirationDateGoodsMapper
import ru.privitro.wrs.expirationdates.data.local.ExpirationDateGoodsDatabase
import ru.privitro.wrs.expirationdates.data.local.entities.ExpirationDateGoodEntity
import ru.privitro.wrs.expirationdates.domain.repository.IExpirationDateGoodsRepository

class ExpirationDateGoodsRepository(
    internal val db: ExpirationDateGoodsDatabase,
    internal val expirationDateGoodsMapper: ExpirationDateGoodsMapper
) : IExpirationDateGoodsRepository {
    override suspend fun deleteExpirationDateGoodsOfDeletedManualTask(
        manualTaskIds: List<Long>
    ) {
        db.withTransaction {
            // Every stored manual task id not in manualTaskIds is deleted, so an empty list
            // removes the goods of all stored manual tasks.
            db.expirationDateGoodsDao.getUniqueManualTaskIds()
                .filter { !manualTaskIds.contains(it) }
                .chunked(DB_CHUNK_SIZE)
                .forEach {
                    db.expirationDateGoodsDao.deleteByTaskIds(it)
                }
        }
    }

    override suspend fun updateExpirationDateGoods(taskIdToExpirationDateGoods: Map<Long, List<Pair<ExpirationDateGoodEntity, String?>>>) {
        db.withTransaction {
            // Old goods of every key task are removed before inserting, so a task mapped to an
            // empty list ends with no goods.
            taskIdToExpirationDateGoods.keys.chunked(DB_CHUNK_SIZE).forEach {
                db.expirationDateGoodsDao.deleteExpirationDateGoodsOfTasks(it)
            }
            taskIdToExpirationDateGoods.values.forEach { expirationDateGoodsList ->
                val expirationDateGoodIds = db.expirationDateGoodsDao.insert(
                    expirationDateGoodsList.map { it.first }
                )
                // The id at each index is paired with the date string at the same index of the
                // input list, and a null string yields no date row.
                val expirationDateEntities = expirationDateGoodIds.mapIndexed { index, id ->
                    return@mapIndexed expirationDateGoodsList[index].second?.let {
                        expirationDateGoodsMapper.stringToExpirationDateEntity(id, it)
                    }
                }
                db.expirationDateGoodsDao.insertExpirationDates(expirationDateEntities.filterNotNull())
            }
        }
    }

    companion object {
        /**
         * Caps each id list passed to a DAO query, so 1,200 ids become three calls of 500, 500 and
         * 200.
         */
        private const val DB_CHUNK_SIZE = 500
    }
}
