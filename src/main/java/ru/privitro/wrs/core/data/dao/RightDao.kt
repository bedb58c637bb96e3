/*
 * Holds rows of the rights table, which are replaced wholesale or looked up by name.
 */
package ru.privitro.wrs.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ru.privitro.wrs.core.model.Right

@Dao
interface RightDao {
    @Query("select * from rights")
    fun getAllRigths(): List<Right>?

    @Query("DELETE FROM rights")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(rights: List<Right>)

    /**
     * LIKE without wildcards compares case-insensitively for ASCII letters, and any % or _ in name
     * acts as a wildcard.
     */
    @Query("SELECT * FROM rights WHERE name LIKE :name")
    fun getRightByKey(name: String): Right?
}
