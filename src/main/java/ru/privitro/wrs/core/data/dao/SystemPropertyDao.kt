/*
 * Stores key/value settings in systemProperties. A type column holds 'String', 'Integer' or
 * 'Boolean', and each getter filters on it, so a lookup only finds rows written with the matching
 * type.
 */
package ru.privitro.wrs.core.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

import ru.privitro.wrs.core.data.local.systemproperties.SystemPropertyDBO

@Dao
interface SystemPropertyDao {
    @Query("SELECT * FROM systemProperties")
    fun getAllPropertiesAsync(): Single<List<SystemPropertyDBO>?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(properties: List<SystemPropertyDBO>)

    /**
     * Returns how many rows were deleted. The key is matched with LIKE, so the match is
     * case-insensitive for ASCII and treats % and _ as wildcards.
     */
    @Query("delete from systemProperties where propertyKey like :key and type like 'String'")
    fun deleteStringProperty(key: String): Int

    @Query("select * from systemProperties where propertyKey like :key and type like 'String'")
    fun getStringProperty(key: String): SystemPropertyDBO?

    @Query("SELECT * FROM systemProperties WHERE propertyKey LIKE :key AND type LIKE 'Integer'")
    fun getIntegerProperty(key: String): SystemPropertyDBO?

    @Query("SELECT * FROM systemProperties WHERE propertyKey LIKE :key AND type LIKE 'Integer'")
    fun getIntegerPropertyLiveData(key: String): LiveData<SystemPropertyDBO?>

    /**
     * Returns null when no row of type Boolean matches the key.
     */
    @Query("SELECT * FROM systemProperties WHERE propertyKey LIKE :key AND type LIKE 'Boolean'")
    fun getBooleanProperty(key: String): SystemPropertyDBO?

    @Query("DELETE FROM systemProperties")
    suspend fun deleteAll()
}
