/*
 * Room data access for the geopoints table, offering suspend calls that read every stored point,
 * insert one point and delete a given list of points.
 */
package ru.privitro.wrs.geotracker.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.privitro.wrs.geotracker.database.entity.GeoPoint

@Dao
interface GeoPointsDAO {

    @Query("SELECT * FROM geopoints")
    suspend fun getAllGeoPoints(): List<GeoPoint>

    /**
     * REPLACE overwrites an existing row with the same four key columns instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addGeoPoints(geoPoint: GeoPoint)

    /**
     * Rows are matched by the composite primary key, so only points equal in all four key fields
     * are removed.
     */
    @Delete
    suspend fun deleteGeoPoints(data: List<GeoPoint>)
}
