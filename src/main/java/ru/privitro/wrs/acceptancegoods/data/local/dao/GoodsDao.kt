/*
 * Room data access for goods, read alone or together with their boxes through GoodWithBoxesEntity.
 * The LiveData variants re-run when the goods or boxes tables change. They are sorted by localcode
 * so a list keeps a stable order between emissions. The one-shot suspend reads return null or an
 * empty list when nothing matches.
 */
package ru.privitro.wrs.acceptancegoods.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.privitro.wrs.acceptancegoods.data.local.model.GoodEntity
import ru.privitro.wrs.acceptancegoods.data.local.model.GoodWithBoxesEntity

@Dao
interface GoodsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(goods: List<GoodEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(good: GoodEntity)

    /**
     * Returns null when no good has this localcode or when its groupId is null.
     */
    @Query("SELECT groupId FROM goods WHERE localcode = :localCode LIMIT 1")
    suspend fun getGroupId(localCode: String): Long?

    @Query("SELECT * FROM goods WHERE localcode = :localCode LIMIT 1")
    suspend fun getGoodByLocalCode(localCode: String): GoodEntity?

    @Query("SELECT * FROM goods WHERE orderNumber = :orderNumber")
    @Transaction
    suspend fun getFullGoods(orderNumber: String): List<GoodWithBoxesEntity>

    /**
     * The transaction reads each good and its boxes from the same state, so a list never pairs a
     * good with boxes from a later write.
     */
    @Query("SELECT * FROM goods WHERE orderNumber = :orderNumber ORDER BY localcode")
    @Transaction
    fun getFullGoodsLiveData(orderNumber: String): LiveData<List<GoodWithBoxesEntity>>

    /**
     * SQLite substr is 1-based, so localcode is matched from its 12th character onward: for
     * "ABCDEFGHIJK12345" only "12345" is searched. LIKE ignores case only for ASCII letters, so
     * name is lowercased and matches other letters only when the query is lowercase too. An empty
     * query becomes '%%' and returns every good of the order.
     */
    @Query("SELECT * FROM goods WHERE (\n" +
            "            orderNumber = :orderNumber AND  \n" +
            "            (substr(localcode, 12) LIKE '%' || :query || '%' OR \n" +
            "            LOWER(name) LIKE '%' || :query || '%' OR \n" +
            "            barcode LIKE '%' || :query || '%')\n" +
            "            ) ORDER BY localcode")
    @Transaction
    fun getFullGoodsLiveData(orderNumber: String, query: String): LiveData<List<GoodWithBoxesEntity>>

    /**
     * The LiveData emits null while no good has this localcode.
     */
    @Query("SELECT * FROM goods WHERE localcode = :localCode LIMIT 1")
    @Transaction
    fun getFullGoodByLocalCode(localCode: String): LiveData<GoodWithBoxesEntity>
}
