/*
 * Room access to the banners table: replace-insert one banner, read them all, and prune rows. A
 * sync can insert each received banner and then delete those whose ids were not received.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.core.model.BannerDb

@Dao
interface BannersDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(banner: BannerDb)

    @Query("SELECT * FROM banners")
    suspend fun getBannersContent(): List<BannerDb>

    /**
     * An empty ids list expands to NOT IN (), which SQLite treats as true for every row, so the
     * whole table is emptied.
     */
    @Query("DELETE FROM banners WHERE id NOT IN (:ids)")
    suspend fun deleteBannersNotInList(ids: List<Int>)
}
