/*
 * Room entity for the act_photos table: one row links a photo file path to an act, section and
 * task number.
 */
package ru.privitro.wrs.acceptanceacts.data.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import ru.privitro.wrs.acceptanceacts.domain.models.LocalPhoto

/**
 * The key spans all four columns, so adding an identical row collides.
 */
@Entity(tableName = "act_photos", primaryKeys = ["actUid", "sectionId", "taskNumberId", "filePath"])
data class RoomLocalPhoto(
    @ColumnInfo(name = "actUid")
    override val actUid: String,
    @ColumnInfo(name = "sectionId")
    override val sectionId: String,
    @ColumnInfo(name = "taskNumberId")
    override val taskNumberId: Long,
    @ColumnInfo(name = "filePath")
    override val filePath: String
) : LocalPhoto
