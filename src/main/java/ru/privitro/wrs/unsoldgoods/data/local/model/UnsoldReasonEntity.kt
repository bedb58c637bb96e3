/*
 * Room table of unsold reasons keyed by the reason string itself; mapFromRemote copies only the
 * reason field from an UnsoldReasonResponse.
 */
package ru.privitro.wrs.unsoldgoods.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.privitro.wrs.unsoldgoods.data.remote.model.response.UnsoldReasonResponse

@Entity(tableName = "unsold_reasons")
data class UnsoldReasonEntity (
    @PrimaryKey
    val reason: String
) {
    companion object {
        fun mapFromRemote(remote: UnsoldReasonResponse) = UnsoldReasonEntity(remote.reason)
    }
}
