/*
 * Blocking Room DAO for cached files keyed by external URL. REPLACE inserts overwrite any row with
 * the same primary key. Because these calls are not suspend functions, Room rejects them on the
 * main thread unless main-thread queries are allowed.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.core.model.Cache

@Dao
interface CacheDao {

    /**
     * Returns null when no row has this URL. If several rows match, Room maps only the first.
     */
    @Query("SELECT * FROM cache WHERE externalUrl = :externalUrl")
    fun getCacheFile(externalUrl: String) : Cache?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(cache: List<Cache>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addCacheItem(cacheItem: Cache)

    @Query("DELETE FROM cache WHERE externalUrl = :url")
    fun deleteCacheItem(url: String)

    @Query("delete from cache")
    fun deleteAll()
}
