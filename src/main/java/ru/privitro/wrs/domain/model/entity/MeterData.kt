/*
 * Stores one meter reading per response as a Room row, copying fields from a remote item.
 */
package ru.privitro.wrs.domain.model.entity

import androidx.room.Entity
import ru.privitro.wrs.domain.model.remote.MeterDataRemote

/**
 * Composite key: a code appears at most once per response.
 */
@Entity(tableName = "meter_data", primaryKeys = ["responseId", "code"])
data class MeterData(
    val taskId: Long,
    val responseId: Long,
    val code: String,
    val indication: Double?,
    val note: String?
) {
    companion object {
        /**
         * taskId and responseId come from the caller, not the item.
         */
        fun mapFromRemote(taskId: Long, responseId: Long, item: MeterDataRemote): MeterData {
            return item.run {
                MeterData(
                    taskId = taskId,
                    responseId = responseId,
                    code = number,
                    indication = result,
                    note = comment
                )
            }
        }
    }
}
