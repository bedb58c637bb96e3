/*
 * Room table row for one process rule, built from its server response; the primary key is
 * generated locally rather than taken from the server.
 */
package ru.privitro.wrs.acceptancegoods.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import ru.privitro.wrs.acceptancegoods.common.RuleType
import ru.privitro.wrs.acceptancegoods.common.RuleTypeConverter
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.ProcessRuleResponse

@Entity(tableName = "process_rules")
@TypeConverters(RuleTypeConverter::class)
data class ProcessRuleEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val groupId: Long,
    val type: RuleType,
    val rule: String,
) {
    companion object {
        fun mapFromRemote(remote: ProcessRuleResponse): ProcessRuleEntity {
            // Passing 0 as the id makes Room assign a new key on insert, so each mapped response
            // becomes a new row.
            return ProcessRuleEntity(0, remote.groupId, remote.type, remote.rule)
        }
    }
}
