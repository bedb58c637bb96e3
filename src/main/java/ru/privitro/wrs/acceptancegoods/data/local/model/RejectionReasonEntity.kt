/*
 * Room table row for one rejection reason, keyed by the server-supplied id, with its type stored
 * through a converter.
 */
package ru.privitro.wrs.acceptancegoods.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import ru.privitro.wrs.acceptancegoods.common.RejectionType
import ru.privitro.wrs.acceptancegoods.common.RejectionTypeConverter
import ru.privitro.wrs.acceptancegoods.data.remote.model.response.RejectionReasonResponse

@Entity(tableName = "rejection_reasons")
@TypeConverters(RejectionTypeConverter::class)
data class RejectionReasonEntity(
    @PrimaryKey val id: Long,
    val name: String,
    val type: RejectionType,
) {
    companion object {
        fun mapFromRemote(remote: RejectionReasonResponse): RejectionReasonEntity {
            // valueOf throws IllegalArgumentException unless the response type exactly matches an
            // enum constant name.
            return RejectionReasonEntity(remote.id, remote.name, RejectionType.valueOf(remote.type))
        }
    }
}
