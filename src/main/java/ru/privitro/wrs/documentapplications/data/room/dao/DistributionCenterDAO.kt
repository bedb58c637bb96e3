/*
 * Reads distribution_center rows by be value, or one row by a text id, unlike the integer ids of
 * the other lookup DAOs; a missing id gives null, and bulk inserts replace rows whose key already
 * exists.
 */
package ru.privitro.wrs.documentapplications.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.documentapplications.data.room.entity.DistributionCenterEntity

@Dao
interface DistributionCenterDAO {
    @Query("SELECT * FROM distribution_center WHERE be = :balanceUnit")
    suspend fun getDistributionCenters(balanceUnit: String): List<DistributionCenterEntity>?

    @Query("SELECT * FROM distribution_center WHERE id = :id")
    suspend fun getDistributionCenterById(id: String): DistributionCenterEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(centers: List<DistributionCenterEntity>)
}
