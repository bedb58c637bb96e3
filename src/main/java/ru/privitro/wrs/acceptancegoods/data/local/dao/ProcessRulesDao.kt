/*
 * Stores process rules, read by type and optionally narrowed to a group. The whole set is swapped
 * at once by updateRules.
 */
package ru.privitro.wrs.acceptancegoods.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.privitro.wrs.acceptancegoods.data.local.model.ProcessRuleEntity

@Dao
interface ProcessRulesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(rules: List<ProcessRuleEntity>)

    /**
     * Both type and groupId must match; no match gives an empty list.
     */
    @Query("SELECT * FROM process_rules WHERE type = :type AND groupId = :groupId")
    suspend fun getProcessRulesByGroupId(groupId: Long, type: String): List<ProcessRuleEntity>

    @Query("SELECT * FROM process_rules WHERE type = :type")
    suspend fun getProcessRuleByType(type: String): List<ProcessRuleEntity>

    @Query("DELETE FROM process_rules")
    suspend fun deleteAll()

    /**
     * Deleting and inserting in one transaction means readers never see an empty table. A failed
     * insert also rolls back the delete, so the old rules stay. An empty list leaves the table
     * empty.
     */
    @Transaction
    suspend fun updateRules(rules: List<ProcessRuleEntity>) {
        deleteAll()
        insertAll(rules)
    }
}
