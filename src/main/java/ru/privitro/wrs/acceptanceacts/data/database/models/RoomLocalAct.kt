/*
 * Room row for ongoing_acts that implements LocalAct, so stored acts serve directly as domain
 * objects.
 */
package ru.privitro.wrs.acceptanceacts.data.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.privitro.wrs.acceptanceacts.domain.models.LocalAct

/**
 * The primary key is uid, not id; a duplicate uid collides whatever its id.
 */
@Entity(tableName = "ongoing_acts")
data class RoomLocalAct(
    @ColumnInfo(name = "id") override val id: Long,
    @ColumnInfo(name = "uid") @PrimaryKey override val uid: String,
    @ColumnInfo(name = "name") override val name: String?,
    @ColumnInfo(name = "isCorrect") override val isCorrect: Boolean,
    @ColumnInfo(name = "isBlocked") override val isBlocked: Boolean,
    @ColumnInfo(name = "isSending") override val isSending: Boolean
) : LocalAct
