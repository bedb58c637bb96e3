/*
 * Stores and looks up local filenames for external URLs through DbsHolder.cacheDao. Lookups return
 * null when nothing is cached.
 */
package ru.privitro.wrs.data

import android.database.SQLException
import io.reactivex.Completable
import ru.privitro.wrs.core.model.Cache

object CacheRepo {

    /**
     * A null list completes at once without touching the database. Otherwise the insert runs only
     * when the Completable is subscribed, and an SQLException is delivered through onError.
     */
    fun insertAll(list: List<Cache>?): Completable {
        return if (list == null) {
            Completable.complete()
        } else {
            Completable.create { emitter ->
                try {
                    DbsHolder.cacheDao.insertAll(list)
                    emitter.onComplete()
                } catch (e: SQLException) {
                    emitter.onError(e)
                }
            }
        }
    }

    /**
     * Deleting first keeps a single row per URL, so a later download replaces the earlier
     * filename.
     */
    fun addCacheItem(externalUrl: String, internalFilename: String) {
        DbsHolder.cacheDao.deleteCacheItem(externalUrl)
        DbsHolder.cacheDao.addCacheItem(Cache(externalUrl = externalUrl, filename = internalFilename))
    }

    fun getCachedItem(externalUrl: String): String? {
        val result = DbsHolder.cacheDao.getCacheFile(externalUrl)
        return result?.filename
    }

}
